/*
 * Builds the API version header value: a fixed version string followed by any beta codes, all
 * joined with semicolons.
 */
package stripe3

internal data class ApiVersion(
    private val version: String,
    private val betaCodes: Set<String> = emptySet(),
) {

    internal constructor(betas: Set<String>) : this(
        version = "2020-03-02",
        betaCodes = betas
    )

    /**
     * With betas {"a", "b"} the result is the version, ";a;b"; with no betas it is the version
     * alone.
     */
    fun toHeaderValue(): String {
        return listOf(version)
            .plus(betaCodes)
            .joinToString(";")
    }

    companion object {
        private val DEFAULT = ApiVersion(version = "2020-03-02")
        fun getDefault() = DEFAULT
    }
}

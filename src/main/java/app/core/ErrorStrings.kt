/*
 * Maps keys and exceptions to display text read from app string resources, filling one in-memory
 * map per prefix group lazily on first use. Lookups trigger that one-time load and fall back to
 * the key itself when it is absent. Exception lookups try the throwable's message, then its
 * localized message, as keys. Loading walks the fields of StringIds by reflection and uses each
 * field's int value as a resource id.
 */
package app.core

import app.resources2.StringIds
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication

object ErrorStrings {
    private var exLoaded = false
    private var enLoaded = false
    private val exStrings = LinkedHashMap<String, String>()
    private val enStrings = LinkedHashMap<String, String>()

    fun getEnString(key: String) : String {
        Logger.instance.logVerbose { "key=$key" }
        if (!enLoaded) {
            loadStrings("en_")
            enLoaded = true
        }

        var value = key
        // A missing key makes !! throw, and the catch keeps the default, so an unmapped "en_x"
        // returns "en_x".
        try { value = enStrings[key]!! } catch (_: Exception) { }
        return value
    }

    fun getExString(key: String) : String {
        Logger.instance.logVerbose { "key=$key" }
        if (!exLoaded) {
            loadStrings("ex_")
            exLoaded = true
        }

        var value = key
        try { value = exStrings[key]!! } catch (_: Exception) { }
        return value
    }

    fun getExceptionMessage(throwable: Throwable, id: String? = null) : String {
        Logger.instance.logVerbose { "throwable: $throwable" }
        val result: String
        if (!exLoaded) {
            loadStrings("ex_")
            exLoaded = true
        }

        if (exStrings.containsKey(throwable.message)) {
            result = exStrings.get(throwable.message) ?: throwable.localizedMessage
        } else if (exStrings.containsKey(throwable.localizedMessage)) {
            result = exStrings.get(throwable.localizedMessage) ?: throwable.localizedMessage
        } else {
            // When neither message is a key, the raw localized message is shown; the generic
            // string is used only when that is null.
            result = throwable.localizedMessage ?: getExString("ex_an_unexpected_error_has_occurred")
        }

        return result
    }

    // Collects the string resources whose field names carry the given prefix into the matching map.
    fun loadStrings(prefix: String) {
        Logger.instance.logVerbose()
        val res = GrittyApplication.appContext.resources
        val fields = StringIds::class.java.fields
        // The package name is stripped to a bare root, so com.caldano.gritty.debug becomes gritty.
        val root = GrittyApplication.appContext.packageName
            .replace("com.caldano.", "")
            .replace(".debug", "")
            .replace(".release", "")
            .replace(".dev", "")

        var expectedRoot = "$root.R\$string.$prefix"

        for (f in fields) {
            var fullString = "$f"

            var isEx = fullString.substringAfter(".ex_", "")
            var isEn = fullString.substringAfter(".en_", "")

            // Fields whose text contains neither ".ex_" nor ".en_" are skipped.
            if (isEx.isBlank() && isEn.isBlank()) continue

            // If expectedRoot is not found, indexOf gives -1, so the cut starts at
            // expectedRoot.length - 1 instead of after a match.
            val infoIndex = fullString.indexOf(expectedRoot) + expectedRoot.length
            val infoIndexRef = fullString.substring(infoIndex)
            val newKey = prefix + infoIndexRef
            val value = res.getString(f.getInt(f))
            if (prefix == "ex_") {
                // Text after an inner ".ex_" becomes the key; otherwise newKey is stored whole
                // unless it holds ".en_".
                newKey.substringAfter(".ex_", "").let {
                    if (it.isNotBlank()) {
                        Logger.instance.logFound { "ex_ found: key=ex_$it, value=$value" }
                        exStrings["ex_$it"] = value
                    }
                    else if (!newKey.contains(".en_"))
                    {
                        Logger.instance.logFound { "found: key=$newKey, value=$value" }
                        exStrings[newKey] = value
                    }
                }
            } else if (prefix == "en_") {
                newKey.substringAfter(".en_", "").let {
                    if (it.isNotBlank()) {
                        Logger.instance.logFound { "en_ found: key=en_$it, value=$value" }
                        enStrings["en_$it"] = value
                    }
                    else if (!newKey.contains(".ex_"))
                    {
                        Logger.instance.logFound { "found: key=$newKey, value=$value" }
                        enStrings[newKey] = value
                    }
                }
            }
        }
    }
}

package agreement

/**
 * Receives each AgreementResult as the agreement flow produces it.
 */
interface AgreementCallback {

    /**
     * Get the agreement result.
     */
    fun onResult(result: AgreementResult)

}

package agreement

/**
 * Receives each AsyncSignResult from the asynchronous signing flow.
 */
interface AsyncSignCallback {

    /**
     * Get the agreement result.
     */
    fun onResult(result: AsyncSignResult)

}

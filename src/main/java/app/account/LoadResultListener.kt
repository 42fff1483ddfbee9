/*
 * Declares one callback that receives a LoadResult through onLoadResult.
 */
package app.account

interface LoadResultListener {
    fun onLoadResult(result: LoadResult)
}

/*
 * Sends one ErrorRequest from a suspend call and reports the outcome as Result<Unit>.
 */
package errorreporting

interface ErrorReportApi {

    suspend fun requestReport(request: ErrorRequest): Result<Unit>

}

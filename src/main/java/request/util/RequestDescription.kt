package request.util

import java.io.IOException
import okhttp3.Request

/**
 * There may be some cases where a [Request] body can fail at [okhttp3.RequestBody.contentLength],
 * so we wrap creating the description in a try/catch block.
 */
fun describeRequest(request: Request): String {
    return request.body?.let { requestBody ->
        val contentLength = try {
            requestBody.contentLength()
        } catch (error: IOException) {
            0L // couldn't obtain content length, which will be reflected in the result.
        }
        val contentType = requestBody.contentType()

        when {
            // A body with no content type and zero length is described like a bodiless request; a
            // failed contentLength also counts as zero.
            contentType == null && contentLength == 0L -> "${request.method}•${request.url}"
            else -> "${request.method}•${request.url}•$contentLength•$contentType"
        }
    } ?: "${request.method}•${request.url}"
}

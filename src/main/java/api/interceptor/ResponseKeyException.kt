/*
 * Exception whose message is the given key; logs each creation.
 */
package api.interceptor

import app.tracing.Logger

class ResponseKeyException: Exception {

    constructor(key: String): super(key) {
        Logger.instance.logCreate()
    }

}

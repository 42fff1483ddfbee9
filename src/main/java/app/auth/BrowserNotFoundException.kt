/*
 * Checked exception for when no usable browser is found, carrying a message key.
 */
package app.auth

import app.tracing.Logger

/**
 * 対応ブラウザ未検出．
 */
class BrowserNotFoundException(key: String) : Exception(key) {
    init { Logger.filters() }

}

/*
 * Maps four MIME types to their standard type strings in value.
 */
package app.ui

enum class MimeType(val value: String) {
    TEXT_PLAIN("text/plain"),
    TEXT_RTF("text/rtf"),
    TEXT_HTML("text/html"),
    TEXT_JSON("text/json")
}

/*
 * Joins address lines into one string, ending each line with a newline; a null or empty list
 * yields an empty string.
 */
package app.core

import app.tracing.Logger

class AddressFormatter {
    companion object {
        fun format(lines: List<String?>?): String {
            Logger.logEntry()
            var address = StringBuilder("")
            if (!lines.isNullOrEmpty()) {
                for (line in lines) {
                    // A null line is appended as the text null.
                    address.append(line)
                    address.append('\n')
                }
            }
            Logger.logMessage{ "multiline address: $address" }
            return address.toString()
        }
    }
}

/*
 * Formats amounts as locale-styled currency strings or as two-decimal strings. formatCurrency
 * picks a locale from the currency code, then sets that currency on the formatter.
 */
package app.core

import app.tracing.Logger
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun formatCurrency(
    proposedNumber: Double,
    currencyCode: String?,
    fractionalDigitsCount: Int = 2
): String {
    Logger.logEntry()

    // EUR uses US grouping and separators, so 1234.5 in EUR formats as €1,234.50.
    val locale = when (currencyCode) {
        "GBP" -> Locale.UK
        "USD" -> Locale.US
        "EUR" -> Locale.US
        "CAD" -> Locale.CANADA
        else -> Locale.getDefault()
    }

    val formatter = NumberFormat.getCurrencyInstance(locale)
    // Setting the maximum below the locale minimum also lowers the minimum, so 0 digits turns
    // 12.75 GBP into £13.
    formatter.maximumFractionDigits = fractionalDigitsCount
    // A null or unknown code keeps the currency of the locale picked above.
    currencyCode?.let { code -> runCatching { Currency.getInstance(code) }.getOrNull() }
        ?.let { formatter.currency = it }

    Logger.logMessage { "toCurrency($currencyCode, fractionalDigitsCount=$fractionalDigitsCount)=${formatter.format(proposedNumber)}" }
    return formatter.format(proposedNumber)
}

fun toDecimalString(proposedNumber: Double): String {
    // Uses the default locale, so 3.14159 may become 3,14.
    val decimalString: String = String.format("%.2f", proposedNumber)
    Logger.logEntry { "decimalString=$decimalString"}
    return decimalString
}

fun toDotDecimalString(proposedNumber: Double): String {
    // %.2f adds no grouping, so the only comma replaced is the decimal one.
    val decimalString: String = String.format("%.2f", proposedNumber).replace(',', '.')
    Logger.logEntry { "decimalString=$decimalString"}
    return decimalString
}

/*
 * Checks the screens' text for money, addresses and dates by calling the formatters with fixed
 * inputs and comparing exact strings. The default locale is process-wide state: tests set it
 * before formatting, and the @After hook puts back the one captured when the test instance was
 * built, so no test's locale reaches the next.
 */
package app.core

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** The text the screens show for prices, addresses and dates. */
class FormattersTest {
    /**
     * JUnit builds a new instance for each test, so this holds the locale in force when that test
     * began.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(defaultLocale)

    @Test
    fun currencyFollowsTheCodesLocaleAndCapsFractionDigits() {
        // A German default would group as 1.234,50, so the US-style texts below show the
        // separators do not come from the default locale.
        Locale.setDefault(Locale.GERMANY)
        assertEquals("$1,234.50", formatCurrency(1234.5, "USD"))
        assertEquals("£1,234.50", formatCurrency(1234.5, "GBP"))
        assertEquals("€1,234.50", formatCurrency(1234.5, "EUR"))
        // 3.456 is rounded to two fraction digits, giving 3.46.
        assertEquals("$3.46", formatCurrency(3.456, "CAD"))
        // With zero fraction digits, 3.0 prints with no decimal part at all.
        assertEquals("$3", formatCurrency(3.0, "USD", fractionalDigitsCount = 0))
        // with no code, or one that names no currency, the default locale's own currency is shown
        val local = java.text.NumberFormat.getCurrencyInstance(Locale.GERMANY).format(2.0)
        assertEquals(local, formatCurrency(2.0, null))
        assertEquals(local, formatCurrency(2.0, "XYZ"))
        assertEquals("3.50", toDotDecimalString(3.5))
    }

    @Test
    fun addressIsOneLineEach() {
        // Every line ends with a newline, the last one included.
        assertEquals("1 Main St\nSpringfield\n", AddressFormatter.format(listOf("1 Main St", "Springfield")))
        // A null list gives an empty string.
        assertEquals("", AddressFormatter.format(null))
    }

    @Test
    fun datesReadTheApisIsoTextInTheLocale() {
        Locale.setDefault(Locale.US)
        // In the US locale, the 24-hour "18:30:00" becomes the 12-hour "6:30 PM".
        assertEquals("6:30 PM", "18:30:00".localizedShortTime())
        // The expected text comes from formatFullDate on the same day, so the date pattern is not
        // written out here.
        assertEquals(DateTime(2024, 3, 5, 9, 0).formatFullDate(), "2024-03-05".localizedFullDate())
        assertEquals("", null.localizedMediumDate())
        // 02:00 UTC is still the evening before in New York
        assertEquals("Jan 9, 2026", DateTime("2026-01-10T02:00:00Z").formatInTimeZone("America/New_York"))
        assertEquals("Jan 10, 2026", DateTime("2026-01-10T02:00:00Z", DateTimeZone.UTC).formatInTimeZone("UTC"))
        // 2011-05-02 to 2024-05-01 is one day short of 13 years, and only whole years count, so
        // the result is 12.
        assertEquals("a day short of 13", 12, yearsBetween("2011-05-02".parseDateTime2(), DateTime(2024, 5, 1, 0, 0)))
    }
}

/*
 * Turns a product's display attributes, looked up by name, into text for guest usage, usage
 * limits, credits, expiration, payment interval and commitment length. Each public formatter
 * fetches a raw value through findDisplayAttributeValue, then a private helper maps codes and
 * counts to localized strings. Some helpers take Resources from the caller, others from the
 * application instance; most results are null when an attribute is absent or unparsable.
 */
package app.ui

import android.content.res.Resources
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Product
import com.caldano.homelifestyleclub.R

/**
 * True gives yes and False gives no; any other value, including an absent attribute, falls back to
 * the guest interval limit text, where a limit of "0" also reads as no.
 */
fun Product.formatGuestUsagesAllowed(resources: Resources): String? {
    Logger.logMethod()
    val guestUsage = findDisplayAttributeValue("Guest Usages Allowed")
    return when (guestUsage) {
        "True" -> resources.getString(R.string.yes)
        "False" -> resources.getString(R.string.no)
        else -> {
            val guestIntervalLimit = guestUsageIntervalLimitText()
            if (guestIntervalLimit == "") {
                resources.getString(R.string.no)
            } else {
                guestIntervalLimit
            }
        }
    }
}

/**
 * Null for null or non-integer input; the parsed number is compared with 1, so "01" gives the one
 * class string and "5" gives 5 plus the classes string.
 */
private fun formatClassCount(count: String?): String? {
    Logger.logMethod()
    if (count == null) return null

    val classCount = count.toIntOrNull() ?: return null

    return when (classCount) {
        1 -> GrittyApplication.getInstance().resources.getString(R.string.one_class)
        else -> "$count ${GrittyApplication.getInstance().resources.getString(R.string.classes)}"
    }
}

/**
 * Works on raw text with no numeric check: empty means unlimited, "0" gives an empty string, and
 * "4" gives 4 plus the classes string.
 */
private fun formatUsageLimit(limit: String?): String? {
    Logger.logMethod()
    if (limit == null) return null

    return when (limit) {
        "" -> GrittyApplication.getInstance().resources.getString(R.string.unlimited)
        "0" -> ""
        "1" -> GrittyApplication.getInstance().resources.getString(R.string.one_class)
        else -> "$limit ${GrittyApplication.getInstance().resources.getString(R.string.classes)}"
    }
}

/**
 * The first exact name match wins; absent gives null and a null value gives an empty string, so
 * callers can tell absent from blank.
 */
private fun Product.findDisplayAttributeValue(matchKey: String): String? {
    Logger.logMethod()
    val displayAttribute = productDisplayAttributes.firstOrNull { it.name == matchKey }
    Logger.logDebug { "find displayAttribute=$displayAttribute" }
    return if (displayAttribute != null) displayAttribute.value ?: "" else null
}

/**
 * Compares text, so only exactly "1" stays singular; "01" or a null count adds an s.
 */
private fun pluralizeIfNotOne(unit: String?, count: String?): String? {
    Logger.logMethod()
    if (unit == null) return null
    return if (count != "1") "${unit}s" else unit
}

/**
 * Null when the attribute is absent; an empty value reads as unlimited.
 */
fun Product.usageIntervalLimitText(): String? {
    val usageIntervalLimit = findDisplayAttributeValue("Usage Interval Limit")
    Logger.logDebug { "usageIntervalLimit=$usageIntervalLimit" }
    return formatUsageLimit(usageIntervalLimit)
}

fun Product.guestUsageIntervalLimitText(): String? {
    val guestUsageIntervalLimit = findDisplayAttributeValue("Guest Usage Interval Limit")
    Logger.logDebug { "guestUsageIntervalLimit=$guestUsageIntervalLimit" }
    return formatUsageLimit(guestUsageIntervalLimit)
}

fun Product.creditQuantityText(): String? {
    val creditQuantity = findDisplayAttributeValue("Credit Quantity")
    Logger.logDebug { "creditQuantity=$creditQuantity" }
    return formatClassCount(creditQuantity)
}

/**
 * Any other code, including null, gives null.
 */
private fun resolveIntervalUnit(unit: String?): String? {
    Logger.logMethod()
    return when (unit) {
        "DY" -> GrittyApplication.getInstance().resources.getString(R.string.day)
        "MO" -> GrittyApplication.getInstance().resources.getString(R.string.month)
        "WK" -> GrittyApplication.getInstance().resources.getString(R.string.week)
        "YR" -> GrittyApplication.getInstance().resources.getString(R.string.year)
        else -> null
    }
}

/**
 * A non-blank Expiration Datetime is returned as stored; otherwise interval MO and length 3 give 3
 * plus the month string with an s. Null unless a date or both interval parts are non-blank.
 */
fun Product.expirationText(): String? {
    val expirationDate = this.findDisplayAttributeValue("Expiration Datetime")
    if (!expirationDate.isNullOrBlank()) {
        Logger.logDebug { "expirationLabel=$expirationDate" }
        return expirationDate
    }

    val expirationInterval = this.findDisplayAttributeValue("Expiration Interval")
    if (!expirationInterval.isNullOrBlank()) {
        Logger.logDebug { "expirationLabel=$expirationInterval" }
        val intervalLength = this.findDisplayAttributeValue("Expiration Interval Length")
        if (!intervalLength.isNullOrBlank()) {
            Logger.logDebug { "expirationLabel=$intervalLength" }
            Logger.logDebug { "expirationLabel=$intervalLength ${pluralizeIfNotOne(resolveIntervalUnit(expirationInterval), intervalLength)}" }
            return "$intervalLength ${pluralizeIfNotOne(resolveIntervalUnit(expirationInterval), intervalLength)}"
        }
        Logger.logDebug { "expirationLabel=null" }
        return null
    }

    Logger.logDebug { "expirationLabel=null" }
    return null
}

/**
 * Zero when the attribute is absent, blank or not an integer.
 */
val Product.paymentIntervalLength: Int get() {
    Logger.logMethod()
    val paymentIntervalLength = this.findDisplayAttributeValue("Payment Interval Length")
    return paymentIntervalLength?.toIntOrNull() ?: 0
}

/**
 * Null when the payment interval code is absent or unknown.
 */
fun Product.paymentIntervalText(paymentIntervalLength: Int): String? {
    Logger.logMethod()
    return resolveIntervalUnit(this.findDisplayAttributeValue("Payment Interval"))
        .pluralizeForCount(paymentIntervalLength)
}

/**
 * Adds an s for any count other than 1, including 0.
 */
private fun String?.pluralizeForCount(count: Int): String? {
    Logger.logMethod()
    if (this == null) return null
    return if (count != 1) "${this}s" else this
}

/**
 * Null unless both lengths parse and the unit resolves; commitment 12 and payment length 1 pass 12
 * to the template, with the unit pluralized by the commitment length.
 */
fun Product.formatCommitmentLength(resources: Resources): String? {
    Logger.logMethod()
    val commitmentLength = this.findDisplayAttributeValue("Commitment Length")?.toIntOrNull() ?: return null
    val paymentIntervalLength = this.findDisplayAttributeValue("Payment Interval Length")?.toIntOrNull() ?: return null
    val paymentIntervalText = this.paymentIntervalText(commitmentLength) ?: return null
    val totalMonths = commitmentLength * paymentIntervalLength
    return resources.getString(R.string.interval_template, totalMonths, paymentIntervalText)
}

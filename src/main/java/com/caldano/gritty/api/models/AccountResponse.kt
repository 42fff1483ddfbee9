package com.caldano.gritty.api.models

import app.core.formatCurrency
import app.core.parseDateTime2
import app.core.parseIsoDateTime
import app.core.yearsBetween
import app.tracing.Logger
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.AccountBalance
import com.caldano.gritty.repository.models.Completion
import org.joda.time.DateTime

/**
 * Checks the account holder's age by parsing its birthDate member (if present)
 *
 * @return `true` if a birth date is present and the account holder is 13 years old or younger
 */
fun AccountResponse.isUserAMinor(): Boolean {
    Logger.i()

    // A missing birth date counts as not a minor. The limit is inclusive: someone who has had
    // their 13th birthday but not their 14th still returns true, because yearsBetween gives 13 and
    // 13 <= 13.
    return birthDate?.let {
        yearsBetween(it.parseDateTime2(), DateTime()) <= 13
    } ?: false
}

/**
 * Converts an [AccountResponse] to an [Account]
 */
fun AccountResponse.toAccount(): Account {
    Logger.i()

    // Nullable counters and flags from the response default to 0 or false here, so Account never
    // gets null for them. isWaiverSigned and hasUnsignedWaivers pass through unchanged.
    return Account(
        id = id,
        firstName = firstName,
        fullName = fullName,
        lastName = lastName,
        email = email,
        homeLocation = homeLocation?.regionResponse?.let { homeLocation.toLocation(it) },
        joinDatetime = joinDatetime?.parseIsoDateTime(),
        formattedAddress = formattedAddress,
        addressLine1 = addressLineOne,
        addressLine2 = addressLineTwo,
        addressLine3 = addressLineThree,
        addressSortingCode = addressSortingCode,
        birthDate = birthDate,
        city = city,
        companyName = companyName,
        completedClassCount = completedClassCount ?: 0,
        country = country,
        emergencyContactEmail = emergencyContactEmail,
        emergencyContactName = emergencyContactName,
        emergencyContactPhone = emergencyContactPhone,
        emergencyContactRelationship = emergencyContactRelationship,
        gender = gender,
        isBalanceUsedForFees = isBalanceUsedForFees ?: false,
        isMarketingAllowed = isMarketingAllowed ?: false,
        isOptedInToSMS = isOptedInToSms ?: false,
        isWaiverSigned = isWaiverSigned,
        hasUnsignedWaivers = hasUnsignedWaivers,
        isUserAMinor = this.isUserAMinor(),
        phoneNumber = phoneNumber,
        postalCode = postalCode,
        stateProvince = stateProvince,
        creditCards = creditCards.map{ it.toCreditCard()},
        accountBalances = accountBalance.map { it.toAccountBalance() },
        emailOptInCopy = this.emailOptInCopy,
        telviMexCopy = this.telviMexCopy,
        profileImage = this.profileImage,
        pronouns = this.pronouns,
        shouldRepromptForSms = this.shouldRepromptForSms
    )
}

/**
 * Converts an [AccountBalanceResponse] to an [AccountBalance]
 */
fun AccountBalanceResponse.toAccountBalance(): AccountBalance {
    // A missing amount becomes 0.0 before formatting, so AccountBalance always holds a number.
    // amount and amountTotal both come from the same value, so the two can never disagree.
    Logger.i()

    val valueOfFunds = amount ?: 0.0

    return AccountBalance(
        amount = valueOfFunds,
        currency = currency,
        amountTotal = formatCurrency(valueOfFunds, currency)
    )
}

/**
 * An account update that came back with the account counts as completed.
 */
fun AccountResponse.toCompletion(): Completion = Completion

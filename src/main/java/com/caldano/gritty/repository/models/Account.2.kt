/*
 * Account holds a user's profile, address, contact details, preferences, saved cards and balances,
 * and implements Parcelable by hand so it can travel through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and Creator.createFromParcel reads them back in that same
 * order. The two must stay in lockstep, because a Parcel carries no field names and any mismatch
 * shifts every later read. Nullable nested objects and nullable booleans are preceded by an int
 * presence flag, and lists are written as a count followed by each element.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import app.tracing.Logger
import kotlinx.parcelize.parcelableCreator

data class Account(
    val id: String,
    val firstName: String?,
    val fullName: String?,
    val lastName: String?,
    val email: String?,
    val homeLocation: Location? = null,
    val joinDatetime: DateTime? = null,
    val formattedAddress: List<String>? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val addressLine3: String? = null,
    val addressSortingCode: String? = null,
    val birthDate: String? = null,
    val city: String? = null,
    val companyName: String? = null,
    val completedClassCount: Int = 0,
    val country: String? = null,
    val emergencyContactEmail: String? = null,
    val emergencyContactName: String? = null,
    val emergencyContactPhone: String? = null,
    val emergencyContactRelationship: String? = null,
    val gender: String? = null,
    val isBalanceUsedForFees: Boolean = false,
    val isMarketingAllowed: Boolean = false,
    val isOptedInToSMS: Boolean = false,
    val isWaiverSigned: Boolean? = null,
    val hasUnsignedWaivers: Boolean? = null,
    val isUserAMinor: Boolean = false,
    val phoneNumber: String? = null,
    val postalCode: String? = null,
    val stateProvince: String? = null,
    val creditCards: List<CreditCard>,
    val accountBalances: List<AccountBalance>,
    val emailOptInCopy: String? = null,
    val telviMexCopy: String? = null,
    val profileImage: String? = null,
    val pronouns: String? = null,
    val shouldRepromptForSms: Boolean = false
) : Parcelable {
    init {
        // Runs on every construction, including each Account built by createFromParcel and each
        // one made by the data class copy().
        Logger.logConstruct()
    }

    /**
     * Zero means the parcel holds no special objects, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write below must match the read at the same position in createFromParcel, so a new
     * field has to be added at the same place in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(fullName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        // Writes 1 followed by Location's own fields, or only 0 when null; the reader checks that
        // flag before calling Location.CREATOR.
        homeLocation?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Stored through Java serialization, which accepts null; the reader casts the result back
        // to DateTime?.
        parcel.writeSerializable(joinDatetime)
        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null.
        parcel.writeStringList(formattedAddress)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(addressLine3)
        parcel.writeString(addressSortingCode)
        parcel.writeString(birthDate)
        parcel.writeString(city)
        parcel.writeString(companyName)
        parcel.writeInt(completedClassCount)
        parcel.writeString(country)
        parcel.writeString(emergencyContactEmail)
        parcel.writeString(emergencyContactName)
        parcel.writeString(emergencyContactPhone)
        parcel.writeString(emergencyContactRelationship)
        parcel.writeString(gender)
        // Plain booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isBalanceUsedForFees) 1 else 0)
        parcel.writeInt(if (isMarketingAllowed) 1 else 0)
        parcel.writeInt(if (isOptedInToSMS) 1 else 0)
        // A set value takes two ints and null takes one: false writes 1, 0, true writes 1, 1, and
        // null writes only 0.
        isWaiverSigned?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        hasUnsignedWaivers?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (isUserAMinor) 1 else 0)
        parcel.writeString(phoneNumber)
        parcel.writeString(postalCode)
        parcel.writeString(stateProvince)
        // An empty list writes only the count 0, so the reader's loop runs zero times.
        parcel.writeInt(creditCards.size)
        creditCards.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(accountBalances.size)
        accountBalances.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(emailOptInCopy)
        parcel.writeString(telviMexCopy)
        parcel.writeString(profileImage)
        parcel.writeString(pronouns)
        // Last value written; the reader consumes it last as well.
        parcel.writeInt(if (shouldRepromptForSms) 1 else 0)
    }

    class Creator : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            // A null id string in the parcel makes the !! throw a NullPointerException, because id
            // is non-null.
            return Account(
                id = parcel.readString()!!,
                firstName = parcel.readString(),
                fullName = parcel.readString(),
                lastName = parcel.readString(),
                email = parcel.readString(),
                homeLocation = parcel.readInt().let { if (it == 0) null else Location.CREATOR.createFromParcel(parcel) },
                joinDatetime = parcel.readSerializable() as DateTime?,
                formattedAddress = parcel.createStringArrayList(),
                addressLine1 = parcel.readString(),
                addressLine2 = parcel.readString(),
                addressLine3 = parcel.readString(),
                addressSortingCode = parcel.readString(),
                birthDate = parcel.readString(),
                city = parcel.readString(),
                companyName = parcel.readString(),
                completedClassCount = parcel.readInt(),
                country = parcel.readString(),
                emergencyContactEmail = parcel.readString(),
                emergencyContactName = parcel.readString(),
                emergencyContactPhone = parcel.readString(),
                emergencyContactRelationship = parcel.readString(),
                gender = parcel.readString(),
                isBalanceUsedForFees = parcel.readInt() != 0,
                isMarketingAllowed = parcel.readInt() != 0,
                isOptedInToSMS = parcel.readInt() != 0,
                // A presence flag precedes each nullable boolean value
                isWaiverSigned = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hasUnsignedWaivers = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                isUserAMinor = parcel.readInt() != 0,
                phoneNumber = parcel.readString(),
                postalCode = parcel.readString(),
                stateProvince = parcel.readString(),
                creditCards = mutableListOf<CreditCard>().apply {
                    // Count written by writeToParcel just before the cards; each iteration lets
                    // CreditCard.CREATOR consume one card's fields.
                    val size = parcel.readInt()
                    repeat(size) { add(CreditCard.CREATOR.createFromParcel(parcel)) }
                },
                accountBalances = mutableListOf<AccountBalance>().apply {
                    val size = parcel.readInt()
                    // Gets AccountBalance's creator through parcelableCreator instead of a CREATOR
                    // field reference, and must consume exactly the bytes that
                    // AccountBalance.writeToParcel wrote.
                    repeat(size) { add(parcelableCreator<AccountBalance>().createFromParcel(parcel)) }
                },
                emailOptInCopy = parcel.readString(),
                telviMexCopy = parcel.readString(),
                profileImage = parcel.readString(),
                pronouns = parcel.readString(),
                shouldRepromptForSms = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = Creator()
    }
}

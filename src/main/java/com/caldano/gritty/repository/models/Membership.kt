/*
 * Holds one membership record and converts it to and from an Android Parcel. writeToParcel writes
 * the fields in a fixed order, and Creator.createFromParcel reads them back in exactly that order,
 * so any change to one must be mirrored in the other. Nullable numbers, booleans and objects are
 * written as a presence int (1 present, 0 null), followed by the value only when present; strings
 * and DateTimes rely on Parcel's own null handling. The two usage-state fields travel as nested
 * Parcelables resolved to a subclass of the sealed UsageState.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger
import org.joda.time.DateTime

data class Membership(
    val commitmentLength: Int?,
    val customerUsageLimit: Int?,
    val customerUsageState: UsageState,
    val endDate: DateTime?,
    val freezeEndDate: DateTime?,
    val freezeStartDate: DateTime?,
    val guestUsageLimit: Int?,
    val guestUsageState: UsageState,
    val id: String,
    val isActive: Boolean?,
    val isChargeDeclined: Boolean?,
    val name: String?,
    val nextChargeDate: DateTime?,
    val paymentInterval: String?,
    val paymentIntervalLength: Int?,
    val penaltyFeeFailureDate: DateTime?,
    val purchaseDate: DateTime?,
    val purchaseLocation: Location?,
    val remainingRenewalCount: Int?,
    val renewalCount: Int?,
    val renewalCurrency: String?,
    val renewalRate: Float?,
    val renewalRateInclTax: Float?,
    val shouldDisplayPriceIncludeTax: Boolean?,
    val startDate: DateTime?,
    val startType: String?,
    val status: MembershipStatus,
    val productId: String?,
    val purchaseSignatures: List<PurchaseSignature>?,
    val billingCycles: List<BillingCycles>?
) : Parcelable {
    /**
     * Runs on every construction, including instances rebuilt by createFromParcel.
     */
    init {
        Logger.instance.log()
    }

    /**
     * Zero reports that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // For example, commitmentLength 12 writes 1 then 12, while null writes only 0, so the
            // reader must read a second int only after a nonzero flag.
            commitmentLength?.let { writeInt(1); writeInt(it)} ?: run { writeInt(0) }
            customerUsageLimit?.let { writeInt(1); writeInt(it)} ?: run { writeInt(0) }
            writeParcelable(customerUsageState, flags)
            // writeSerializable accepts null, so dates need no presence flag; the reader casts the
            // result back to DateTime?.
            writeSerializable(endDate)
            writeSerializable(freezeEndDate)
            writeSerializable(freezeStartDate)
            guestUsageLimit?.let { writeInt(1); writeInt(it)} ?: run { writeInt(0) }
            writeParcelable(guestUsageState, flags)
            writeString(id)
            // Booleans take two ints when present: the flag, then 1 for true or 0 for false.
            isActive?.let { writeInt(1); writeInt(if (it) 1 else 0)} ?: run { writeInt(0) }
            isChargeDeclined?.let { writeInt(1); writeInt(if (it) 1 else 0)} ?: run { writeInt(0) }
            writeString(name)
            writeSerializable(nextChargeDate)
            writeString(paymentInterval)
            paymentIntervalLength?.let { writeInt(1); writeInt(it)} ?: run { writeInt(0) }
            writeSerializable(penaltyFeeFailureDate)
            writeSerializable(purchaseDate)
            // Location writes itself inline rather than through writeParcelable, so no class name
            // is stored and the reader must call Location.CREATOR directly.
            purchaseLocation?.let { writeInt(1); it.writeToParcel(this, flags)} ?: run { writeInt(0) }
            remainingRenewalCount?.let { writeInt(1); writeInt(it)} ?: run { writeInt(0) }
            renewalCount?.let { writeInt(1); writeInt(it)} ?: run { writeInt(0) }
            writeString(renewalCurrency)
            renewalRate?.let { writeInt(1); writeFloat(it)} ?: run { writeInt(0) }
            renewalRateInclTax?.let { writeInt(1); writeFloat(it)} ?: run { writeInt(0) }
            shouldDisplayPriceIncludeTax?.let { writeInt(1); if (it) writeInt(1) else writeInt(0) } ?: run { writeInt(0) }
            writeSerializable(startDate)
            writeString(startType)
            // Stored by enum name; the reader uses valueOf, which throws if the name no longer
            // matches a constant.
            writeString(status.name)
            writeString(productId)
            // Lists write the flag, the size, then each element inline; two signatures give 1, 2,
            // sig, sig, an empty list gives 1, 0, and null gives just 0.
            purchaseSignatures?.let { ps -> writeInt(1); writeInt(ps.size); ps.forEach { it.writeToParcel(this, flags) } } ?: run { writeInt(0) }
            billingCycles?.let { bc -> writeInt(1); writeInt(bc.size); bc.forEach { it.writeToParcel(this, flags) } } ?: run { writeInt(0) }
        }
    }

    class Creator : Parcelable.Creator<Membership> {
        override fun createFromParcel(parcel: Parcel): Membership = with(parcel) {
            // Kotlin evaluates constructor arguments left to right, which is what keeps each read
            // aligned with the write order above.
            return Membership(
                readInt().let {
                    // takeIf turns a zero flag into null, which skips the value read; a nonzero
                    // flag reads the following int.
                    it.takeIf { it != 0 }?.let { readInt() }
                },
                readInt().let {
                    it.takeIf { it != 0 }?.let { readInt() }
                },
                readParcelable(Membership::class.java.classLoader)!!,
                readSerializable() as DateTime?,
                readSerializable() as DateTime?,
                readSerializable() as DateTime?,
                readInt().let {
                    it.takeIf { it != 0 }?.let { readInt() }
                },
                readParcelable(Membership::class.java.classLoader)!!,
                readString()!!,
                readInt().let {
                    it.takeIf { it != 0 }?.let { readInt() != 0 }
                },
                readInt().let {
                    it.takeIf { it != 0 }?.let { readInt() != 0 }
                },
                readString(),
                readSerializable() as DateTime?,
                readString(),
                readInt().let {
                    it.takeIf { it != 0 }?.let { readInt() }
                },
                readSerializable() as DateTime?,
                readSerializable() as DateTime?,
                readInt().let {
                    // Mirrors the inline write: only the flag precedes Location's own fields.
                    it.takeIf { it != 0 }?.let { Location.CREATOR.createFromParcel(this) }
                },
                readInt().let {
                    it.takeIf { it != 0 }?.let { readInt() }
                },
                readInt().let {
                    it.takeIf { it != 0 }?.let { readInt() }
                },
                readString(),
                readInt().let {
                    it.takeIf { it != 0 }?.let { readFloat() }
                },
                readInt().let {
                    it.takeIf { it != 0 }?.let { readFloat() }
                },
                readInt().let {
                    it.takeIf { it != 0 }?.let { readInt() != 0 }
                },
                readSerializable() as DateTime?,
                readString(),
                MembershipStatus.valueOf(readString()!!),
                readString(),
                readInt().let {
                    // The count is read once to build the range, then one element is parsed per
                    // index.
                    it.takeIf { it != 0 }?.let { (0 until readInt()).map { PurchaseSignature.CREATOR.createFromParcel(this) } }
                },
                readInt().let {
                    it.takeIf { it != 0 }?.let { (0 until readInt()).map { BillingCycles.CREATOR.createFromParcel(this) } }
                }
            )
        }

        /**
         * Required by Parcelable.Creator for typed array allocation.
         */
        override fun newArray(size: Int): Array<Membership?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Membership> = Creator()

        /**
         * Written via writeParcelable, which stores the class name so that readParcelable can find
         * the matching subclass's CREATOR through Membership's class loader.
         */
        sealed class UsageState : Parcelable {
            init {
                Logger.instance.log()
            }

            object Unlimited : UsageState() {
                init {
                    Logger.instance.log()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flags: Int) {
                    // Writes a placeholder int so that its Creator has one value to consume,
                    // keeping the stream aligned.
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Unlimited> = Creator()

                class Creator : Parcelable.Creator<Unlimited> {
                    override fun createFromParcel(parcel: Parcel): Unlimited = run {
                        // Discards the placeholder and returns the singleton instead of building a
                        // new object.
                        parcel.readInt()
                        Unlimited
                    }

                    override fun newArray(size: Int): Array<Unlimited?> = arrayOfNulls(size)
                }
            }

            // Remaining comes before limit; for example, 3 of 10 left writes 3 then 10.
            data class Limited(val remaining: Int, val limit: Int) : UsageState() {
                init {
                    Logger.instance.log()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flags: Int) {
                    with(out) {
                        writeInt(remaining)
                        writeInt(limit)
                    }
                }

                class Creator : Parcelable.Creator<Limited> {
                    override fun createFromParcel(parcel: Parcel): Limited = with(parcel) {
                        // Reads in write order, so the first int becomes remaining and the second
                        // becomes limit.
                        return Limited(readInt(), readInt())
                    }

                    override fun newArray(size: Int): Array<Limited?> =
                        arrayOfNulls(size)
                }

                /**
                 * A companion object gives the data class the static CREATOR field that the
                 * Parcelable lookup needs.
                 */
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Limited> = Creator()
                }
            }
        }
    }
}

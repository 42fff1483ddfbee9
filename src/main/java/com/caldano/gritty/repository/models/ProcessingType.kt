/*
 * Models how a payment is processed as a closed set of Parcelable cases: no processing, a one-time
 * payment carrying Stripe payment method parameters, or a one-time payment with raw card fields.
 * Each case writes its own fields to a Parcel, and its CREATOR reads them back in the same order,
 * so both sides must change together. Constructing any case runs the init blocks from
 * ProcessingType down to the concrete class.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.model.PaymentMethodCreateParams
import app.tracing.Logger

sealed class ProcessingType : Parcelable {
    init {
        Logger.log()
    }

    /**
     * Singleton, so unparceling returns the same instance and identity comparisons still hold.
     */
    object None : ProcessingType() {
        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                // Consumes the marker int so the parcel position matches what writeToParcel
                // produced.
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Marker value; CREATOR reads it back and discards it.
            out.writeInt(1)
        }
    }

    sealed class OneTime : ProcessingType() {
        /**
         * Runs after ProcessingType's init, so building one Stripe or Legacy value calls
         * Logger.log() twice before its own init adds a third call.
         */
        init {
            Logger.log()
        }

        data class Stripe(val paymentMethodCreateParams: PaymentMethodCreateParams) : OneTime() {
            init {
                Logger.log()
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(paymentMethodCreateParams, flags)
            }

            companion object CREATOR : Parcelable.Creator<Stripe> {
                /**
                 * Stripe's class loader lets the nested parcelable's class be resolved; the
                 * non-null assertion throws if the parcel held null.
                 */
                override fun createFromParcel(parcel: Parcel): Stripe = Stripe(
                    parcel.readParcelable(Stripe::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<Stripe?> = arrayOfNulls(size)
            }
        }

        data class Legacy(
            val postalCode: String,
            val name: String,
            val number: String,
            val cvv: String,
            val expirationMonth: String,
            val expirationYear: String,
        ) : OneTime(), Parcelable {
            init {
                Logger.log()
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(this.postalCode)
                out.writeString(this.name)
                out.writeString(this.number)
                out.writeString(this.cvv)
                out.writeString(this.expirationMonth)
                out.writeString(this.expirationYear)
            }

            companion object CREATOR : Parcelable.Creator<Legacy> {
                /**
                 * Reads postalCode, name, number, cvv, expirationMonth and expirationYear in the
                 * exact write order; a null from readString throws NullPointerException.
                 */
                override fun createFromParcel(parcel: Parcel): Legacy = Legacy(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Legacy?> = arrayOfNulls(size)
            }
        }
    }
}

/*
 * Models an order's status as an enum that carries a display label, and supports lookup from label
 * text and Parcelable transfer. A parcel holds the constant's name rather than its label, so
 * writeToParcel and CREATOR are paired through name and valueOf.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

enum class OrderStatus(val label: String) : Parcelable {
    CANCELLED("Cancelled"),
    COMPLETED("Completed"),
    DEFERRED("Deferred"),
    OUT_OF_STOCK("Out of Stock"),
    PARTIALLY_REFUNDED("Partially Refunded"),
    PAYMENT_FAILURE("Payment Failure"),
    REFUNDED("Refunded"),

    /*
      Since the existing Enum class doesn't handle if there are new/additional type, return "Other" as the default value.
     */
    OTHER("Other");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        /**
         * Labels are compared exactly and case-sensitively in declaration order, so "Out of Stock"
         * yields OUT_OF_STOCK while "out of stock" falls through to OTHER.
         */
        fun fromLabel(label: String): OrderStatus {
            OrderStatus.values()
                .forEach {
                    Logger.logLazy {
                        "find OrderStatus=$it"
                    }
                    if (it.label == label) {
                        return it
                    }
                }
            return OTHER
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderStatus> {
            override fun createFromParcel(parcel: Parcel): OrderStatus {
                // Throws if the stored name matches no constant.
                return OrderStatus.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OrderStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}

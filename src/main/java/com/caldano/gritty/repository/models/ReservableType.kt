/*
 * Models the kinds of reservation as a closed hierarchy with three branches: PAS, NonReservable
 * and FCFS. Some leaves carry an optional wait-list count. Only the PAS.NonStandard leaves
 * implement Parcelable. Each of them writes a short sequence of ints, which its CREATOR reads back
 * in the same order. Every init block calls Logger.trace(), so building one instance makes one
 * call per level, from ReservableType down to the leaf.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

/**
 * Being sealed, `when` over this type can be exhaustive. Its init runs first, before the init of
 * any subclass.
 */
sealed class ReservableType {
    init {
        Logger.trace()
    }

    sealed class PAS : ReservableType() {
        init {
            Logger.trace()
        }

        /**
         * This is the only Parcelable branch, so each leaf must supply its own CREATOR next to
         * describeContents and writeToParcel.
         */
        sealed class NonStandard : PAS(), Parcelable {
            init {
                Logger.trace()
            }

            object SecondaryAndStandby : NonStandard() {
                init {
                    Logger.trace()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flag: Int) {
                    // Writes a single int with no meaning so that the reader has exactly one value
                    // to consume, which keeps later data in the parcel aligned.
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<SecondaryAndStandby> =
                    object : Parcelable.Creator<SecondaryAndStandby> {
                        // Returns the existing singleton and never builds a new instance. The int
                        // is read only to move past the value that writeToParcel wrote.
                        override fun createFromParcel(parcel: Parcel) = SecondaryAndStandby.also { parcel.readInt() }
                        override fun newArray(size: Int) = arrayOfNulls<SecondaryAndStandby>(size)
                    }
            }

            object Standby : NonStandard() {
                init {
                    Logger.trace()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flag: Int) {
                    out.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Standby> = object : Parcelable.Creator<Standby> {
                    override fun createFromParcel(parcel: Parcel) = Standby.also { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<Standby>(size)
                }
            }

            data class SecondaryAndStandByAndWaitlist(val waitListCount: Int?) : NonStandard() {
                init {
                    Logger.trace()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flag: Int) {
                    // The `also` block runs before the outer writeInt, so a non-null count gives
                    // the flag first and then the value. For example, count 5 writes [1, 5], while
                    // null writes just [0].
                    out.writeInt(waitListCount?.also { out.writeInt(1) } ?: 0)
                }

                companion object CREATOR : Parcelable.Creator<SecondaryAndStandByAndWaitlist> {
                    override fun createFromParcel(parcel: Parcel): SecondaryAndStandByAndWaitlist {
                        // Reads the flag first, then reads the count only if the flag is non-zero:
                        // [1, 5] gives 5 and [0] gives null. Changing the writer's order would
                        // break this.
                        return SecondaryAndStandByAndWaitlist(if (parcel.readInt() == 0) null else parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<SecondaryAndStandByAndWaitlist?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class SecondaryAndWaitlist(val waitListCount: Int?) : NonStandard() {
                init {
                    Logger.trace()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flag: Int) {
                    // Uses the same layout: a flag, then the count when it is present.
                    out.writeInt(waitListCount?.also { out.writeInt(1) } ?: 0)
                }

                companion object CREATOR : Parcelable.Creator<SecondaryAndWaitlist> {
                    override fun createFromParcel(parcel: Parcel): SecondaryAndWaitlist {
                        return SecondaryAndWaitlist(if (parcel.readInt() == 0) null else parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<SecondaryAndWaitlist?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class StandbyAndWaitlist(val waitListCount: Int?) : NonStandard() {
                init {
                    Logger.trace()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flag: Int) {
                    out.writeInt(waitListCount?.also { out.writeInt(1) } ?: 0)
                }

                companion object CREATOR : Parcelable.Creator<StandbyAndWaitlist> {
                    override fun createFromParcel(parcel: Parcel): StandbyAndWaitlist {
                        return StandbyAndWaitlist(if (parcel.readInt() == 0) null else parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<StandbyAndWaitlist?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class WaitList(val waitListCount: Int?) : NonStandard() {
                init {
                    Logger.trace()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flag: Int) {
                    out.writeInt(waitListCount?.also { out.writeInt(1) } ?: 0)
                }

                companion object CREATOR : Parcelable.Creator<WaitList> {
                    override fun createFromParcel(parcel: Parcel): WaitList {
                        return WaitList(if (parcel.readInt() == 0) null else parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<WaitList?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Unlike its NonStandard siblings, this object is not Parcelable.
         */
        object Standard : PAS() {
            init {
                Logger.trace()
            }
        }
    }

    /**
     * A direct child of the root with no payload and no branch of its own.
     */
    object NonReservable : ReservableType() {
        init {
            Logger.trace()
        }
    }

    /**
     * No FCFS type implements Parcelable, so none of them can go into a Parcel as shown.
     */
    sealed class FCFS : ReservableType() {
        init {
            Logger.trace()
        }

        /**
         * A different type from PAS.NonStandard.WaitList even though both hold a nullable count.
         * Data-class equality compares only instances of the same class.
         */
        data class WaitList(val waitListCount: Int?) : FCFS() {
            init {
                Logger.trace()
            }
        }

        object Standard : FCFS() {
            init {
                Logger.trace()
            }
        }

        object Standby : FCFS() {
            init {
                Logger.trace()
            }
        }
    }
}

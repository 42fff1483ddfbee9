/*
 * Models the reserve flow's states as a closed set, so a when over ReserveFlowState can cover
 * every case without an else branch. Each state carries the class id plus what its step needs, and
 * each one logs on construction.
 */
package com.caldano.gritty.ui.reserve

import app.tracing.Logger
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Spot

sealed class ReserveFlowState {

    /**
     * This runs before each subclass's own init block, so building any state logs twice.
     */
    init {
        Logger.instance.logInit()
    }

    data class InitState(val classId: String,
                         val alreadySelectedUserSpot: Spot?,
                         val upcoming: Boolean) : ReserveFlowState() {

        init {
            Logger.instance.logInit()
        }

        /**
         * The custom toString renames fields, such as upcoming to isUpcoming. Equality and
         * hashCode still come from all constructor properties.
         */
        override fun toString(): String {
            return "Init(classId=$classId, alreadySelectedUserSpot=$alreadySelectedUserSpot, isUpcoming=$upcoming)"
        }

    }

    data class SelectSpotState(val classId: String,
                               val spot: Spot,
                               val forGuest : Boolean,
                               val quickReserve: Boolean) : ReserveFlowState() {

        init {
            Logger.instance.logInit()
        }

        override fun toString(): String {
            return "SelectSpot(classId=$classId, spot=$spot, isForGuest=$forGuest, quickReserve=$quickReserve)"
        }


    }

    /**
     * Unlike SelectSpotState, this state holds no spot, only the reservation type and the guest
     * flag.
     */
    data class ReserveNonStandardState(val classId: String,
                                       val forGuest : Boolean,
                                       val reservationType: ReservationType): ReserveFlowState() {

        init {
            Logger.instance.logInit()
        }

        override fun toString(): String {
            return "ReserveNonStandard(classId=$classId, isForGuest=$forGuest, reservationType=$reservationType)"
        }
    }


    /**
     * This state carries only the class id and the spot, with no guest or quick-reserve flags.
     */
    data class SwapSpotsState(val classId: String,
                               val spot: Spot) : ReserveFlowState() {

        init {
            Logger.instance.logInit()
        }

        override fun toString(): String {
            return "SwapSpots(classId=$classId, spot=$spot)"
        }

    }
}

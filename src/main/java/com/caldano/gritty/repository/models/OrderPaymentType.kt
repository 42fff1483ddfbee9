/*
 * Sorts an order payment by its label into a Card that carries its own label or one of two fixed
 * singletons, with fromLabel choosing among them.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

sealed class OrderPaymentType(open val label: String) {
    data class Card(override val label: String): OrderPaymentType(label) {
        init {
            Logger.instance.logInit()
        }
    }
    object AccountBalance: OrderPaymentType("Account Balance") {
        init {
            Logger.instance.logInit()
        }
    }
    object Other: OrderPaymentType("Other") {
        init {
            Logger.instance.logInit()
        }
    }

    init {
        Logger.instance.logInit()
    }

    companion object {
        /**
         * Only the exact text "Account Balance" and null map to singletons; every other label,
         * including "Other", becomes a Card.
         */
        fun fromLabel(label: String?): OrderPaymentType = when(label) {
            "Account Balance" -> AccountBalance
            null -> Other
            else -> Card(label)
        }
    }
}

/*
 * A closed set of event values: singletons with no data, and data classes carrying a cart icon
 * with a click callback, a name, a display flag, a message, product components, a location id and
 * name, or a wrapped activity event. Every construction calls logCreate. A subclass runs the
 * parent init first and then its own, so each instance logs twice.
 */
package app.checkout

import androidx.annotation.DrawableRes
import app.adapter.Component
import app.tracing.Logger
import app.ui.ActivityEvent

sealed class BuyEvent {
    init {
        Logger.instance.logCreate()
    }

    /**
     * Each object is a singleton, so its init and both log calls run only once, on first access.
     */
    object Dismiss : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }

    object Initialize : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }

    object Reset : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }

    object Refresh : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }

    object BackPressed : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }

    /**
     * Data class equality includes clickAction, so two CartState values with the same icon differ
     * unless they hold the same lambda instance.
     */
    data class CartState(
        @DrawableRes val cartIcon: Int,
        val clickAction: () -> Unit,
    ) : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class LocationUpdated(
        val name: String,
    ) : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class LocationDisplayedState(val shouldShow: Boolean) : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class Message(val message: String) : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class UpdateProducts(
        val productComponents: List<Component>,
    ) : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class LoadBuyPage(
        val locationId: String,
        val locationName: String,
    ) : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class ActivityEventReceived(
        val activityEvent: ActivityEvent,
    ) : BuyEvent() {
        init {
            Logger.instance.logCreate()
        }
    }
}

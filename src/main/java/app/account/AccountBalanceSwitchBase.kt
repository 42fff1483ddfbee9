/*
 * Holds a switch's on/off flag behind BooleanToggle's isEnabled property, with the nested data
 * class as the only concrete switch, and logs each instance when it is built.
 */
package app.account

import app.tracing.Logger

/**
 * Sealed class hierarchy to support Switches whose state can be toggled.
 */
sealed class AccountBalanceSwitchBase(private var on: Boolean) : BooleanToggle() {

    init {
        Logger.logInit()
    }

    override var isEnabled: Boolean
        get() = on
        set(on) {
            this.on = on
        }

    data class AccountBalanceSwitchSettings(private var isOn: Boolean) :
        AccountBalanceSwitchBase(isOn) {
        init {
            Logger.logInit()
        }

        /**
         * Reads and writes the subclass's own isOn, so the base class's on field keeps its
         * constructor value after any later set.
         */
        override var isEnabled: Boolean
            get() = isOn
            set(on) {
                this.isOn = on
            }
    }


}

/*
 * Abstract base whose only instance is its nested singleton Instance.
 */
package app.account

import app.tracing.Logger

abstract class ScreenBase private constructor() {

    init { Logger.instance.logCreate() }

    object Instance : ScreenBase() {
        init { Logger.instance.logCreate() }
    }
}

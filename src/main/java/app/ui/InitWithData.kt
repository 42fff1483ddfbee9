/*
 * Wraps initial data as a component; equality and hash depend only on data, so wrappers of equal
 * data are equal whatever their type argument.
 */
package app.ui

import app.tracing.Logger

class InitWithData<out InitialData : Any>(val data: InitialData) : ComponentBase<InitialData>() {
    init {
        Logger.logCreate()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitWithData<*>) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "InitWith(data=$data)"
    }
}

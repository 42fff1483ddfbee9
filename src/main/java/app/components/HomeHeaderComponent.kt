/*
 * Holds the home header's user name, completed class count and a passes state carrying a message
 * and caption, with sameness decided by data equality over all three.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.component_home_header)
data class HomeHeaderComponent(
        val userName: String?,
        val completedClasses: Int,
        val passesState: Companion.PassesState
) : Component2 {

    init {
        Logger.logCreate()
    }

    /**
     * Every instance gets the same id, the class name, so any two headers share an id and only
     * isSameComponent tells them apart.
     */
    override val id: String = HomeHeaderComponent::class.java.name

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logDebug()
        return otherComponent as? HomeHeaderComponent == this
    }

    companion object {
        /**
         * Sealed with two data subclasses whose equality covers message and caption, so changing
         * either the variant or its text makes the header differ.
         */
        sealed class PassesState(private val initialMessage: String, private val initialCaption: String) {
            abstract val caption: String
            abstract val message: String

            init {
                Logger.logCreate()
            }

            data class NoPasses(override val message: String, override val caption: String) : PassesState(message, caption) {
                init {
                    Logger.logCreate()
                }
            }

            data class PassesAvailable(override val message: String, override val caption: String) : PassesState(message, caption) {
                init {
                    Logger.logCreate()
                }
            }
        }
    }
}

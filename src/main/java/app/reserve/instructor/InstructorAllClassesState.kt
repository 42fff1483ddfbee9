/*
 * Defines the closed set of states that a paged instructor class list reports, from first and
 * later loading to results, end of list, idle and error text. Constructing a subclass runs the
 * base init and then its own init, so each new state logs twice; the object states do this once,
 * when first used.
 */
package app.reserve.instructor

import app.tracing.Logger
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.PaginatedScheduledClasses

sealed class InstructorAllClassesState {
    init {
        Logger.log()
    }

    object Idle : InstructorAllClassesState() {
        init {
            Logger.log()
        }
    }

    object Dismissed : InstructorAllClassesState() {
        init {
            Logger.log()
        }
    }

    object Finished : InstructorAllClassesState() {
        init {
            Logger.log()
        }
    }

    /**
     * Carries the instructor so that handleAction can start the first-page fetch from this state
     * alone.
     */
    data class InitialLoading(val instructor: Instructor) : InstructorAllClassesState() {
        init {
            Logger.log()
        }
    }

    object Loading : InstructorAllClassesState() {
        init {
            Logger.log()
        }
    }

    /**
     * showLoading is true while pages remain after this one, and false on the last page.
     */
    data class Success(val classesList: PaginatedScheduledClasses, val showLoading: Boolean) : InstructorAllClassesState() {
        init {
            Logger.log()
        }
    }

    /**
     * Holds readable error text, sent right after Idle when a fetch fails.
     */
    data class Message(val message: String) : InstructorAllClassesState() {
        init {
            Logger.log()
        }
    }
}

/*
 * Two singleton states: the fragment only logs InitState and dismisses itself on
 * DismissDialogState.
 */
package garlato

import app.tracing.Logger

sealed class SurveyState {
    object InitState : SurveyState() {
        init {
            Logger.logCreate()
        }
    }

    object DismissDialogState : SurveyState() {
        init {
            Logger.logCreate()
        }
    }
}

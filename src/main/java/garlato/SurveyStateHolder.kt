/*
 * Exposes a mutable SurveyState so other code can drive the screen that implements it.
 */
package garlato

interface SurveyStateHolder {
    var state: SurveyState
}

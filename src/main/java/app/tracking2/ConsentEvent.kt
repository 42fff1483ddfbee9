/*
 * Actions the tracking dialog passes to its state machine's handleAction.
 */
package app.tracking2

enum class ConsentEvent {
    INIT,
    OPT_IN,
    MANAGE_SETTINGS
}

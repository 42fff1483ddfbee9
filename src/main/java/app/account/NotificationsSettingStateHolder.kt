/*
 * Lets another object set the screen's NotificationsSettingState by assignment.
 */
package app.account

interface NotificationsSettingStateHolder {
    var state: NotificationsSettingState
}

package app.core

import android.app.AlarmManager
import android.content.Context

/**
 * Looks up the system [AlarmManager].
 */
object AlarmManagers {
    fun get(context: Context): AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
}

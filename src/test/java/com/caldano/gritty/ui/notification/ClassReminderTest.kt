package com.caldano.gritty.ui.notification

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.notification.ClassNotificationEntity
import com.caldano.gritty.room.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Host

/** The rules on the stored class reminders: a reboot sets the alarms of those to come again, and past ones are deleted, at reboot and by the launch's clean-up worker. */
@RunWith(RobolectricTestRunner::class)
class ClassReminderTest {
    private val server = Host.start()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val reminders by lazy { Room.databaseBuilder(app, AppDatabase::class.java, "com.caldano.homelifestyleclub_clientapp_db").build().classNotificationDao() }
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private val hour = 3_600_000L

    /** Stores a reminder of reservation [id] whose check-in opens at [at], as reserving does. */
    private fun stored(id: Int, at: Long) = runBlocking {
        reminders.insert(ClassNotificationEntity(id, "Your class with Sam Lee", at, 1, "scheduled", "standard", at, at + hour, "Downtown Studio"))
    }

    private fun storedIds() = runBlocking { reminders.getAll() }.map { it.reservationId }

    @Test
    fun rebootSetsTheAlarmsToComeAgainAndDeletesPastReminders() {
        val now = System.currentTimeMillis()
        stored(7001, now + hour)
        stored(7002, now - hour)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        Host.pumpUntil { storedIds() == listOf(7001) && alarms.size == 1 }
    }

    @Test
    fun launchDeletesPastReminders() {
        val now = System.currentTimeMillis()
        stored(7001, now + hour)
        stored(7002, now - hour)
        Host.launch()
        Host.pumpUntil { storedIds() == listOf(7001) }
    }
}

/*
 * Keeps one nullable Location as Gson JSON in its own preferences file and exposes it as a Flow of
 * HomeLocation. Each collector first gets the stored value from onStart. After that, the
 * preference change listener that the callbackFlow registers delivers every later write to
 * HOME_LOCATION_KEY, including writes from updatePreferredLocation. The listeners map holds each
 * active listener until its collection ends.
 */
package app.settings

import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Looper
import app.core.ApplyLog
import app.core.AppPreferences
import app.core.EditorCommitLog
import app.core.KeyValueLog
import app.core.ThreadLog
import app.tracing.Logger
import javax.inject.Inject
import com.google.gson.Gson
import com.caldano.gritty.repository.models.Location
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive

class HomeLocationSettings @Inject constructor(
    private val preferenceHelper: AppPreferences,
    private val gson: Gson,
) {

    init {
        Logger.instance.logCreate()
    }

    companion object {
        private const val HOME_LOCATION_PREFS_NAME = "HOME_LOCATION_PREFS_NAME"
        private const val HOME_LOCATION_KEY = "HOME_LOCATION_KEY"
    }

    /**
     * Android keeps registered preference listeners only weakly, so this map holds a strong
     * reference to each listener while its flow is being collected.
     */
    private val listeners: ConcurrentHashMap<String, OnSharedPreferenceChangeListener> =
        ConcurrentHashMap()

    val preferredLocationFlow: Flow<HomeLocation> = callbackFlow {
        Logger.instance.logKeyValue()
        // Ignores changes to other keys and changes that arrive after the channel closes. A stored
        // text of null, written by updatePreferredLocation(null), parses back to a null Location.
        val prefsChangeListener = OnSharedPreferenceChangeListener { preferences, key ->
            if (isActive && !isClosedForSend && key == HOME_LOCATION_KEY) {
                val string: String? = preferences.getString(HOME_LOCATION_KEY, null)
                Logger.instance.logKeyValue(KeyValueLog(HOME_LOCATION_KEY, string))
                if (string == null) {
                    trySend(HomeLocation(null))
                } else {
                    val location = gson.fromJson(string, Location::class.java)
                    trySend(HomeLocation(location))
                }
            }
        }
        // Each collection creates its own listener, so each collection gets its own map entry.
        val key = prefsChangeListener.toString()
        listeners[key] = prefsChangeListener
        preferenceHelper.openPreferences(HOME_LOCATION_PREFS_NAME)
            .registerOnSharedPreferenceChangeListener(prefsChangeListener)
        // Suspends until the collector cancels, then drops this listener's map entry.
        awaitClose { listeners.remove(key) }
    }.onStart {
        // Emit the currently stored location to each new collector
        Logger.instance.logSupplied { "onStart: FlowCollector<HomeLocation>=$this" }
        // onStart runs before the callbackFlow body, so the current value always reaches the
        // collector before any change event.
        val prefs = preferenceHelper.openPreferences(HOME_LOCATION_PREFS_NAME)
        val string = prefs.getString(HOME_LOCATION_KEY, null)
        Logger.instance.logKeyValue(KeyValueLog(HOME_LOCATION_KEY, string))
        if (string == null) {
            Logger.instance.logSupplied { "emit(HomeLocation(null))" }
            emit(HomeLocation(null))
        } else {
            val location = gson.fromJson(string, Location::class.java)
            Logger.instance.logSupplied { "emit(HomeLocation(location))" }
            emit(HomeLocation(location))
        }
    }

    fun updatePreferredLocation(location: Location?) {
        Logger.instance.logKeyValue()
        val locationString = gson.toJson(location)
        val prefs = preferenceHelper.openPreferences(HOME_LOCATION_PREFS_NAME)
        Logger.instance.logKeyValue()
        val editor = prefs.edit()
        editor.putString(HOME_LOCATION_KEY, locationString)
        // On the main thread, apply writes to disk in the background and does not block. On other
        // threads, commit writes synchronously before returning.
        val mainThread = Looper.getMainLooper().isCurrentThread
        Logger.instance.logSupplied(ThreadLog(mainThread))
        if (mainThread) {
            Logger.instance.logSupplied(ApplyLog)
            editor.apply()
        } else if (!mainThread) {
            Logger.instance.logSupplied(EditorCommitLog)
            editor.commit()
        }
    }

}

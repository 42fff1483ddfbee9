/*
 * Saves one Theme as a JSON string in a private SharedPreferences file and reads its fields back
 * for ThemeStore. applyTheme is the only writer, and every read goes through getValue, which
 * fetches the stored string and parses it with the injected Gson. The four colors are parsed once
 * per instance and cached. The logo, mark and image strings are parsed again on each call, so
 * after a later applyTheme only the string getters reflect the new theme.
 */
package app.tabs

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import app.tracing.Logger
import com.google.gson.Gson
import com.caldano.gritty.repository.models.Theme

class ThemePersistence internal constructor(private val context: Context, private val gson: Gson) : ThemeStore {
    init {
        Logger.instance.logCreate()
    }

    /**
     * The preferences file is opened on first use rather than in the constructor.
     */
    private val themePreferences : SharedPreferences by lazy {
        context.getSharedPreferences(THEME_REFERENCES_KEY, Context.MODE_PRIVATE)
    }

    // The lazy color getters get JVM names apart from getPrimaryColor() etc. that ThemeStore declares.
    @get:JvmName("lazyPrimaryColor")
    private val primaryColor: Int by lazy {
        // Parsed on first read and kept for the object's life; reading before any theme is saved
        // makes getValue return null and the !! throw.
        getValue(themePreferences, THEME_SERIALIZER_KEY)!!.primaryColor
    }

    @get:JvmName("lazySecondaryColor")
    private val secondaryColor: Int by lazy {
        getValue(themePreferences, THEME_SERIALIZER_KEY)!!.secondaryColor
    }

    @get:JvmName("lazyPrimaryForegroundColor")
    private val primaryForegroundColor: Int by lazy {
        getValue(themePreferences, THEME_SERIALIZER_KEY)!!.primaryForegroundColor
    }

    @get:JvmName("lazySecondaryForegroundColor")
    private val secondaryForegroundColor: Int by lazy {
        getValue(themePreferences, THEME_SERIALIZER_KEY)!!.secondaryForegroundColor
    }

    private fun getValue(preferences: SharedPreferences, key: String): Theme? {
        // An absent key gives null, and then no parsing happens.
        return preferences.logValuePut<String>(key)
                ?.let {
                    gson.fromJson(it, Theme::class.java)
                }
    }

    override fun getPrimaryForegroundColor(): Int = primaryForegroundColor

    override fun getDarkMark(): String? {
        return getValue(themePreferences, THEME_SERIALIZER_KEY)?.darkMark
    }

    override fun getTabBarImage(): String? {
        return getValue(themePreferences, THEME_SERIALIZER_KEY)?.tabBarImage

    }

    override fun getLightMark(): String? {
        return getValue(themePreferences, THEME_SERIALIZER_KEY)?.lightMark
    }

    override fun getPrimaryColor(): Int = primaryColor

    override fun getSecondaryForegroundColor(): Int = secondaryForegroundColor

    override fun getSecondaryColor(): Int = secondaryColor

    override fun getDarkLogo(): String? {
        return getValue(themePreferences, THEME_SERIALIZER_KEY)?.darkLogo
    }

    override fun applyTheme(theme: Theme?) {
        val logger = Logger.instance
        logger.logProvide()
        // Gson writes a null theme as the JSON text null, which parses back to null, so the string
        // getters then return null.
        val entry = gson.toJson(theme, Theme::class.java)
        val preferences = themePreferences
        logger.logProvide()
        val editor = preferences.edit()
        editor.putString(THEME_SERIALIZER_KEY, entry)

        // apply() on the main thread, a blocking commit() anywhere else
        val mainLooper = Looper.getMainLooper()
        val isMainThread = mainLooper.isCurrentThread
        logger.logInfo { "isMainThread: $isMainThread" }
        // apply() finishes the disk write in the background without blocking the UI thread;
        // commit() waits for the write, and its result is dropped here.
        if (isMainThread) {
            logger.logInfo { "apply" }
            editor.apply()
        } else if(!isMainThread) {
            logger.logInfo { "commit" }
            editor.commit()
        }
    }

    companion object {
        private const val THEME_SERIALIZER_KEY: String = "ThemePersistence_THEME_SERIALIZER_KEY"
        /**
         * Name of the preferences file, not an entry key.
         */
        private const val THEME_REFERENCES_KEY: String = "ThemePersistence_THEME_REFERENCES_KEY"
    }
}

// Reads a typed preference value and logs the key with what was found
private inline fun <reified T : Any> SharedPreferences.logValuePut(key: String): T? {
    // The reified type picks the matching typed getter; a missing key yields null for String and
    // the fallback -1, -1.0F, -1L or false for the others.
    val value: T? = when (T::class) {
        String::class -> getString(key, null) as T?
        Int::class -> getInt(key, -1) as T?
        Boolean::class -> getBoolean(key, false) as T?
        Float::class -> getFloat(key, -1.0F) as T?
        Long::class -> getLong(key, -1L) as T?
        else -> {
            val exception = UnsupportedOperationException("ex_not_implemented")
            Logger.instance.logError { exception.toString() }
            throw exception
        }
    }
    // The whole stored theme JSON ends up in this log line.
    Logger.instance.logProvide { "$key: $value" }
    return value
}

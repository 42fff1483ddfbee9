package app.core

import android.content.SharedPreferences

/**
 * Runs [block] on an editor of these preferences, then writes with apply() or commit() as
 * [applyMode] says.
 */
inline fun SharedPreferences.edit(applyMode: ApplyMode, block: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.block()
    when (applyMode) {
        ApplyMode.APPLY -> editor.apply()
        ApplyMode.COMMIT -> editor.commit()
    }
}

/**
 * The value stored under [key], or null when the key is absent. Only String, Int, Boolean, Float
 * and Long are read; any other type throws UnsupportedOperationException.
 */
inline fun <reified T : Any> SharedPreferences.get(key: String): T? {
    if (!contains(key)) return null
    return when (T::class) {
        String::class -> getString(key, null) as T?
        Int::class -> getInt(key, 0) as T?
        Boolean::class -> getBoolean(key, false) as T?
        Float::class -> getFloat(key, 0f) as T?
        Long::class -> getLong(key, 0L) as T?
        else -> throw UnsupportedOperationException("ex_not_implemented")
    }
}

/*
 * Stores key/value pairs as a fragment's argument bundle and returns the same fragment for
 * chaining. Each value is dispatched by its runtime type to the matching Bundle put call. Null
 * values are dropped, and any unsupported type aborts the whole call.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import java.util.ArrayList

/**
 * An unsupported non-null value throws. Pairs before it are already in the local bundle, but
 * arguments is never assigned.
 */
@Throws(IllegalArgumentException::class)
fun <T : Fragment> T.withArgs(vararg args: Pair<String, Any?>): T {
    Logger.instance.logTrace()
    val bundle = createBundle()
    args.forEach {
        val value = it.second
        when {
            // Because null values are skipped, their key is simply absent from the bundle.
            value == null -> {
                // do nothing
            }
            value is String -> {
                bundle.putString(it.first, value)
            }
            value is Int -> {
                bundle.putInt(it.first, value)
            }
            value is Boolean -> {
                bundle.putBoolean(it.first, value)
            }
            value is Parcelable -> {
                bundle.putParcelable(it.first, value)
            }
            value is Long -> {
                bundle.putLong(it.first, value)
            }
            value is Double -> {
                bundle.putDouble(it.first, value)
            }
            value is Float -> {
                bundle.putFloat(it.first, value)
            }
            // Any ArrayList is stored as a string list. Generics are erased, so the safe cast
            // succeeds without inspecting the elements.
            value is ArrayList<*> -> {
                bundle.putStringArrayList(it.first, value as? ArrayList<String>)
            }
            else -> {
                val resources = GrittyApplication.getInstance().resources
                // The message combines the value's class name, its toString text and a suffix read
                // from string resources.
                val errorMessage = "${value.javaClass.name}: ${value} ${resources.getString(R.string.ex_not_supported_type)}"
                val exception = IllegalArgumentException(errorMessage)
                Logger.instance.logException { "ex=$exception" }
                throw exception
            }
        }
    }
    arguments = bundle
    return this
}

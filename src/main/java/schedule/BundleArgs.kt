package schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/**
 * Reads the Parcelable of type [T] stored under [key], or null when there is none.
 */
inline fun <reified T : Parcelable> Bundle.fbTypedParcelable(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)

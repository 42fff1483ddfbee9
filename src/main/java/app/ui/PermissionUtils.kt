/*
 * Context helpers for runtime permission grants; hasAnyPermission is true once any one is granted,
 * false when none are passed.
 */
package app.ui

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.hasAnyPermission(vararg permissions: String): Boolean =
    permissions.any { hasPermission(it) }

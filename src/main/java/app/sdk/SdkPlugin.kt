/*
 * SDK plugins are tracking strategies and add no members of their own.
 */
package app.sdk

import com.datadog.android.rum.tracking.TrackingStrategy

interface SdkPlugin : TrackingStrategy

package app.sdk

import tracking.TrackingPlugin

/**
 * Marker type that lets app plugins be passed wherever a TrackingPlugin is expected.
 */
interface SdkPlugin : TrackingPlugin

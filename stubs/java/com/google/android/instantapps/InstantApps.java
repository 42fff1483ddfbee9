/*
 * Stand-in for Google Play's Instant Apps library (com.google.android.instantapps:instantapps),
 * which no registry here serves. The Stripe SDK calls only isInstantApp; the platform's package
 * manager answers it.
 */
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {
    }

    /** Whether the app runs as an instant app, as the package manager tells. */
    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}

/*
 * Stand-in for com.ihsanbal.logging.Level of the LoggingInterceptor library (ihsanbal), which no
 * package registry serves. Only the constant the app uses is here; it is handed on to
 * okhttp3.logging.HttpLoggingInterceptor.Level by LoggingInterceptor.
 */
package com.ihsanbal.logging;

import okhttp3.logging.HttpLoggingInterceptor;

public enum Level {
    /** Request and response lines only. */
    BASIC(HttpLoggingInterceptor.Level.BASIC);

    final HttpLoggingInterceptor.Level okhttpLevel;

    Level(HttpLoggingInterceptor.Level okhttpLevel) {
        this.okhttpLevel = okhttpLevel;
    }
}

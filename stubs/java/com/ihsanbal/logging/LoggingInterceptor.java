/*
 * Stand-in for com.ihsanbal.logging.LoggingInterceptor of the LoggingInterceptor library
 * (ihsanbal), which no package registry serves. It has only the members the app calls
 * (app/di2/NetworkModule.kt) and hands the work to okhttp3.logging.HttpLoggingInterceptor:
 * lines go to android.util.Log with the given priority, under the request tag for outgoing
 * lines ("-->") and the response tag for the others. When not loggable it logs nothing.
 */
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor implements Interceptor {
    private final Builder builder;
    private final HttpLoggingInterceptor delegate;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
        this.delegate = new HttpLoggingInterceptor(message -> {
            String tag = message.startsWith("-->") ? builder.requestTag : builder.responseTag;
            Log.println(builder.type, tag, message);
        });
        this.delegate.setLevel(builder.isLoggable ? builder.level.okhttpLevel : HttpLoggingInterceptor.Level.NONE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!builder.isLoggable) {
            return chain.proceed(chain.request());
        }
        return delegate.intercept(chain);
    }

    public static class Builder {
        private boolean isLoggable;
        private Level level = Level.BASIC;
        private int type = Log.DEBUG;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";

        public Builder loggable(boolean isLoggable) {
            this.isLoggable = isLoggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** @param type an android.util.Log priority */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}

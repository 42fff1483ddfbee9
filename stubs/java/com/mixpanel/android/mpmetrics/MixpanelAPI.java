/*
 * Stand-in for com.mixpanel.android.mpmetrics.MixpanelAPI (Mixpanel Android SDK), as
 * analytics run without network here. It has the members the app
 * calls (app/core/MixpanelTracker.kt) with the SDK's signatures, and keeps what it is given in
 * memory: tracked events with their properties, the identified id, people properties and the
 * opt-out state, so tests can read them. Nothing is ever sent; flush() only counts.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MixpanelAPI {

    /** One tracked event: its name and a copy of the properties it was tracked with. */
    public static final class TrackedEvent {
        public final String eventName;
        public final JSONObject properties;

        TrackedEvent(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }

        @Override
        public String toString() {
            return "TrackedEvent(" + eventName + ", " + properties + ")";
        }
    }

    /** People properties of the identified user. */
    public class People {
        public void set(String propertyName, Object value) {
            if (!optedOut) {
                peopleProperties.put(propertyName, value);
            }
        }
    }

    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    private final String token;
    private final boolean trackAutomaticEvents;
    private final People people = new People();
    private final List<TrackedEvent> trackedEvents = new ArrayList<>();
    private final Map<String, Object> peopleProperties = new LinkedHashMap<>();
    private String distinctId;
    private boolean optedOut;
    private int flushCount;

    private MixpanelAPI(String token, boolean trackAutomaticEvents) {
        this.token = token;
        this.trackAutomaticEvents = trackAutomaticEvents;
    }

    /** One instance per token, as in the SDK. */
    public static MixpanelAPI getInstance(Context context, String token, boolean trackAutomaticEvents) {
        synchronized (instances) {
            MixpanelAPI instance = instances.get(token);
            if (instance == null) {
                instance = new MixpanelAPI(token, trackAutomaticEvents);
                instances.put(token, instance);
            }
            return instance;
        }
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (optedOut) {
            return;
        }
        JSONObject copy;
        try {
            copy = properties == null ? new JSONObject() : new JSONObject(properties.toString());
        } catch (JSONException e) {
            copy = new JSONObject();
        }
        trackedEvents.add(new TrackedEvent(eventName, copy));
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public People getPeople() {
        return people;
    }

    public synchronized void flush() {
        flushCount++;
    }

    /** Forgets the identified user and its people properties, as the SDK does. */
    public synchronized void reset() {
        distinctId = null;
        peopleProperties.clear();
    }

    public synchronized void optOutTracking() {
        optedOut = true;
        trackedEvents.clear();
        peopleProperties.clear();
    }

    public synchronized void optInTracking(String distinctId) {
        optedOut = false;
        if (distinctId != null) {
            this.distinctId = distinctId;
        }
    }

    // What the stand-in has recorded, for tests.

    public synchronized List<TrackedEvent> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(trackedEvents));
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized Map<String, Object> getPeopleProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(peopleProperties));
    }

    public synchronized boolean hasOptedOutTracking() {
        return optedOut;
    }

    public synchronized int getFlushCount() {
        return flushCount;
    }

    public String getToken() {
        return token;
    }

    public boolean getTrackAutomaticEvents() {
        return trackAutomaticEvents;
    }
}

/*
 * Stand-in for the AppMetrica SDK (com.yandex.android:mobmetricalib). The served library refuses
 * the app's placeholder API key at start (YandexMetricaConfig's builder throws "Invalid ApiKey"), and
 * an analytics service is not rebuilt here: this keeps the members the app calls and records the
 * reported events in memory.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class YandexMetrica {
    /** Every event name reported since the process started, oldest first. */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
        events.add(eventName);
    }
}

// Stands in for the measurement SDK's service core (not served): its store, stored consent, app instance ids and log.
package app.measurement.service;

import android.util.Log;

import java.util.UUID;

public final class MeasurementCore {
    /** The store, created by createStore() on first use. */
    public LocalStore store;
    private final Logs logs = new Logs();

    public static void checkCreated(LocalStore component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public synchronized void createStore() {
        if (store == null) {
            store = new LocalStore();
        }
    }

    /** The consent stored for the app (all unset when none is stored). */
    public ConsentSettings getStoredConsent(String appId) {
        createStore();
        return ConsentSettings.parse(store.getConsent(appId));
    }

    /** The app's record; its instance id is made once and kept in the store. */
    public App getApp(AppMetadata app) {
        createStore();
        return new App(store, app.appId);
    }

    public Logs logs() {
        return logs;
    }

    public static final class App {
        private final LocalStore store;
        private final String appId;

        App(LocalStore store, String appId) {
            this.store = store;
            this.appId = appId;
        }

        public String getAppInstanceId() {
            synchronized (store) {
                String id = store.instanceIdByApp.get(appId);
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    store.instanceIdByApp.put(appId, id);
                }
                return id;
            }
        }
    }

    public static final class Logs {
        /** Warnings. */
        public final Level warn = new Level(Log.WARN);
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }
    }
}

// Stands in for the measurement SDK's service core (not served): its store, stored consent, app instance ids and log.
package app.measurement.service;

import android.util.Log;

import java.util.UUID;

public final class Y0_2 {
    /** The store, created by b() on first use. */
    public l_2 c_2;
    private final Logs logs = new Logs();

    public static void H(l_2 component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public synchronized void b() {
        if (c_2 == null) {
            c_2 = new l_2();
        }
    }

    /** The consent stored for the app (all unset when none is stored). */
    public i_2 K(String appId) {
        b();
        return i_2.b(c_2.M(appId));
    }

    /** The app's record; its instance id is made once and kept in the store. */
    public App I(e1_2 app) {
        b();
        return new App(c_2, app.s);
    }

    public Logs d() {
        return logs;
    }

    public static final class App {
        private final l_2 store;
        private final String appId;

        App(l_2 store, String appId) {
            this.store = store;
            this.appId = appId;
        }

        public String G() {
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
        public final Level n = new Level(Log.WARN);
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void e(String message) {
            Log.println(priority, "FA", message);
        }
    }
}

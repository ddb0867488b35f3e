// Stand-in for the Mobile Ads SDK's executors: a background and a worker thread.
package adlog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final ExecutorService backgroundExecutor = daemon("AdsInitBackground");
    public static final ExecutorService workerExecutor = daemon("AdsInitWorker");

    private AdExecutors() {
    }

    private static ExecutorService daemon(String name) {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}

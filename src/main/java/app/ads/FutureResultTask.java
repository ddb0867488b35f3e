package app.ads;

import android.os.Handler;
import android.view.View;

import com.miravio.birthdaystickerapp.ActivityStickerPackDetails;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Kind 0: waits for the whitelist result of MultiTask kind 0, then on the handler's thread hides
 * the details screen's add button when the pack is already added and shows it otherwise. It is the
 * runner's last task, so the runner's executor is shut down after it.
 */
public final class FutureResultTask implements Runnable {
    public final TaskRunner runner;
    public final Future future;
    public final Handler handler;
    public final int kind;

    public FutureResultTask(TaskRunner runner, Future future, Handler handler, int kind) {
        this.runner = runner;
        this.future = future;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        boolean whitelisted;
        try {
            whitelisted = Boolean.TRUE.equals(future.get());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            whitelisted = false;
        } catch (Exception e) {
            e.printStackTrace();
            whitelisted = false;
        }
        final boolean added = whitelisted;
        handler.post(() -> {
            ActivityStickerPackDetails activity = (ActivityStickerPackDetails) ((WeakReference) runner.target).get();
            // A screen already gone has no button to update.
            if (activity != null && !activity.isFinishing()) {
                activity.addButton.setVisibility(added ? View.GONE : View.VISIBLE);
            }
        });
        ((ExecutorService) runner.arg).shutdown();
    }
}

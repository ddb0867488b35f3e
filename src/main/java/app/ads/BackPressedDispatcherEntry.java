package app.ads;

import androidx.activity.w_2;
import androidx.fragment.app.D_2;

import com.miravio.birthdaystickerapp.ActivityHome;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackPressedDispatcherEntry {
    public final CopyOnWriteArrayList callbacks;
    public boolean enabled;
    public w_2 onBackPressedCallback;
    public int ownerType;
    public Object owner;

    public BackPressedDispatcherEntry(boolean enabled) {
        this.enabled = enabled;
        // A CopyOnWriteArrayList can be iterated while callbacks are added or removed without
        // ConcurrentModificationException.
        this.callbacks = new CopyOnWriteArrayList();
    }

    /**
     * An activity owner starts enabled with ownerType 0. A fragment owner starts disabled with
     * ownerType 1.
     */
    public BackPressedDispatcherEntry(ActivityHome activityHome) {
        this(true);
        this.ownerType = 0;
        this.owner = activityHome;
    }

    public BackPressedDispatcherEntry(D_2 fragment) {
        this(false);
        this.ownerType = 1;
        this.owner = fragment;
    }
}

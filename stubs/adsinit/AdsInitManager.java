// Stand-in for the Mobile Ads SDK's initialization manager: one per process; initializing
// tells the settings manager's init listener that the SDK is ready (no adapters, no network).
package adsinit;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.InitializationListener;
import com.google.android.gms.internal.ads.MediationAdapterCreator;

public final class AdsInitManager {
    private static AdsInitManager instance;

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    /** Set by connect. */
    public SettingManager manager;

    public static synchronized AdsInitManager getInstance() {
        if (instance == null) {
            instance = new AdsInitManager();
        }
        return instance;
    }

    public void connect(Context context) throws RemoteException {
        if (manager == null) {
            manager = new SettingManager();
        }
    }

    public void initialize(Context context) {
        manager.initialize();
    }

    /** Stand-in for the SDK's settings manager. */
    public static final class SettingManager {
        private InitializationListener initListener;

        public void setInitListener(InitializationListener listener) throws RemoteException {
            initListener = listener;
        }

        public void setAdapterProvider(MediationAdapterCreator provider) throws RemoteException {
        }

        void initialize() {
            if (initListener != null) {
                initListener.onInitializationComplete();
            }
        }
    }
}

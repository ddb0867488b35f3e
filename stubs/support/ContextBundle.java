// Stand-in for the Mobile Ads SDK's context-and-version pair given to signal sources.
package support;

import android.content.Context;

import versioninfo.VersionInfo;

public final class ContextBundle {
    public final Context context;
    public final VersionInfo versionInfo;

    public ContextBundle(Context context, VersionInfo versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}

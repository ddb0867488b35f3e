// Stands in for the helper object the decompiled push service keeps in a field; nothing calls into it.
package helpers;

import android.app.Service;

public final class ServiceHelper {
    public ServiceHelper(Service service) {
    }
}

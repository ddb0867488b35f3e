// Stand-in for Play services' Preconditions as the ads code names it: d checks the main thread,
// i a non-empty string.
package Q2;

import com.google.android.gms.common.internal.Preconditions;

public final class z_2 {
    private z_2() {
    }

    public static void d(String message) {
        Preconditions.checkMainThread(message);
    }

    public static String i(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}

// Stands in for the Play Store app's in-app review service, a host this machine lacks: bound only while a package com.android.vending is installed.
package review;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

final class StoreReviewService {
    static final String STORE_PACKAGE = "com.android.vending";
    private final Context context;

    private StoreReviewService(Context context) {
        this.context = context;
    }

    static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static StoreReviewService bind(Context context) {
        return isInstalled(context) ? new StoreReviewService(context) : null;
    }

    /**
     * The answer to a review request: the intent that opens the app's page in the store, and
     * whether the flow is a no-op (the store only reviews apps it installed).
     */
    Bundle requestInAppReview(String packageName) {
        Intent review = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).setPackage(STORE_PACKAGE);
        Bundle result = new Bundle();
        result.putParcelable("confirmation_intent", PendingIntent.getActivity(context, 0, review, PendingIntent.FLAG_IMMUTABLE));
        result.putBoolean("is_review_no_op", !STORE_PACKAGE.equals(context.getPackageManager().getInstallerPackageName(packageName)));
        return result;
    }
}

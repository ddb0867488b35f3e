/*
 * Static entry points for the consent flow, each public method delegating to a private do-method.
 * requestConsent queues a DispatchTask whose success listener is a ConsentRequest; that
 * ConsentRequest calls requestConsentIfNeeded, which loads the form when one exists and is forced
 * or status 2, or else runs the caller's runnable. showConsentForm loads a form through a type 0
 * ConsentFormLauncher, which shows it with a type 0 ConsentFormCallback that tells a
 * ConsentUpdateListener activity when the form closes without error. The only shared state is
 * consentForm, written by doLoadFormIfRequired.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import callbacks.ActivityRunnableCallback;
import callbacks.RequestParameters;

import com.google.android.gms.internal.consent_sdk.ConsentFormImpl;
import com.google.android.gms.internal.consent_sdk.ConsentInfoImpl;
import com.google.android.gms.internal.consent_sdk.ConsentRequestHandler;

import handlers.IndexedErrorHandler;
import messaging.ConsentPlatform;
import tasks.DispatchTask;
import userconsent.ConsentError;
import userconsent.ConsentInfo;
import userconsent.UserConsentForm;

public class ConsentManager {
    private static final String TAG = "ConsentManager";
    /**
     * Written only by doLoadFormIfRequired and read right after in the same call.
     */
    private static UserConsentForm consentForm;

    public static void requestConsentIfNeeded(ConsentInfoImpl consentInfo, boolean forceShow, Activity activity, Runnable runnable) {
        doRequestConsentIfNeeded(consentInfo, forceShow, activity, runnable);
    }

    public static void onRequestConsentFailed(Runnable runnable, ConsentError error) {
        doOnRequestConsentFailed(runnable, error);
    }

    public static void logConsentFormError(ConsentError error) {
        doLogConsentFormError(null, error);
    }

    public static void showFormWithCallback(Activity activity, UserConsentForm form) {
        doShowFormWithCallback(activity, form);
    }

    public static void showFormWithRunnable(Activity activity, Runnable runnable, UserConsentForm consentForm) {
        doShowFormWithRunnable(activity, runnable, consentForm);
    }

    public static void logShowFormError(ConsentError error) {
        doLogShowFormError(error);
    }

    public static void logLoadFormError(ConsentError error) {
        doLogLoadFormError(null, error);
    }

    public static void runIfNoError(Runnable runnable, ConsentError formError) {
        doRunIfNoError(runnable, formError);
    }

    public static void logConsentInfoError(Runnable runnable, ConsentError consentError) {
        doLogConsentInfoError(runnable, consentError);
    }

    public static void showFormIfRequired(Activity activity, UserConsentForm consentForm) {
        doLoadFormIfRequired(activity, null, consentForm);
    }

    /**
     * True only for status code 3; shouldShowManageConsent tests a different code, 1.
     */
    public static boolean isConsentGiven(Context context) {
        return ConsentPlatform.getConsentInfo(context).getConsentStatus() == 3;
    }

    public static void notifyConsentUpdated(Activity activity, ConsentError error) {
        doNotifyConsentUpdated(activity, error);
    }

    private static void doLogLoadFormError(ConsentFlowCallback callback, ConsentError error) {
        Log.e(TAG, "Load form failed: " + error.message);
        callback.onFinished();
    }

    private static void doLogConsentFormError(ConsentFlowCallback callback, ConsentError error) {
        // A form can close with a null error, in which case nothing is logged.
        if (error != null) {
            Log.e(TAG, "Consent form error: " + error.message);
        }
        callback.onFinished();
    }

    /**
     * Keeps the form in the static field, then shows it with a ConsentErrorLogger only when the
     * status is 2; any other status calls callback.onFinished instead.
     */
    private static void doLoadFormIfRequired(Activity activity, ConsentFlowCallback callback, UserConsentForm consentForm) {
        ConsentManager.consentForm = consentForm;
        ConsentInfoImpl consent = ConsentPlatform.getConsentInfo(activity);
        if (consent.getConsentStatus() == 2) {
            ((ConsentFormImpl) ConsentManager.consentForm).show(activity, new ConsentErrorLogger());
        } else {
            callback.onFinished();
        }
    }

    /**
     * Runs the runnable only after an error-free dismissal. On error it is skipped, unlike
     * doOnRequestConsentFailed, which runs it anyway.
     */
    private static void doRunIfNoError(Runnable runnable, ConsentError formError) {
        if (formError == null && runnable != null) {
            runnable.run();
        }
    }

    /**
     * Type 1 makes the dismissal go to runIfNoError with this runnable.
     */
    private static void doShowFormWithRunnable(Activity activity, Runnable runnable, UserConsentForm consentForm) {
        ((ConsentFormImpl) consentForm).show(activity, new ConsentFormCallback(runnable, 1));
    }


    /**
     * The runnable still runs after the failure is logged, so the caller's flow carries on without
     * consent.
     */
    private static void doOnRequestConsentFailed(Runnable runnable, ConsentError error) {
        Log.e(TAG, "Failed to load consent form: " + error.message);
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * If a form source exists, a load is started when forceShow is set or the status is 2.
     * ActivityRunnableCallback receives the loaded form and RunnableCallback receives a load
     * failure. Example: forceShow false and status 1 skip loading and run the runnable at once.
     */
    private static void doRequestConsentIfNeeded(ConsentInfo consentInfo, boolean forceShow, Activity activity, Runnable runnable) {
        ConsentInfoImpl consentInfomration = (ConsentInfoImpl) consentInfo;
        // When consentInfomration.forms.source.get() is null the form is skipped and the runnable
        // runs directly.
        if(consentInfomration.forms.source.get() != null) {
            if(forceShow || consentInfomration.getConsentStatus() == 2) {
                ConsentPlatform.loadForm(activity, new ActivityRunnableCallback(activity, 1, runnable), new RunnableCallback(runnable));
            } else if (runnable != null) {
                runnable.run();
            }
        } else if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Logs the message and then runs errorCallback, when one is given.
     */
    private static void doLogConsentInfoError(Runnable errorCallback, ConsentError consentError) {
        Log.e(TAG, "Consent info error: " + consentError.message);
        if (errorCallback != null) {
            errorCallback.run();
        }
    }

    /**
     * Silent when an error is present or the activity does not implement ConsentUpdateListener.
     */
    private static void doNotifyConsentUpdated(Activity activity, ConsentError error) {
        if (error == null && activity instanceof ConsentUpdateListener) {
            ((ConsentUpdateListener) activity).onConsentUpdated();
        }
    }

    /**
     * Type 0 sends the dismissal to doNotifyConsentUpdated for this activity.
     */
    private static void doShowFormWithCallback(Activity activity, UserConsentForm consentForm) {
        ((ConsentFormImpl) consentForm).show(activity, new ConsentFormCallback(activity, 0));
    }

    private static void doLogShowFormError(ConsentError error) {
        Log.e(TAG, "Failed to load consent form: " + error.message);
    }

    /**
     * Type 1 on the launcher means the form is shown only if the status is 2 once it has loaded.
     */
    private static void loadConsentForm(final Activity activity, ConsentFlowCallback callback) {
        ConsentPlatform.loadForm(activity, new ConsentFormLauncher(activity, 1), new IndexedErrorHandler(3));
    }

    /**
     * Runs the request on requestHandler.executor. The same runnable goes to both the
     * request and the failure callback, so it runs on either outcome.
     */
    public static void requestConsent(Activity activity, boolean forceShow, Runnable runnable) {
        RequestParameters requestParameters = new RequestParameters();

        ConsentInfoImpl consentInfoUpdateRequest = ConsentPlatform.getConsentInfo(activity);
        ConsentRequest request = new ConsentRequest(consentInfoUpdateRequest, forceShow, activity, runnable);
        RunnableCallback callback = new RunnableCallback(runnable);

        // The flag is set under the consent info's lock before the task is queued, so it is
        // already true when the task starts.
        synchronized(consentInfoUpdateRequest.lock) {
            consentInfoUpdateRequest.updateRequested = true;
        }

        ConsentRequestHandler requestHandler = consentInfoUpdateRequest.requestHandler;
        // request is the success listener that continues into requestConsentIfNeeded; callback
        // logs a failure and runs the same runnable.
        requestHandler.executor.execute(new DispatchTask(requestHandler, activity, requestParameters, request, callback, 3, false));
    }

    /**
     * True for any status other than 1. Example: status 2 or 3 both give true.
     */
    public static boolean shouldShowManageConsent(Context context) {
        ConsentInfoImpl consent = ConsentPlatform.getConsentInfo(context);
        return consent.getConsentStatus() != 1;
    }

    /**
     * The launcher's type 0 shows the loaded form whatever the status. When it closes without
     * error, an activity that implements ConsentUpdateListener gets onConsentUpdated.
     */
    public static void showConsentForm(Activity activity) {
        ConsentFormLauncher launcher = new ConsentFormLauncher(activity, 0);
        IndexedErrorHandler errorHandler = new IndexedErrorHandler(4);
        ConsentPlatform.loadForm(activity, launcher, errorHandler);
    }
}

/*
 * Runs the Google User Messaging Platform consent flow for a Unity game and reports the result to
 * the Unity object SDKMgr, and also offers vibration and toast helpers. gdpr posts checkGDPR to
 * the UI thread, which requests a consent-info update. If a form is available, loadForm maps the
 * consent status to a result string sent through callUnity; diagnostic text goes separately
 * through sendMessageUnity. consentInformation is shared state set by checkGDPR and read in
 * loadForm's callbacks, so checkGDPR must run first.
 */
package com.wj.unitytool;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.player.UnityPlayer;

public class tool {
    /**
     * Null until checkGDPR assigns it; loadForm's callbacks dereference it, so loadForm must not
     * run before checkGDPR.
     */
    ConsentInformation consentInformation;
    boolean isChecking = false;
    /**
     * Set on the first setVibrator call so getSystemService is looked up only once; later calls
     * reuse the cached vibrator.
     */
    boolean requestVibrate;
    Vibrator vibrator ;
    /**
     * Delivers the consent outcome to SDKMgr.GDPRCallBack; the shown code sends NOTREQUIRED,
     * REQUIRED, OBTAINED or UNKNOWN.
     */
    void callUnity(String param) {
        UnityPlayer.UnitySendMessage( "SDKMgr", "GDPRCallBack" , param );
    }
    void callUnityCheckSku(String param) {
        UnityPlayer.UnitySendMessage( "SDKMgr", "CheckSkuCallBack" , param );
    }
    void checkGDPR(Activity activity, boolean isTest) {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // 测试使用
        if (isTest)consentInformation.reset();

        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        sendMessageUnity("onConsentInfoUpdateSuccess");
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm(activity);
                        } else{
                            callUnity("NOTREQUIRED");
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // A failed update is reported as NOTREQUIRED, the same as when no form is
                        // available, so the game continues without a consent form.
                        sendMessageUnity("onConsentInfoUpdateFailure  " + formError.getMessage());
                        // Handle the error.
                        callUnity("NOTREQUIRED");
                    }
                });
    }

    /**
     * Form loading must run on the main thread, so the check is posted with runOnUiThread instead
     * of running on the calling thread.
     */
    public void gdpr(Activity activity, boolean isTest){
        activity.runOnUiThread(new Runnable(){
            public void run() {
                checkGDPR(activity, isTest);
            }});
    }
    void loadForm(Activity activity) {
        // Loads a consent form. Must be called on the main thread.
        UserMessagingPlatform.loadConsentForm(
                activity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Status is re-read on every load; with REQUIRED, Unity receives REQUIRED
                        // before the form is shown.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            sendMessageUnity("需要用户同意但尚未获得");
                            callUnity("REQUIRED");
                            consentForm.show(activity, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {
                                    // Reloading after dismissal re-checks the status: if it is
                                    // still REQUIRED the form is shown again and REQUIRED is sent
                                    // again, otherwise the new status is reported. The dismissal
                                    // error is not examined.
                                    loadForm(activity);
                                }
                            });
                        } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED){
                            sendMessageUnity("不需要用户同意。例如，用户不在欧洲经济区或英国");
                            callUnity("NOTREQUIRED");
                        } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED){
                            sendMessageUnity("OBTAINED");
                            callUnity("OBTAINED");
                        }else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN){
                            sendMessageUnity("未知的同意状态");
                            callUnity("UNKNOWN");
                        }else{

                            sendMessageUnity("default。NOTREQUIRED");
                            callUnity("NOTREQUIRED");
                        }
                        // The consent form was loaded.

                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // A load failure is reported as NOTREQUIRED, so Unity is not left waiting
                        // for a result.
                        sendMessageUnity("onConsentFormLoadFailure_2" + formError.getMessage());
                        callUnity("NOTREQUIRED");
                        // Handle the error.

                    }
                });
    }
    /**
     * Diagnostic messages go to a separate Unity method and carry the class name as a prefix, so
     * they stay apart from the GDPRCallBack results.
     */
    void sendMessageUnity(String msg) {
        UnityPlayer . UnitySendMessage ( "SDKMgr" , "AdnroidMessage" , "com.wj.unitytool.tool: " + msg );
    }
    /**
     * If the system returns no vibrator, it stays null and every later call silently does nothing.
     */
    public void setVibrator(Activity activity, int millisecond) {
        if ( !requestVibrate ) {
            requestVibrate = true;
            vibrator = (Vibrator) activity . getSystemService ( Context.VIBRATOR_SERVICE );
            if ( null != vibrator) {
                vibrator.vibrate(millisecond);
            }
        } else {
            if ( null != vibrator ) {
                vibrator . vibrate ( millisecond );
            }
        }
    }
    public void showToast (Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

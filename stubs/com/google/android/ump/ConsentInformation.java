// Stand-in for UMP's ConsentInformation; it plays the consent server too.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public enum ConsentStatus { UNKNOWN, REQUIRED, NOT_REQUIRED, OBTAINED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public static ConsentStatus answer = ConsentStatus.valueOf(System.getProperty("consent", "REQUIRED"));
    /** When set, updates fail with it. */
    public static FormError updateError;

    ConsentStatus status = ConsentStatus.UNKNOWN;

    /**
     * Unlike UMP, which asks Google's consent server, this ignores its parameters, fails only on
     * updateError, and takes the status from the static answer.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        if (updateError != null) {
            onFailure.onConsentInfoUpdateFailure(updateError);
            return;
        }
        // A given consent is kept.
        if (status != ConsentStatus.OBTAINED) {
            status = answer;
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return status != ConsentStatus.NOT_REQUIRED;
    }

    public ConsentStatus getConsentStatus() {
        return status;
    }

    public void reset() {
        status = ConsentStatus.UNKNOWN;
    }
}

// Stand-in for UMP's UserMessagingPlatform: loads consent forms.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    /** When set, form loads fail with it. */
    public static FormError loadError;

    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /**
     * Unlike UMP, which downloads the form, this fails only when loadError is set and otherwise
     * calls back at once.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        if (loadError != null) {
            onFailure.onConsentFormLoadFailure(loadError);
        } else {
            onSuccess.onConsentFormLoadSuccess(new ConsentForm());
        }
    }
}

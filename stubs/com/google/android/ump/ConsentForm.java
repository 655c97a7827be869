// Stand-in for UMP's consent form: showing it stands for the user's choice, stored as OBTAINED.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        UserMessagingPlatform.getConsentInformation(activity).status = ConsentInformation.ConsentStatus.OBTAINED;
        onDismissed.onConsentFormDismissed(null);
    }
}

/*
 * Tests the tool class under Robolectric against the UMP and Unity stubs. Those stubs call back
 * synchronously, so every Unity message is already in the static UnityPlayer.messages list when a
 * call returns. Tests compare that list, or its last line, with expected text.
 */
package com.wj.unitytool;

import static com.google.android.ump.ConsentInformation.ConsentStatus.*;
import static com.unity3d.player.UnityPlayer.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class toolTest {
    /**
     * UnitySendMessage builds each line as object.method: message, so these are the prefixes of
     * the tool's log lines, which carry its class name, and of its consent results.
     */
    static final String LOG = "SDKMgr.AdnroidMessage: com.wj.unitytool.tool: ", CALLBACK = "SDKMgr.GDPRCallBack: ";
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Messages and injected errors live in static fields, so they are cleared here to keep one
        // test's output and failures out of the next.
        messages.clear();
        ConsentInformation.updateError = null;
        UserMessagingPlatform.loadError = null;
    }

    /**
     * Sets the stub server's answer, runs gdpr, and returns the last message, which is the
     * GDPRCallBack line in each assertion here.
     */
    String gdpr(ConsentInformation.ConsentStatus answer, boolean isTest) {
        ConsentInformation.answer = answer;
        new tool().gdpr(activity, isTest);
        return messages.get(messages.size() - 1);
    }

    @Test
    public void gdprSendsRequiredForNewUser() {
        gdpr(REQUIRED, true);
        // REQUIRED with a loadable form: the update success is logged, REQUIRED is logged and
        // sent, then the stub form sets OBTAINED, which is logged and sent too.
        assertEquals(Arrays.asList(LOG + "onConsentInfoUpdateSuccess", LOG + "需要用户同意但尚未获得",
                CALLBACK + "REQUIRED", LOG + "OBTAINED", CALLBACK + "OBTAINED"), messages);
    }

    @Test
    public void setVibratorRunsOnEachCall() {
        tool tool = new tool();
        var vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        tool.setVibrator(activity, 120);
        assertEquals(120, vibrator.getMilliseconds());
        tool.setVibrator(activity, 80);
        assertEquals(80, vibrator.getMilliseconds());
    }

    @Test
    public void showToastShowsText() {
        new tool().showToast(activity, "Hi");
        assertEquals("Hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gdprSendsEachStatus() {
        // NOT_REQUIRED arrives as NOTREQUIRED without the underscore.
        assertEquals(CALLBACK + "NOTREQUIRED", gdpr(NOT_REQUIRED, true));
        assertEquals(CALLBACK + "OBTAINED", gdpr(OBTAINED, true));
        assertEquals(CALLBACK + "UNKNOWN", gdpr(UNKNOWN, true));
        assertTrue(messages.contains(LOG + "未知的同意状态"));
    }

    @Test
    public void gdprFailures() {
        // A failed update and a failed form load both end in NOTREQUIRED, with the error's message
        // appended to the log line.
        ConsentInformation.updateError = new FormError("offline");
        assertEquals(CALLBACK + "NOTREQUIRED", gdpr(REQUIRED, true));
        assertTrue(messages.contains(LOG + "onConsentInfoUpdateFailure  offline"));
        ConsentInformation.updateError = null;
        UserMessagingPlatform.loadError = new FormError("no form");
        assertEquals(CALLBACK + "NOTREQUIRED", gdpr(REQUIRED, true));
        assertTrue(messages.contains(LOG + "onConsentFormLoadFailure_2no form"));
    }

    @Test
    public void gdprKeepsObtainedUnlessTest() {
        // The stub keeps OBTAINED across calls, so a later REQUIRED answer with isTest false still
        // yields OBTAINED; with isTest true, REQUIRED is sent again.
        gdpr(OBTAINED, true);
        assertEquals(CALLBACK + "OBTAINED", gdpr(REQUIRED, false));
        assertFalse(messages.contains(CALLBACK + "REQUIRED"));
        gdpr(REQUIRED, true);
        assertTrue(messages.contains(CALLBACK + "REQUIRED"));
    }
}

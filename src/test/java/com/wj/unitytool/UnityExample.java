/*
 * Runs gdpr, setVibrator and showToast once in a Robolectric activity with inputs from system
 * properties, then prints the latest toast text and vibration length instead of asserting
 * anything.
 */
package com.wj.unitytool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        tool tool = new tool();
        // Boolean.getBoolean is true only when the isTest property equals "true", ignoring case;
        // an unset property gives false.
        tool.gdpr(activity, Boolean.getBoolean("isTest"));
        tool.setVibrator(activity, Integer.getInteger("ms", 300));
        tool.showToast(activity, System.getProperty("toast", "Hello from Unity"));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("vibrator: " + shadowOf(vibrator).getMilliseconds() + " ms");
    }
}

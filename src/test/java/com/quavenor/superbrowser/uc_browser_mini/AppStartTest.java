/*
 * Checks the start path under Robolectric. The first test checks that the package's launcher
 * intent names the splash screen, that the splash sets its window flags, and that it waits exactly
 * 8000 ms of main-looper time before starting StartActivity and finishing. The second test checks
 * that StartActivity's button opens the calculator. Both tests read the started intent from the
 * activity's shadow, so the next screen is never actually built.
 */
package com.quavenor.superbrowser.uc_browser_mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSplashOpensStartActivityAfterItsTimer() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        // Taken before setup so that the 8000 ms are counted from the activity's creation, not
        // from when setup returns.
        long created = SystemClock.uptimeMillis();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // Masking with only these two flags checks that both are set, whatever other window flags
        // the activity carries.
        int wanted = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(wanted, splash.getWindow().getAttributes().flags & wanted);

        // Setting the activity up runs its first frames, which moves the clock on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 7999 - SystemClock.uptimeMillis()));
        // At 7999 ms after creation nothing has been started yet and the splash is still alive.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // The last millisecond reaches the 8000 ms mark, when the splash must both start
        // StartActivity and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startButtonOpensCalculator() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.open_calculator).performClick();
        // Clicking the button is enough; no looper idling is needed for the intent to be recorded.
        assertEquals(CalculateActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}

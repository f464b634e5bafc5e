/*
 * Drives CalculateActivity under Robolectric the way a user would. Tapping an image opens a date
 * picker, and the chosen date fills three of six text fields. The calculate button either shows a
 * toast when a date is missing or opens a popup whose twelve fields are read back as trimmed
 * strings. The pick, calculate and texts helpers carry each case along that path, starting from a
 * fresh activity made in setUp. The expected values cover borrowed days and months, a same-month
 * span, a total too large for an int, and a daylight-saving change.
 */
package com.quavenor.superbrowser.uc_browser_mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CalculateActivityTest {

    /** The popup's fields in reading order: breakdown, countdown, then the totals. */
    private static final int[] POPUP = {R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView10,
            R.id.textView11, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView28,
            R.id.textView30, R.id.textView32};

    private CalculateActivity activity;

    @Before
    public void setUp() {
        // Rebuilt before every test, so picked dates, toasts and dialogs never carry over between
        // cases.
        activity = Robolectric.buildActivity(CalculateActivity.class).setup().get();
    }

    @Test
    public void showsBannerAndWebView() {
        FrameLayout adContainer = activity.findViewById(R.id.ad_view_container);
        // Only the first child is checked, so the activity must put the banner view ahead of
        // anything else in that container.
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://www.google.com", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void pickedDatesLandInTheirFields() {
        pick(R.id.ivtoday, 2024, 3, 1);
        pick(R.id.ivbirth, 2000, 5, 20);
        // t1 to t3 hold the first picker's month, day and year, and t4 to t6 the second's, with
        // the month shown 1-based as it was picked.
        assertEquals(Arrays.asList("3", "1", "2024", "5", "20", "2000"),
                texts(activity.getWindow(), R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6));
    }

    @Test
    public void calculateShowsBreakdownCountdownAndTotals() {
        // 2024-03-01 against 2024-02-01 gives 0 years, 1 month and 0 days, with 11 months 0 days
        // counting down. The totals read days, months, years, weeks, hours, minutes and seconds:
        // 29 leap-February days make 4 whole weeks, 29×24=696 hours, 41760 minutes and 2505600
        // seconds.
        assertEquals(Arrays.asList("0", "1", "0", "11", "0", "29", "1", "0", "4", "696", "41760", "2505600"),
                calculate(2024, 3, 1, 2024, 2, 1));
    }

    @Test
    public void calculateWithoutBothDatesOnlyToasts() {
        // With no dates picked, the button only shows this toast.
        activity.findViewById(R.id.cal).performClick();
        assertEquals("Please Enter Date", ShadowToast.getTextOfLatestToast());
        pick(R.id.ivtoday, 2024, 3, 1);
        activity.findViewById(R.id.cal).performClick();
        // A second toast, and no dialog newer than the date picker, show that one date is still
        // not enough to open the popup.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    @Test
    public void backFinishes() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The first case traced: day 10 is below 20, so 29 days are borrowed and 39-20=19. Month 3-1=2
     * is below 5, so a year is borrowed and 14-5=9. Years come to 2023-2000=23.
     */
    @Test
    public void breakdownBorrowsDaysAndMonths() {
        // Earlier month and day: a year and a month are borrowed, February 2024's 29 days; the countdown runs to April.
        assertEquals(Arrays.asList("23", "9", "19", "2", "11"), calculate(2024, 3, 10, 2000, 5, 20).subList(0, 5));
        // Later month, earlier day: only a month is borrowed, June's 30 days.
        assertEquals(Arrays.asList("0", "3", "15"), calculate(2024, 7, 5, 2024, 3, 20).subList(0, 3));
        // A 31st counted past a shorter February is one month and one day.
        assertEquals(Arrays.asList("0", "1", "1"), calculate(2024, 3, 1, 2024, 1, 31).subList(0, 3));
    }

    @Test
    public void sameMonthFoldsIntoAYearAndLongSpansKeepPositiveSeconds() {
        // From 1950-01-01 to 2024-01-01 the span is 74 years and 0 months, yet the countdown reads
        // 12 months, not 0. 74×365 plus 18 leap days is 27028 days, and 27028×86400=2335219200
        // seconds is above Integer.MAX_VALUE, so a 32-bit count would wrap negative.
        assertEquals(Arrays.asList("74", "0", "0", "12", "0", "27028", "888", "74", "3861", "648672", "38920320",
                "2335219200"), calculate(2024, 1, 1, 1950, 1, 1));
    }

    @Test
    public void daylightSavingChangeKeepsWholeDays() {
        TimeZone zone = TimeZone.getDefault();
        // New York moves its clocks forward in March, so January 1 to June 1 is 152 days less one
        // hour in local milliseconds; the test expects 31+29+31+30+31=152 whole days, not a
        // truncated 151.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals("152", calculate(2024, 6, 1, 2024, 1, 1).get(5));
        } finally {
            // Restored in finally because the default zone is process-wide and would leak into
            // later tests even when the assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    /** Picks year-month-day, month 1-based, in the date picker that the image opens. */
    private void pick(int imageId, int year, int month, int day) {
        activity.findViewById(imageId).performClick();
        // Lets the click's work on the main looper finish, so the picker is showing before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, hence the minus one.
        picker.updateDate(year, month - 1, day);
        // The positive button hands the date to the picker's listener; the idle after it runs
        // anything that listener posted.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> calculate(int year1, int month1, int day1, int year2, int month2, int day2) {
        pick(R.id.ivtoday, year1, month1, day1);
        pick(R.id.ivbirth, year2, month2, day2);
        activity.findViewById(R.id.cal).performClick();
        // After a successful calculate, the newest dialog is the result popup, not the last date
        // picker.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Its views are still reachable through its window after it is dismissed.
        popup.dismiss();
        return texts(popup.getWindow(), POPUP);
    }

    private static List<String> texts(Window window, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            // Trimmed, so any spacing the activity writes around the numbers does not affect the
            // comparisons.
            texts.add(((TextView) window.findViewById(id)).getText().toString().trim());
        }
        return texts;
    }
}

/*
 * Lets the user pick two dates and shows the span between them in a popup, under a banner ad and
 * an embedded web page. The two static nested date-picker fragments write the chosen month, day
 * and year into the static TextViews t1/t12/t13 and t14/t15/t16, so onCreate must bind those views
 * before either picker reports a date. The calculate click listener reads those texts back as
 * integers and builds a years-months-days breakdown by borrowing. It also works out the months and
 * days left until the year count rises, and totals in days, weeks, months, hours, minutes and
 * seconds, all written into popup views held in more static fields.
 */
package com.quavenor.superbrowser.uc_browser_mini;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Compares two picked dates. The first (t1/t12/t13) is treated as the later date and the second
 * (t14/t15/t16) as the earlier; the breakdown is shown in a popup dialog.
 */
public class CalculateActivity extends Activity {

    /**
     * Static so the static picker fragments can write into them. The click handler treats the
     * month views reading "MM" as a date not yet picked.
     */
    public static TextView t1, t12, t13, t14, t15, t16;
    public static TextView t10, t11;
    ImageView calculateImage;
    ImageView todayImage, birthImage, extraImage;
    /**
     * Rebound to the views of a new popup on every calculate click, so they only point at the
     * latest dialog.
     */
    public static TextView t3, t4, t5, t6, t7, t8, t9;
    public static TextView t28, t30, t32;
    FrameLayout adContainerView;
    AdView adView;

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_calculator);
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // The AdView is built in code and added to the container before loadBanner sets its size
        // and requests an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_second));
        adContainerView.addView(adView);
        loadBanner();
        //---START: WEBVIEW---
        final WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient()); // Keep navigation inside this WebView
        webView.loadUrl("https://www.google.com");
        webView.getSettings().setJavaScriptEnabled(true);

        //---END: WEBVIEW---
        t1 = findViewById(R.id.t1);
        t12 = findViewById(R.id.t2);
        t13 = findViewById(R.id.t3);
        t14 = findViewById(R.id.t4);
        t15 = findViewById(R.id.t5);
        t16 = findViewById(R.id.t6);
        todayImage = findViewById(R.id.ivtoday);
        birthImage = findViewById(R.id.ivbirth);
        calculateImage = findViewById(R.id.cal);
        calculateImage.setOnClickListener(new View.OnClickListener() {
            // Fields of the anonymous listener, overwritten on every click before use.
            int day1, day2, month1, month2, year1, year2;
            @Override
            public void onClick(View view) {

                // Both month views still read "MM", so neither date has been picked.
                if (t1.getText().toString().equals("MM") && t14.getText().toString().equals("MM")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Date", Toast.LENGTH_LONG).show();
                } else if (!t1.getText().toString().equals("MM") && !t14.getText().toString().equals("MM")) {
                    // A new dialog is built on every click, and the static popup fields are
                    // pointed at its views before any text is set.
                    final Dialog dialog = new Dialog(CalculateActivity.this, R.style.DialogCustomTheme);
                    dialog.setContentView(R.layout.popup);
                    t3 = dialog.findViewById(R.id.textView3);
                    t4 = dialog.findViewById(R.id.textView4);
                    t5 = dialog.findViewById(R.id.textView5);
                    t6 = dialog.findViewById(R.id.textView6);
                    t7 = dialog.findViewById(R.id.textView7);
                    t8 = dialog.findViewById(R.id.textView8);
                    t9 = dialog.findViewById(R.id.textView9);
                    t10 = dialog.findViewById(R.id.textView10);
                    t11 = dialog.findViewById(R.id.textView11);
                    t28 = dialog.findViewById(R.id.textView28);
                    t30 = dialog.findViewById(R.id.textView30);
                    t32 = dialog.findViewById(R.id.textView32);
                    String month1Text = t1.getText().toString();
                    String day1Text = t12.getText().toString();
                    String year1Text = t13.getText().toString();
                    String month2Text = t14.getText().toString();
                    String day2Text = t15.getText().toString();
                    String year2Text = t16.getText().toString();
                    // The guard above checks only the month texts; parseInt throws
                    // NumberFormatException if any of these texts is not a plain integer.
                    year1 = Integer.parseInt(year1Text);
                    month1 = Integer.parseInt(month1Text);
                    day1 = Integer.parseInt(day1Text);
                    year2 = Integer.parseInt(year2Text);
                    month2 = Integer.parseInt(month2Text);
                    day2 = Integer.parseInt(day2Text);
                    // The deprecated Date constructor takes years since 1900 and a 0-based month,
                    // and gives local midnight of that day.
                    Date date2 = new Date(year2 - 1900, month2 - 1, day2);
                    Date date1 = new Date(year1 - 1900, month1 - 1, day1);
                    // The month before the first date's month: month1 is 1-based and Calendar
                    // months are 0-based.
                    Calendar calendar = new GregorianCalendar(year1, month1 - 2, 1);
                    // maxDay is that month's length, and at least day2, so that a 31st counted past
                    // a shorter month gives no negative days. The branches below borrow it as the
                    // days of one month.
                    int maxDay = Math.max(calendar.getActualMaximum(Calendar.DAY_OF_MONTH), day2);
                    int diff_year, diff_month, diff_day;
                    // Earlier-or-same month with an earlier day borrows a year and a month. For
                    // example, 2024-03-10 against 2000-05-20 with maxDay 29 gives 23 years, 9
                    // months, 19 days.
                    if (month1 <= month2 && day1 < day2) {
                        diff_year = (year1 - year2 - 1);
                        diff_month = (12 - month2 + month1 - 1);
                        diff_day = (day1 + (maxDay - day2));
                        if (diff_month == 12) {
                            diff_year++;
                            diff_month = 0;
                        }
                    } else if (month1 <= month2 && day1 >= day2) {
                        diff_year = (year1 - year2 - 1);
                        diff_month = (12 - month2 + month1);
                        diff_day = (day1 - day2);
                        if (diff_month == 12) {
                            diff_year++;
                            diff_month = 0;
                        }
                    } else if (month1 > month2 && day1 < day2) {
                        // A later month with an earlier day borrows a month. For example, months 7
                        // and 3, days 5 and 20, maxDay 30 give 3 months and 15 days.
                        diff_year = (year1 - year2);
                        diff_month = (month1 - month2 - 1);
                        diff_day = (day1 + (maxDay - day2));
                    } else if (month1 > month2 && day1 >= day2) {
                        // No borrowing is needed, so each part is a plain subtraction.
                        diff_year = (year1 - year2);
                        diff_month = (month1 - month2);
                        diff_day = (day1 - day2);
                    } else {
                        diff_day = 0;
                        diff_month = 0;
                        diff_year = 0;
                    }
                    t3.setText(" " + diff_year);
                    t4.setText(" " + diff_month);
                    t5.setText(" " + diff_day);
                    // With months 1..12 from the pickers, diff_month stays 0..11. So
                    // monthsToNextYear is 1..12 and this block runs.
                    int monthsToNextYear = 12 - diff_month;
                    if (monthsToNextYear > 0) {
                        // One month fewer than monthsToNextYear, because diff_day already covers
                        // part of a month.
                        int cal_month = monthsToNextYear - 1;
                        // month1 is 1-based, so as a 0-based Calendar month it names the month
                        // after the first date's month; the calendar is lenient by default, so
                        // month1 = 12 rolls to January of the next year.
                        GregorianCalendar cal = new GregorianCalendar(year1, month1, 1);
                        int monthmax = cal.getActualMaximum(Calendar.DATE);
                        int countdownDays = monthmax - diff_day;
                        // diff_day is 0, so the partial month is really a whole one. For example,
                        // diff_month 9 and diff_day 0 give 3 months and 0 days. With diff_day 19
                        // and a 30-day month they give 2 months and 11 days instead.
                        if (countdownDays == monthmax) {
                            cal_month++;
                            countdownDays = 0;
                        }
                        t10.setText(" " + cal_month);
                        t11.setText(" " + countdownDays);
                        // Milliseconds from the second (earlier) date's midnight to the first
                        // date's midnight; negative if the first date is earlier.
                        long diff2 = date1.getTime() - date2.getTime();
                        // A day is 86,400,000 ms. Rounding keeps whole days where a daylight-saving
                        // change adds or drops an hour between the two local midnights.
                        int diffDays = (int) Math.round(diff2 / (24 * 60 * 60 * 1000.0));
                        // Integer division drops leftover days, so 45 days is 6 weeks.
                        int diffweek = diffDays / 7;
                        GregorianCalendar start = new GregorianCalendar();
                        start.setTime(date2);
                        GregorianCalendar end = new GregorianCalendar();
                        end.setTime(date1);
                        // Counts calendar year and month boundaries, not whole elapsed periods.
                        // For 2000-05-20 to 2024-03-10 this gives 24 years and 24 * 12 + 2 - 4 =
                        // 286 months, while the borrowed breakdown gives 23 years.
                        int diffyear = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
                        int diffmonth = diffyear * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
                        // Hours and minutes are whole-day multiples of diffDays; the time of day
                        // plays no part.
                        int diffHour = diffDays * 24;
                        int diffMin = diffHour * 60;
                        // diffsec is diffDays * 86,400, held in a long so that spans past 24,855
                        // days, about 68 years, do not wrap.
                        long diffsec = diffMin * 60L;
                        t6.setText(" " + diffDays);
                        t7.setText(" " + diffmonth);
                        t8.setText(" " + diffyear);
                        t9.setText(" " + diffweek);
                        t28.setText(" " + diffHour);
                        t30.setText(" " + diffMin);
                        t32.setText(" " + diffsec);
                    }
                    // Shown only after every text is set.
                    dialog.show();
                }

                 else {
                    Toast.makeText(getApplicationContext(), "Please Enter Date", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sizes the banner from the screen width before loading, since an AdView needs its size set
     * before loadAd.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Converts the display width from pixels to density-independent pixels, which the adaptive
     * banner size expects. For example, 1080 px at density 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Opens the picker that fills the first date (t1/t12/t13), which the calculation treats as the
     * later date.
     */
    public void selectDate(View v) {
        DialogFragment newFragment = new SelectDateFragment();
        newFragment.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Opens the picker that fills the second date (t14/t15/t16), which the calculation treats as
     * the earlier date.
     */
    public void takeDate(View v) {
        DialogFragment newFragment = new takeDateFragment();
        newFragment.show(getFragmentManager(), "DatePicker");
    }

    /**
     * Static, so it holds no reference to the activity and reaches the views only through the
     * outer class's static fields.
     */
    public static class takeDateFragment extends DialogFragment
            implements
            DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as default date
            final Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // Opens on today's date; the month stays 0-based here, as DatePickerDialog expects.
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker reports a 0-based month, so adding 1 stores the 1-based month the
            // calculation parses.
            populateSetDate(year, month + 1, day);
        }

        private void populateSetDate(int year, int month, int day) {
            t14.setText("" + month);
            t15.setText("" + day);
            t16.setText("" + year);
        }
    }

    /**
     * Same as takeDateFragment, but it writes the first date's views.
     */
    public static class SelectDateFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Converted to the 1-based month that the month1 arithmetic expects.
            populateSetDate(year, month + 1, day);
        }

        private void populateSetDate(int year, int month, int day) {
            t1.setText("" + month);
            t12.setText("" + day);
            t13.setText("" + year);
        }
    }
}

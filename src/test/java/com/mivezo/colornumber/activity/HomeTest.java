/*
 * Checks the home screen through repeated launches against the server: the rating prompt, the
 * daily import quota, the inactive-app screen and new-app popup, the promoted app, menu
 * navigation, hourly beans, purchases and ads. Stored preferences persist between launches within
 * a test, so each launch sees what earlier ones wrote. Each lastStarted check reads the newest
 * intent the app started.
 */
package com.mivezo.colornumber.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.mivezo.colornumber.SandBoxDemoApplication;
import com.mivezo.colornumber.model.Data;
import com.mivezo.colornumber.pixel.ImportImageActivity;
import com.mivezo.colornumber.pixel.MyWorkActivity;
import com.mivezo.colornumber.pixel.UserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TimeZone;

import billing.BillingService;
import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

public class HomeTest extends AppHost {

    /**
     * Prefix of a store listing URL; the tests append a package name to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void ratingPromptFromSecondLaunchUntilRate() throws Exception {
        launch();
        // The first launch shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The second launch shows the prompt, and its positive button opens this app's own store
        // page.
        FirstActivity home = launch();
        tapDialog();
        assertEquals(STORE + home.getPackageName(), lastStarted().getDataString());
        Dialog shown = ShadowDialog.getLatestDialog();
        // After the rating, a further launch shows no new dialog, so the latest dialog is still
        // the one already shown.
        launch();
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void dailyImportQuota() throws Exception {
        // The first launch grants an import quota of one and labels the button IMPORT IMAGE; once
        // the quota is used up, the label shows the daily allowance instead.
        assertEquals("IMPORT IMAGE", launch().txtImport.getText().toString());
        assertEquals(1, spf.getNumImport());
        spf.setNumImport(0);
        assertEquals("1 PICS IMPORT DAILY", launch().txtImport.getText().toString());
        // An old daily date with a stored time far in the future makes the clock seem to have run
        // backward, and the next launch must not refill the quota.
        spf.setDaily("01-01-2000");
        spf.setTime(Long.MAX_VALUE);
        launch();
        assertEquals("a clock set back keeps the quota", 0, spf.getNumImport());
        // With the time reset and a subscription active, the refill gives 5 instead of 1.
        spf.setTime(0);
        spf.setSubOk(true);
        launch();
        assertEquals(5, spf.getNumImport());
    }

    @Test
    public void inactiveAppScreenAndNewAppPopup() throws Exception {
        launch();
        // The launch starts AppRemoveActivity, and its remove button opens the store page of the
        // package com.example.colorbynumber2.
        AppRemoveActivity remove = start(AppRemoveActivity.class, lastStarted());
        remove.findViewById(R.id.button_remove).performClick();
        assertEquals(STORE + "com.example.colorbynumber2", lastStarted().getDataString());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // By now the stored new-app count has gone from its default of 1 to 0.
        assertEquals(0, spf.getNumNewApp());
        // Tapping the popup's layout opens linkAppNew and dismisses the popup.
        popup.getContentView().findViewById(R.id.id_watch_light_layout).performClick();
        assertEquals(SandBoxDemoApplication.linkAppNew, lastStarted().getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void promotedAppNameAndStoreLink() throws Exception {
        FirstActivity home = launch();
        // appIndex picks which fetched app is promoted; its name is shown and the download button
        // opens the store page of its package.
        Data app = SandBoxDemoApplication.listApp.get(home.appIndex);
        assertEquals(app.getName(), home.txt_unicorn.getText().toString());
        home.unicornDownload.performClick();
        assertEquals(STORE + app.getPackage1(), lastStarted().getDataString());
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        FirstActivity home = launch();
        // Each row pairs a home-screen view with the activity its click must start.
        Object[][] routes = {{home.userwork, com.mivezo.coloringbook.activity.FirstActivity.class},
                {home.myWork, MyWorkActivity.class}, {home.users, UserActivity.class}, {home.rate, GameActivity.class},
                {home.start, SelectCategoryOnlineActivity.class}, {home.online_art, SelectCategoryActivity.class},
                {home.layoutImport, ImportImageActivity.class}, {home.imageBook, ImageBookActivity.class},
                {home.remove_ads, ShopingActivity.class}};
        // With checkActivities on, starting an activity not declared in the manifest throws, so
        // each route is also checked for a manifest entry.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Object[] route : routes) {
            ((View) route[0]).performClick();
            assertEquals(((Class<?>) route[1]).getName(), lastStarted().getComponent().getClassName());
        }
        // With no active network, the online start button asks first, and confirming the dialog
        // opens the offline category screen instead.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.start.performClick();
        tapDialog();
        assertEquals(SelectCategoryActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void hourlyBeansWithCountdown() throws Exception {
        FirstActivity home = launch();
        home.rate.performClick();
        // Right after launch the receive button is hidden; once time_receive is a full hour old,
        // the next game screen offers it.
        assertEquals(View.GONE, start(GameActivity.class, lastStarted()).receive.getVisibility());
        spf.setTimeReceive(System.currentTimeMillis() - 3600000);
        home.rate.performClick();
        GameActivity game = start(GameActivity.class, lastStarted());
        game.receive.performClick();
        // The tap shows 7 beans, opens a dialog and hides the button again.
        assertEquals("7", game.numBean.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, game.receive.getVisibility());
        // In a zone whose UTC offset includes a half hour, the countdown must still read 59:58 two
        // seconds after the tap. setDefault(null) then returns the JVM to its own default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("59:58", game.timeBean.getText().toString());
        TimeZone.setDefault(null);
    }

    @Test
    public void purchasesAnswerUnpaidUnlessATestPays() throws Exception {
        // Clicking item 0 of each shop list while billing answers unpaid grants nothing, even
        // after a later launch.
        ListActivity beans = start(ShopBean.class, null);
        ListActivity subscription = start(ShopingActivity.class, null);
        shadowOf(beans.getListView()).performItemClick(0);
        shadowOf(subscription.getListView()).performItemClick(0);
        launch();
        assertEquals(0, spf.getNumBean());
        assertEquals(1, spf.getNumImport());
        // setPaidForTest makes BillingService answer paid; the finally block switches it back so
        // later tests get unpaid answers even if a click throws.
        BillingService.setPaidForTest(true);
        try {
            shadowOf(beans.getListView()).performItemClick(0);
            shadowOf(subscription.getListView()).performItemClick(0);
        } finally {
            BillingService.setPaidForTest(false);
        }
        // The paid bean purchase adds 50 beans, and the subscription sets sub_ok.
        assertEquals(50, spf.getNumBean());
        assertTrue(spf.isSubOk());
    }

    @Test
    public void adsShowUnlessSubscribed() throws Exception {
        FirstActivity home = launch();
        // Leaving a game shows the ad, seen here as the toast "Ad"; once subscribed, opening the
        // game shows no toast at all.
        start(GameActivity.class, null).onBackPressed();
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        spf.setSubOk(true);
        ShadowToast.reset();
        home.rate.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}

/*
 * Base class for the Robolectric tests. Once per test class it starts StandInServer on the port
 * given by the stub.port system property. It also gives subclasses helpers to drive the app.
 * waitFor advances the main looper in 10 ms steps until a condition holds. launch uses it twice:
 * to start the launcher activity only after the application's list of apps has arrived, and then
 * until that activity has its own list. lastStarted reads and then clears the started intents, so
 * each check sees only what was started since the last call.
 */
package com.mivezo.colornumber.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.mivezo.colornumber.SandBoxDemoApplication;
import com.mivezo.colornumber.tools.SandboxSPF;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.StandInServer;

/**
 * Runs the app in Robolectric against the stand-in server, whose port and URL settings the build
 * passes as system properties.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    /**
     * The same singleton the app uses, so tests can preset or read stored values directly.
     */
    protected final SandboxSPF spf = SandboxSPF.getInstance();

    @BeforeClass
    public static void startServer() {
        try {
            // An IOException, for example when a server started for an earlier test class still
            // holds the port, is ignored and the running server is reused.
            StandInServer.start(Integer.getInteger("stub.port"));
        } catch (IOException alreadyRunning) {
        }
    }

    /**
     * Runs the main looper, and the clock 10 ms a turn, until the condition holds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Stops after at most 500 turns, about 5 seconds of clock, without failing; the caller's
        // later assertions catch a condition that never held.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Sleeping for real as well lets work on other threads move forward between looper
            // turns.
            Thread.sleep(10);
        }
    }

    public static void tapDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the button click posted before the test checks their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tapItem(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out its holders; findViewHolderForAdapterPosition
        // gives null for a position that has not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static Intent lastStarted() {
        // Null when nothing has been started since the last clear.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return last;
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * Starts the launcher activity once the app's start fetch is in; waits for the activity's own.
     */
    public static FirstActivity launch() throws Exception {
        waitFor(() -> !SandBoxDemoApplication.listApp.isEmpty());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launcher intent in the manifest; the cast throws if that class
        // is not FirstActivity.
        final FirstActivity home = (FirstActivity) start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        waitFor(() -> home.listApp != null);
        return home;
    }
}

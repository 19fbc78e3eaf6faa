/*
 * Keeps the app's flags, counters and user fields in the SharedPreferences file named "sandbox",
 * behind one shared instance with a typed getter and, for most keys, a setter. Every call looks
 * the preferences up again through SandBoxDemoApplication.getContext(), so the application context
 * must exist before any method runs. Writes use apply(), which updates the in-memory values at
 * once and saves to disk in the background.
 */
package com.mivezo.colornumber.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivezo.colornumber.SandBoxDemoApplication;

/**
 * The app's settings and counters, kept in SharedPreferences.
 */
public class SandboxSPF {

    /**
     * Created eagerly and holds no state of its own, so every caller works on the same preferences
     * file.
     */
    private static final SandboxSPF INSTANCE = new SandboxSPF();

    public static SandboxSPF getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call rather than kept in a field, so the class never holds a context.
     */
    private SharedPreferences sp() {
        return SandBoxDemoApplication.getContext().getSharedPreferences("sandbox", Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit() {
        return sp().edit();
    }

    /**
     * Defaults differ by key: first_open reads true until it is set and num_new_app reads 1; every
     * other flag reads false, every other number reads 0 and every string reads empty.
     */
    public boolean isUserFirstOpen() { return sp().getBoolean("first_open", true); }
    public void setUserFirstOpen(boolean value) { edit().putBoolean("first_open", value).apply(); }
    public boolean isUserRateUs() { return sp().getBoolean("rate_us", false); }
    public void setUserRateUs(boolean value) { edit().putBoolean("rate_us", value).apply(); }
    public boolean isDownloadApp() { return sp().getBoolean("download_app", false); }
    /**
     * isDownloadApp and getScore have no setter in this class, so here they can only be read.
     */
    public boolean isSubOk() { return sp().getBoolean("sub_ok", false); }
    public void setSubOk(boolean value) { edit().putBoolean("sub_ok", value).apply(); }
    public long getTime() { return sp().getLong("time", 0); }
    /**
     * time and time_receive store whatever long the caller passes; the tests write values based on
     * System.currentTimeMillis() to time_receive.
     */
    public void setTime(long value) { edit().putLong("time", value).apply(); }
    public String getDaily() { return sp().getString("daily", ""); }
    public void setDaily(String value) { edit().putString("daily", value).apply(); }
    public int getNumImport() { return sp().getInt("num_import", 0); }
    public void setNumImport(int value) { edit().putInt("num_import", value).apply(); }
    public int getNumNewApp() { return sp().getInt("num_new_app", 1); }
    public void setNumNewApp(int value) { edit().putInt("num_new_app", value).apply(); }
    public String getUserId() { return sp().getString("user_id", ""); }
    public void setUserId(String value) { edit().putString("user_id", value).apply(); }
    public String getUserName() { return sp().getString("user_name", ""); }
    public void setUserName(String value) { edit().putString("user_name", value).apply(); }
    public int getNumBean() { return sp().getInt("num_bean", 0); }
    public void setNumBean(int value) { edit().putInt("num_bean", value).apply(); }
    public int getScore() { return sp().getInt("score", 0); }
    public long getTimeReceive() { return sp().getLong("time_receive", 0); }
    public void setTimeReceive(long value) { edit().putLong("time_receive", value).apply(); }
}

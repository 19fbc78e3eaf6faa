package com.unity3d.ads;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the Unity Ads SDK (not served here). It shows no real ad: show() puts up an
 * "Ad" toast and runs the listener's start and finish callbacks.
 */
public final class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final String PLACEMENT = "video";
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        // Ready at once; the real SDK calls this only after loading an ad.
        listener.onUnityAdsReady(PLACEMENT);
    }

    public static boolean isReady() {
        return listener != null;
    }

    public static void show(Activity activity) {
        listener.onUnityAdsStart(PLACEMENT);
        Toast.makeText(activity, "Ad", Toast.LENGTH_SHORT).show();
        listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
    }
}

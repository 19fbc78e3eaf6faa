/*
 * Fetches the server app list once per process: onCreate clears listApp and enqueues the request,
 * so readers can find the list empty until the response arrives, and it stays empty if the request
 * fails. The coloring screen leaves its finished game, its tap order and the saved file name in
 * the static fields for the replay screen to read. showAds can show nothing until setFirstActivity
 * has registered an activity.
 */
package com.mivezo.colornumber;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mivezo.colornumber.host.Service;
import com.mivezo.colornumber.model.Data;
import com.mivezo.colornumber.model.DataResponse;
import com.mivezo.colornumber.tools.PixelGameTool;
import com.mivezo.colornumber.tools.SandboxSPF;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds what the screens share: the server app list fetched at start, the last coloring for its
 * replay, and the ads. The two base URLs are settings: the system properties dataUrl and pixelUrl
 * override them.
 */
public class SandBoxDemoApplication extends Application {

    public static String dataUrl = System.getProperty("dataUrl", "https://coloring-data.example/");
    public static String pixelUrl = System.getProperty("pixelUrl", "http://pixelapi.example/colorpixel/public/api/v1/");
    /**
     * Filled only from the response callback. It stays empty on a failed request or an
     * unsuccessful status.
     */
    public static List<Data> listApp = new ArrayList<>();
    public static String linkAppNew = "https://play.google.com/store/apps/details?id=com.pixelart.coloringbook.colorbynumber";
    public static PixelGameTool pixelGameTool;
    /**
     * Written by ColoringActivity.finishGame just before it opens the replay screen, together with
     * pixelGameTool and bitmapContentUrl. All three are null until a game has been finished.
     */
    public static ArrayList<Integer> clickSquareList;
    public static String bitmapContentUrl;
    private static Context context;
    private static Activity firstActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        listApp.clear();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(dataUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // enqueue runs the call in the background and delivers the callback later, so onCreate
        // returns before the list is filled.
        retrofit.create(Service.class).getDataApp().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    listApp.addAll(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static void setFirstActivity(Activity activity) {
        firstActivity = activity;
    }

    /**
     * Shows an interstitial on the home screen's activity, unless the user is subscribed.
     */
    public static void showAds() {
        // All three conditions must hold: no subscription, a registered activity, and an ad that
        // is ready. Otherwise the call does nothing.
        if (!SandboxSPF.getInstance().isSubOk() && firstActivity != null && UnityAds.isReady()) {
            UnityAds.show(firstActivity);
        }
    }

    public static void showAdsFacebook() {
        showAds();
    }
}

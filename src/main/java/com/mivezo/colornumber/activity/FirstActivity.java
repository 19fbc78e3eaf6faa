/*
 * Acts as the app's home screen. It routes button taps to other screens, picks a promoted app to
 * advertise, resets a daily image-import allowance, and fetches a remote app list. onCreate wires
 * the buttons and decides whether to ask for a rating. It then starts Unity Ads and the
 * asynchronous fetch in getDataResponse. When the fetch returns, it may redirect to
 * AppRemoveActivity or show the promo popup in showApp. Persistent flags and counters live in
 * SandboxSPF. The promoted app comes from SandBoxDemoApplication.listApp, not from the fetched
 * listApp field.
 */
package com.mivezo.colornumber.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivezo.colornumber.SandBoxDemoApplication;
import com.mivezo.colornumber.host.Service;
import com.mivezo.colornumber.model.Data;
import com.mivezo.colornumber.model.DataResponse;
import com.mivezo.colornumber.pixel.ImportImageActivity;
import com.mivezo.colornumber.pixel.MyWorkActivity;
import com.mivezo.colornumber.pixel.UserActivity;
import com.mivezo.colornumber.tools.SandboxSPF;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FirstActivity extends Activity implements View.OnClickListener, IUnityAdsListener {

    Button start;
    Button rate;
    Button userwork;
    Button myWork;
    Button remove_ads;
    Button online_art;
    Button imageBook;
    LinearLayout unicornDownload;
    TextView txt_unicorn;
    Button users;
    LinearLayout layoutImport;
    TextView txtImport;
    boolean isRate;
    /**
     * Filled only by a successful getDataResponse, so it is null until then. It is separate from
     * SandBoxDemoApplication.listApp, which drives the promo label and link.
     */
    List<Data> listApp;
    /**
     * -1 means no promoted app has been picked. onClick then uses a fixed store link, and onResume
     * tries the pick again.
     */
    int appIndex=-1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_first_activity);
        SandBoxDemoApplication.setFirstActivity(this);

        start = findViewById(R.id.start);
        rate = findViewById(R.id.rate);
        userwork = findViewById(R.id.user_work);
        remove_ads = findViewById(R.id.remove_ads);
        online_art = findViewById(R.id.online_art);
        imageBook = findViewById(R.id.user_work11);
        unicornDownload = findViewById(R.id.unicorn_download);

        txt_unicorn=findViewById(R.id.txt_unicorn);
        users = findViewById(R.id.users);
        myWork = findViewById(R.id.my_work);
        layoutImport=findViewById(R.id.layout_import);
        txtImport=findViewById(R.id.text_import);

        start.setOnClickListener(this);
        rate.setOnClickListener(this);
        userwork.setOnClickListener(this);
        myWork.setOnClickListener(this);
        remove_ads.setOnClickListener(this);
        online_art.setOnClickListener(this);
        imageBook.setOnClickListener(this);
        users.setOnClickListener(this);
        layoutImport.setOnClickListener(this);
        unicornDownload.setOnClickListener(this);

        // On the very first launch the flag is only cleared. On every later onCreate the rate
        // dialog appears until the user taps RATE, which sets isUserRateUs. Any exception raised
        // while showing the dialog is swallowed.
        if (SandboxSPF.getInstance().isUserFirstOpen()) {
            SandboxSPF.getInstance().setUserFirstOpen(false);
        } else {
            if (!SandboxSPF.getInstance().isUserRateUs()) {
                try {
                    showRateDialog();
                } catch (Exception e) {

                }
            }

        }
        if(SandboxSPF.getInstance().isUserRateUs()){
            if(!SandboxSPF.getInstance().isDownloadApp()){
            }
        }
        // The size check prevents an integer modulo by zero. nextInt(80)+2 gives 2..81, and the
        // modulo folds it into range. Example: with 3 apps and a draw of 10, appIndex = 10 % 3 =
        // 1.
        if(SandBoxDemoApplication.listApp.size()>0){
            Random r = new Random();
            int i1 = r.nextInt(80) + 2;
            appIndex=i1%SandBoxDemoApplication.listApp.size();

            txt_unicorn.setText(SandBoxDemoApplication.listApp.get(appIndex).getName());
        }
        // Refills the import allowance at most once per calendar day, using a dd-MM-yyyy string in
        // the default time zone. Both conditions must hold: the clock must be past the stored
        // time, and today's string must differ from the stored one. Subscribers get 5 imports,
        // others 1. Reopening on the same day leaves the remaining count untouched.
        long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date resultdate = new Date();
        String time = sdf.format(resultdate);
        if(now>SandboxSPF.getInstance().getTime()){
            if(!time.equals(SandboxSPF.getInstance().getDaily())) {
                if (SandboxSPF.getInstance().isSubOk()) {
                    SandboxSPF.getInstance().setNumImport(5);
                } else {
                    SandboxSPF.getInstance().setNumImport(1);
                }
                SandboxSPF.getInstance().setTime(now);
                SandboxSPF.getInstance().setDaily(time);
            }

        }
        // Registers this activity as the ads listener. All four IUnityAdsListener callbacks below
        // are empty, so ad events cause no reaction here.
        UnityAds.initialize(this, //Activity
                "YOUR_UNITY_GAME_ID", //gameId
                this); //default IUnityAdsListener
        getDataResponse();
    }

    /**
     * Builds a fresh Retrofit client against SandBoxDemoApplication.dataUrl on each call, with
     * Gson decoding. The request is enqueued asynchronously and runs on every onCreate. Retrofit
     * on Android delivers the callbacks on the main thread, so the UI work inside them runs there.
     */
    public void getDataResponse() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SandBoxDemoApplication.dataUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        service.getDataApp().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Non-successful responses are ignored. A successful one is assumed to carry a
                // body.
                if (response.isSuccessful()) {
                    listApp = response.body().getData();
                    // For each entry whose package equals this app's and whose active value is not
                    // "yes", AppRemoveActivity starts with that entry's change value. The loop
                    // does not stop at the first match, so each matching entry starts its own
                    // screen. Short-circuiting means getActive is only read on matching entries.
                    for(int i=0;i<listApp.size();i++){
                        if(listApp.get(i).getPackageName().equals(getPackageName())&&!listApp.get(i).getActive().equals("yes")){
                            Intent intent=new Intent(FirstActivity.this,AppRemoveActivity.class);
                            intent.putExtra("change",listApp.get(i).getChange());
                            startActivity(intent);
                        }
                    }
                    // Counter of remaining promo popups. Example: a stored value of 2 shows the
                    // popup on two successful fetches, then stops. The decrement happens even when
                    // showApp throws.
                    int num=SandboxSPF.getInstance().getNumNewApp();
                    if(num>0) {
                        try {
                            showApp();

                        } catch (Exception e) {

                        }
                        SandboxSPF.getInstance().setNumNewApp(num-1);
                    }

                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Failures are only logged. listApp keeps its previous value, possibly null.
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    /**
     * Compares the tapped view by identity with each field. The checks are independent ifs, and at
     * most one matches a given view.
     */
    @Override
    public void onClick(View view) {
        if (view == userwork) {
            // The fully qualified name selects a same-named FirstActivity in another package.
            Intent myIntent = new Intent(FirstActivity.this, com.mivezo.coloringbook.activity.FirstActivity.class);
            startActivity(myIntent);
        }
        if (view == myWork) {
            Intent myIntent = new Intent(FirstActivity.this, MyWorkActivity.class);
            startActivity(myIntent);
        }
        if (view == users) {
            Intent myIntent = new Intent(FirstActivity.this, UserActivity.class);
            startActivity(myIntent);
        }
        // Uses getPackage1 of the picked entry for the store link. With no pick (appIndex -1) it
        // falls back to the fixed package.
        if (view == unicornDownload) {

            String link="https://play.google.com/store/apps/details?id=com.pixelart.coloringbook.colorbynumber";
            if(appIndex!=-1)
                link= "https://play.google.com/store/apps/details?id="+SandBoxDemoApplication.listApp.get(appIndex).getPackage1();
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(myIntent);
        }
        // Opens the game hub and asks the application to show an ad at the same time.
        if (view == rate) {
            Intent myIntent = new Intent(FirstActivity.this, GameActivity.class);
            startActivity(myIntent);
            SandBoxDemoApplication.showAdsFacebook();
        }
        // With no connection the offline dialog is offered instead. If showing it throws, this
        // activity finishes.
        if (view == start) {
            if (isNetworkAvailable(FirstActivity.this)) {
                Intent myIntent = new Intent(FirstActivity.this, SelectCategoryOnlineActivity.class);
                startActivity(myIntent);
            } else {
                try {
                    showOfflineDialog();
                } catch (Exception e) {
                    finish();
                }
            }

        }
        if (view == online_art) {
            Intent myIntent = new Intent(FirstActivity.this, SelectCategoryActivity.class);
            startActivity(myIntent);

        }
        if (view == layoutImport) {
            Intent myIntent = new Intent(FirstActivity.this, ImportImageActivity.class);
            startActivity(myIntent);

        }
        // Makes sure a user id and name exist before opening the image book. The id is the random
        // number followed by the millisecond clock as text, e.g. 42 and 1000 give "421000". Both
        // values are saved even when the device turns out to be offline.
        if (view == imageBook) {
            String userid = SandboxSPF.getInstance().getUserId();
            String username = SandboxSPF.getInstance().getUserName();
            if ("".equals(userid)) {
                Random r = new Random();
                int i1 = r.nextInt(686869);
                long now = System.currentTimeMillis();
                SandboxSPF.getInstance().setUserId(i1 + "" + now);
            }
            if ("".equals(username)) {
                username = "Coloring Book";
                SandboxSPF.getInstance().setUserName(username);
            }
            if (isNetworkAvailable(FirstActivity.this)) {
                Intent intent = new Intent(FirstActivity.this, ImageBookActivity.class);
                startActivity(intent);
                SandBoxDemoApplication.showAdsFacebook();
            } else {
                // Unlike the start button, this call is not wrapped in a try.
                showOfflineDialog();
            }

        }
        if (view == remove_ads) {
            Intent intent = new Intent(FirstActivity.this, ShopingActivity.class);
            startActivity(intent);
        }

    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. "Go Offline" opens the offline
     * category screen; "Cancel" only closes the dialog.
     */
    public void showOfflineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FirstActivity.this);
        builder.setTitle("No internet connection");
        builder.setMessage("PLay OFFLINE MODE");
        builder.setCancelable(false);
        builder.setPositiveButton("Go Offline", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(FirstActivity.this, SelectCategoryActivity.class);
                startActivity(intent);
                dialogInterface.dismiss();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * RATE saves the flag before opening the store page, so the dialog never returns after that.
     * Cancel saves nothing, so it reappears on the next launch.
     */
    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FirstActivity.this);
        builder.setTitle("RATE APP");
        builder.setMessage(R.string.dialog_please_rate);
        builder.setCancelable(false);
        builder.setPositiveButton("RATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SandboxSPF.getInstance().setUserRateUs(true);
                String link= "https://play.google.com/store/apps/details?id="+getPackageName();
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(myIntent);
                dialogInterface.dismiss();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * True only when an active network exists and reports itself connected. getActiveNetworkInfo
     * is queried twice.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Runs after onCreate and on every return to this screen, so the import label reflects the
     * count after an import or a daily refill.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(SandboxSPF.getInstance().getNumImport()>0){
            txtImport.setText("IMPORT IMAGE");
        }else {
            txtImport.setText("1 PICS IMPORT DAILY");
        }
        // Covers the case where SandBoxDemoApplication.listApp was empty during onCreate but has
        // been filled since. The pick uses the same 2..81 modulo scheme.
        if(appIndex==-1 && SandBoxDemoApplication.listApp.size()>0) {
            Random r = new Random();
            int i1 = r.nextInt(80) + 2;
            appIndex = i1 % SandBoxDemoApplication.listApp.size();
            txt_unicorn.setText(SandBoxDemoApplication.listApp.get(appIndex).getName());
        }

    }
    /**
     * Inflates a full-screen popup with an animated light image. Tapping the main layout opens
     * SandBoxDemoApplication.linkAppNew and dismisses the popup; the dismiss icon only closes it.
     * setClippingEnabled(false) lets the window extend past screen bounds.
     */
    public void showApp() {
        View lightView = LayoutInflater.from(FirstActivity.this).inflate(R.layout.dialog_light_watch_pad, null);
        final PopupWindow popupWindow = new PopupWindow(lightView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_popupWindow);
        ImageView img_light = lightView.findViewById(R.id.id_img_light);
        RelativeLayout layout = lightView.findViewById(R.id.id_watch_light_layout);
        ImageView img_dismiss = lightView.findViewById(R.id.id_watch_pop_dismiss);
        TextView tv_watch = lightView.findViewById(R.id.id_watch_bt);
        ProgressBar pb_bar = lightView.findViewById(R.id.id_watch_loading_pb);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SandBoxDemoApplication.linkAppNew));
                startActivity(myIntent);
                popupWindow.dismiss();

            }
        });
        img_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
        img_light.setImageResource(R.drawable.light_anim_dialog);
        // The cast requires light_anim_dialog to be an animation-list drawable. Any exception here
        // reaches the caller's catch in the network callback.
        AnimationDrawable anim = (AnimationDrawable) img_light.getDrawable();
        anim.start();
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}

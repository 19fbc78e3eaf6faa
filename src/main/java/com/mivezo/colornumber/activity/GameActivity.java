/*
 * Acts as the hub for a bean-and-cup game. It shows the stored bean count and score, opens the
 * multiplayer and bean-shop screens, and grants 7 beans once per hour. checkTimeReceive derives
 * the remaining cooldown from the stored receive time. While cooldown remains, it hides the claim
 * button and posts a Handler runnable that calls gameTick every second. gameTick counts
 * distanceTime down and shows it as mm:ss, and the button reappears at zero. onDestroy clears the
 * pending posts, and back shows an ad.
 */
package com.mivezo.colornumber.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivezo.colornumber.SandBoxDemoApplication;
import com.mivezo.colornumber.tools.SandboxSPF;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

public class GameActivity extends Activity{

    ImageView shop;
    TextView numBean;
    TextView numCup;
    TextView title;
    Button receive;
    TextView timeBean;
    TextView receiveBean;
    /**
     * Remaining cooldown in milliseconds. Set from the clock in checkTimeReceive and then
     * decremented in fixed steps by gameTick.
     */
    long distanceTime;
    final Handler handler = new Handler();
    /**
     * One hour in milliseconds: the length of the bean cooldown.
     */
    private static long HOUR = 3600000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_game_activity);
        ImageView play=findViewById(R.id.game_play);
        shop=findViewById(R.id.shop_bean);
        numBean=findViewById(R.id.numBean);
        numCup=findViewById(R.id.numCup);
        title=findViewById(R.id.title);
        timeBean=findViewById(R.id.time_receive_bean);
        receiveBean=findViewById(R.id.receive_bean);
        receive=findViewById(R.id.btn_receive);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Luck.ttf");
        numBean.setTypeface(font);
        numCup.setTypeface(font);
        title.setTypeface(font);
        timeBean.setTypeface(font);
        receiveBean.setTypeface(font);
        receive.setTypeface(font);
        // Also refreshed in onResume, so purchases or game results show up on return.
        numBean.setText(SandboxSPF.getInstance().getNumBean()+"");
        numCup.setText(SandboxSPF.getInstance().getScore()+"");
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(GameActivity.this,MultilPlayerTest.class);
                startActivity(intent);
            }
        });
        shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(GameActivity.this,ShopBean.class);
                startActivity(intent);
            }
        });
        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A claim stores now as the new receive time and adds 7 beans, e.g. 10 becomes 17.
                // It then reruns checkTimeReceive, which computes about a full hour left, hides
                // the button and restarts the countdown.
                long timeNow=System.currentTimeMillis();

                    SandboxSPF.getInstance().setTimeReceive(timeNow);
                    int numBean = SandboxSPF.getInstance().getNumBean();
                    SandboxSPF.getInstance().setNumBean(numBean + 7);
                    GameActivity.this.numBean.setText("" + (numBean + 7));
                checkTimeReceive();
                new AlertDialog.Builder(GameActivity.this)
                        .setTitle("Congratulation").setMessage("Receive 7 beans")
                        .setNeutralButton(android.R.string.ok, null).show();
                }

        });
        checkTimeReceive();

    }
    @Override
    protected void onResume() {
        super.onResume();
        if(numBean!=null){
        numBean.setText(SandboxSPF.getInstance().getNumBean()+"");
        numCup.setText(SandboxSPF.getInstance().getScore()+"");
    }
    }
    /**
     * A stored time of 0 means nothing was ever recorded. Now is saved instead, so the first claim
     * also waits a full hour. Example: a claim 20 minutes ago gives distanceTime = 3600000 -
     * 1200000 = 2400000 ms.
     */
    public void checkTimeReceive(){
        long timeReceive=SandboxSPF.getInstance().getTimeReceive();
        long timeNow=System.currentTimeMillis();
        if(timeReceive==0){
            SandboxSPF.getInstance().setTimeReceive(timeNow);
            timeReceive=timeNow;
        }
        distanceTime=HOUR-(timeNow-timeReceive);

        // Cooldown over: the countdown is zeroed on screen and the claim button is shown.
        if(distanceTime<=0){
            timeBean.setText("00:00:00");
            receive.setVisibility(View.VISIBLE);
        }else {
            receive.setVisibility(View.GONE);
            // The runnable reposts itself every 1000 ms while distanceTime is positive. The label
            // first updates one second after this call, and the button is shown once the count
            // runs out.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(distanceTime>0) {
                        gameTick();
                        handler.postDelayed(this, 1000);
                    }else{
                        receive.setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
        }

    }
    /**
     * Subtracts one second per call without rereading the clock. Time spent while this screen is
     * closed is picked up only by the next checkTimeReceive.
     */
    public void gameTick(){

        if (distanceTime> 0) {
            distanceTime -= 1000;
        }
        timeBean.setText(convertTime(distanceTime));
    }
    /**
     * Treats the remaining milliseconds as an instant and formats it in UTC, so the device time
     * zone cannot shift the minutes. Example: 2400000 formats as "40:00". Hours are dropped, which
     * the one-hour cap allows.
     */
    public String convertTime(long time){
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);


    }

    @Override
    protected void onDestroy() {
        // Drops every pending tick so the countdown no longer touches this activity's views after
        // it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The ad request comes before the default back handling, which finishes the activity.
        SandBoxDemoApplication.showAds();
        super.onBackPressed();
    }
}

/*
 * Replays a coloring on a surface view and lets the user register or share the matching video
 * file. On create it reads the pixel game state and the clicked-square list held statically in
 * SandBoxDemoApplication. If a game state is present, it copies the square size, width, colors and
 * clicked squares into the surface view, and any exception raised during that setup is swallowed.
 * Both buttons build the same path from the external storage directory, VIDEO_SAVE_PATH and
 * bitmapContentUrl with an .mp4 suffix.
 */
package com.mivezo.colornumber.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.mivezo.colornumber.SandBoxDemoApplication;
import com.mivezo.colornumber.constants.FilePathConstants;
import com.mivezo.colornumber.tools.PixelGameTool;
import com.mivezo.colornumber.tools.Utils;
import com.mivezo.colornumber.view.BackgroundSurfaceView;

import java.io.File;
import java.util.ArrayList;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

public class PlayVideoActivity extends AppCompatActivity {
    RippleView share, save;
    BackgroundSurfaceView backgroundSurfaceView;
    /**
     * Clicked-square list shared through SandBoxDemoApplication and handed to the surface view for
     * the replay.
     */
    ArrayList<Integer> clickSquareList;
    PixelGameTool pixelGameTool;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_play_video);
        backgroundSurfaceView = findViewById(R.id.gray_pixel_surface);
        save = findViewById(R.id.save_in_album_rl);
        share = findViewById(R.id.share_more_rl);
        // Without a game state the surface view is left unconfigured, but both buttons are still
        // wired up below.
        if (SandBoxDemoApplication.pixelGameTool != null) {
            try{

                pixelGameTool=SandBoxDemoApplication.pixelGameTool;
                clickSquareList=SandBoxDemoApplication.clickSquareList;
                startPlayVideo();
            }catch (Exception e){

            }
        }
        // Runs when the ripple animation of the save button completes.
        save.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                File savePath;

                // This only asks the media scanner to index the file at this path; it writes
                // nothing. The toast is shown only when the file exists.
                savePath=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ FilePathConstants.VIDEO_SAVE_PATH
                        +"/"+SandBoxDemoApplication.bitmapContentUrl+".mp4");
                try {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath.getAbsolutePath())));
                } catch (Exception e) {
                }
                if (savePath.exists()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                }
            }
        });
        share.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                File savePath;
                // Same path as in the save handler, so the two must change together.
                savePath=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ FilePathConstants.VIDEO_SAVE_PATH
                        +"/"+SandBoxDemoApplication.bitmapContentUrl+".mp4");
                if (savePath != null && savePath.exists()) {
                    // The same string resource is passed for both text arguments.
                    Utils.shareWithLocal(getApplicationContext(),
                            getString(R.string.tell_friend_text),
                            getString(R.string.tell_friend_text),
                            savePath.getAbsolutePath());
                }

            }
        });

    }

    private void startPlayVideo() {
        // The square size is truncated to an int.
        backgroundSurfaceView.setSquareSize((int) pixelGameTool.getSquareSize());
        backgroundSurfaceView.setWidth(pixelGameTool.getWidth());
        backgroundSurfaceView.setmColorBeanArrayList(pixelGameTool.getColorBeanArrayList());
        backgroundSurfaceView.setClickSquareList(clickSquareList);
        backgroundSurfaceView.setFinish(false);
        backgroundSurfaceView.setGif(false);
        // Removes every "finish" and ".png" from bitmapContentUrl to form the name, so
        // "finishcat.png" becomes "cat".
        backgroundSurfaceView.setGifFileName(SandBoxDemoApplication.bitmapContentUrl.replace("finish","").replace(".png",""));
        backgroundSurfaceView.setWidth(pixelGameTool.getWidth());

        backgroundSurfaceView.setmColorBeanHashMap(pixelGameTool.getmColorBeanHashMap());

    }
}

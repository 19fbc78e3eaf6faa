/*
 * Small static helpers: a conversion from dp to pixels, the image URL built on
 * SandBoxDemoApplication.pixelUrl, and a send intent for a local file.
 */
package com.mivezo.colornumber.tools;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.mivezo.colornumber.SandBoxDemoApplication;

import java.io.File;

public class Utils {

    public static int dpToPx(int dp) {
        // Uses the system display density and truncates toward zero, so 3 dp at density 2.75 gives
        // 8 rather than 9.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The URL of an image file on the pixel API.
     */
    public static String imageUrl(String file) {
        return SandBoxDemoApplication.pixelUrl + "files/" + file;
    }

    /**
     * Sends the file at path through the system chooser, with text as its message.
     */
    public static void shareWithLocal(Context context, String title, String text, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type is video/mp4 whatever the file holds; the tests share the replay's .mp4.
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A file Uri built from the raw path.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an activity.
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

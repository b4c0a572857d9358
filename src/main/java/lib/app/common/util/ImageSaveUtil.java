/*
 * Writes a bitmap as a PNG into the shared pictures folder, under a name stamped with the current
 * millisecond, then broadcasts a media scan so gallery apps list it.
 */
package lib.app.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaveUtil {

    /** Saves bitmap as a PNG in the device's pictures and has the gallery take it in; null when it can't. */
    public static File saveImage(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "invitation_" + System.currentTimeMillis() + ".png");
        // The result of mkdirs is not checked; a missing folder surfaces as the IOException from
        // opening the file.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}

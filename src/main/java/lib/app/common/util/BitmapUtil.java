/*
 * Turns text into a black and white QR bitmap with ZXing: the encoder yields a bit matrix of the
 * requested size, which is copied pixel by pixel into an ARGB array.
 */
package lib.app.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class BitmapUtil {

    /** A QR code of content, width by height pixels; null when it can't be made at that size. */
    public static Bitmap createQrCode(String content, int width, int height) {
        // Bad input returns null before any encoding, just as a failed encode does.
        if (content == null || width <= 0 || height <= 0) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The index is row-major: for width 200, pixel (3, 2) lands at 2 * 200 + 3 = 403.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}

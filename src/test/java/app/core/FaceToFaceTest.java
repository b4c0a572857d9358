/*
 * Checks the face-to-face invitation card. The test saves a user with code K7P2Q9, asks
 * QrCodeUtil.generate to open the card, and builds the card from the intent that call started. It
 * checks the code and reward texts, then decodes the card's QR bitmap with ZXing and expects the
 * exact join URL back. A long press then offers a dialog whose first item saves the card as a PNG
 * in the public Pictures directory.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Environment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralrobex.user.ui.InvitationFaceToFaceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.base.router.QrCodeUtil;
import app.core.base.router.ServiceLocator;

public class FaceToFaceTest extends AppTest {
    private static final String URL = "http://127.0.0.1:18080/join?code=K7P2Q9";

    @Test
    public void showsQrCodeAndSavesTheCard() throws Exception {
        ServiceLocator.getUserInfoProvider().saveUserInfo("{\"invitation\":\"K7P2Q9\",\"nickname\":\"Lin\"}");
        QrCodeUtil.generate("invite", URL);
        InvitationFaceToFaceActivity card = Robolectric.buildActivity(InvitationFaceToFaceActivity.class, started()).setup().get();
        assertEquals("Invitation code：K7P2Q9", text(card, R.id.tv_invite));
        assertEquals("Scan the code to join and get 1 yuan", text(card, R.id.tv_content));
        // The card was built without idle(), so work queued on the main looper has not run yet.
        // The first long press is expected to give no dialog, and qrBitmap is read only after
        // idle().
        card.ivQrCode.performLongClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        idle();
        Bitmap qr = card.qrBitmap;
        // getPixels fills ARGB ints row by row with stride equal to the width, which is the layout
        // RGBLuminanceSource expects. HybridBinarizer then feeds QRCodeReader.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        assertEquals(URL, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        card.ivQrCode.performLongClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the long-press dialog is expected to save. The save_success toast and a .png
        // in Pictures both confirm it.
        shadowOf(dialog).clickOnItem(0);
        assertEquals(card.getString(R.string.save_success), toast());
        String[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        assertTrue(saved[0].endsWith(".png"));
    }
}

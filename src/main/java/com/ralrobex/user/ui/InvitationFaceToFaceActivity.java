/*
 * Shows a face-to-face invitation page: the user's avatar, nickname and invitation code, a reward
 * line with the amount highlighted, and a QR code drawn from the URL passed in the launching
 * intent. Long-pressing the QR code offers a single save option. Choosing it saves a capture of
 * the whole root layout, not only the QR bitmap.
 */
package com.ralrobex.user.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.SelectDialog;
import com.ralrobex.user.R;
import com.provider.lib_provider.user.IUserInfoProvider;

import app.core.base.router.ServiceLocator;
import lib.app.common.util.BitmapUtil;
import app.core.base.util.SpUtil;
import app.core.base.util.NumberFormatUtil;
import app.core.base.util.ToastUtil;
import lib.app.common.util.ViewUtil;
import lib.app.common.util.ImageSaveUtil;
import app.core.common.image.ImageLoader;

import java.util.Arrays;
import java.util.List;

@Route(path = "/user/face_to_face_activity")
public class InvitationFaceToFaceActivity extends BaseActivity implements SelectDialog.ItemClickListener {
    public ImageView ivQrCode;
    public ImageView ivAvatar;
    public TextView tvNick;
    public TextView tvInvite;
    public TextView tvContent;
    public ConstraintLayout clRoot;

    public Bitmap qrBitmap;
    public String qrUrl;
    /**
     * Resolved when the activity object is constructed, before initView reads the nickname,
     * invitation code and avatar from it.
     */
    public IUserInfoProvider userInfo = ServiceLocator.getUserInfoProvider();

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_face_to_face;
    }

    @Override
    public void initView() {
        qrUrl = getIntent().getStringExtra("QRCodeUrl");
        ivQrCode = findViewById(R.id.iv_qr_code);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNick = findViewById(R.id.tv_nick);
        tvInvite = findViewById(R.id.tv_invite);
        tvContent = findViewById(R.id.tv_content);
        clRoot = findViewById(R.id.cl_root);

        tvTitle.setText(getString(R.string.face_to_face_invitation));
        tvNick.setText(userInfo.getNickname());
        tvInvite.setText(String.format("%s：%s", getString(R.string.invitation_code), userInfo.getInvitationCode()));
        ivQrCode.setOnLongClickListener(view -> showSaveDialog());

        // With nothing stored, the default 1 is used, so guideMoney becomes "1".
        String guideMoney = String.valueOf(SpUtil.get(this, "scratch_guide_money", 1));
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getString(R.string.scan_qr_code_get), guideMoney));
        String moneyText = guideMoney + getString(R.string.rmb);
        // The span relies on the formatted text containing the amount immediately followed by the
        // rmb string. For guideMoney "5", the span starts at the first "5" followed by that string
        // and covers moneyText.length() characters. Without that pairing, indexOf returns -1, so
        // scan_qr_code_get must keep it.
        int index = builder.toString().indexOf(moneyText);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F94A06")), index, index + moneyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(builder);

        ImageLoader.with(this).load(userInfo.getAvatar()).apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.ic_header_def)
                .into(ivAvatar);

        // Only the stored value "1" switches the step text to the scrap style; a missing value
        // defaults to "0".
        if ("1".equals(SpUtil.get(this, "sp_scrap_style", "0"))) {
            TextView step3 = findViewById(R.id.tv_step3);
            step3.setText(NumberFormatUtil.toScrapStyle(step3.getText().toString()));
        }

        loadQrCode();
    }

    /**
     * Returns true in every case, so the long press is consumed. While the QR bitmap is still
     * null, the press does nothing.
     */
    private boolean showSaveDialog() {
        if (qrBitmap != null) {
            SelectDialog.create(Arrays.asList(getString(R.string.save_local)))
                    .show(getSupportFragmentManager(), SelectDialog.class.toString());
        }
        return true;
    }

    private void loadQrCode() {
        // Posted so it runs after layout, when the image view has a real width and height, and the
        // bitmap is generated at that measured size.
        ivQrCode.post(() -> {
            qrBitmap = BitmapUtil.createQrCode(qrUrl, ivQrCode.getWidth(), ivQrCode.getHeight());
            if (qrBitmap != null) {
                ivQrCode.setImageBitmap(qrBitmap);
            }
        });
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void selectDialogItemClick(int index, String text) {
        // Index 0 is the only item the dialog offers.
        if (index == 0) {
            ImageSaveUtil.saveImage(this, ViewUtil.captureView(clRoot));
            ToastUtil.show(getString(R.string.save_success));
        }
    }

    @Override
    public String getPath() {
        return "QRcode";
    }
}

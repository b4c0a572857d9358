/*
 * Links a WeChat account and a real name for withdrawals, and returns RESULT_OK to its caller once
 * the presenter reports success. The extras passed by the static launchers decide in initView
 * whether the screen starts bound. Tapping the avatar or author text fetches WeChat info through
 * UMShareAPI. clickBind then compares the typed name and any new WeChat data against the starting
 * state, and either finishes, updates the name or binds.
 */
package com.beltevio.module_wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.LoadingDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.beltevio.module_wallet.R;

import app.core.base.ChannelConfig;
import app.core.base.util.ToastUtil;
import app.core.common.image.ImageLoader;
import app.module.wallet.contract.BindContract;
import app.module.wallet.presenter.BindPresenter;
import app.module.wallet.callback.WechatAuthListener;

import java.util.Collections;
import java.util.List;

@Route(path = "/wallet/activity_withdraw_bind_wechat")
public class WBindActivity extends BaseActivity implements BindContract.View {
    private EditText nameInput;
    private ImageView avatarView;
    private TextView authorView;
    private Button bindButton;
    /**
     * Nothing in this class assigns openId, gender, unionId or wechatName. clickBind treats a
     * non-empty wechatName as a fresh WeChat authorization.
     */
    public String openId;
    public String gender;
    public String avatarUrl;
    public String wechatName;
    public String unionId;
    private BindContract.Presenter presenter;

    /**
     * True only when all three starting extras were non-empty. The field name then holds the
     * original name that clickBind compares against.
     */
    private boolean bound;
    private String name;
    private String completeName;

    public static void startActivityForResult(final Activity activity, final int requestCode, String rurl) {
        if (activity != null) {
            // The empty strings make initView leave bound false, so the screen opens unbound.
            startActivityForResult(activity, "", "", "", requestCode, rurl);
        }
    }

    public static void startActivityForResult(final Activity activity, String name, String completeName,
                                              String avatar, int requestCode, String rurl) {
        if (activity != null) {
            Intent intent = new Intent(activity, WBindActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("name", name);
            intent.putExtra("avatar", avatar);
            intent.putExtra("completeName", completeName);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_wechart;
    }

    @Override
    public List initPresenter() {
        presenter = new BindPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.bind_wechat));
        name = getIntent().getStringExtra("name");
        avatarUrl = getIntent().getStringExtra("avatar");
        completeName = getIntent().getStringExtra("completeName");
        nameInput = findViewById(R.id.et_name);
        avatarView = findViewById(R.id.iv_avatar);
        authorView = findViewById(R.id.tv_author);
        bindButton = findViewById(R.id.btn_bind);
        authorView.setOnClickListener(this::clickAuthor);
        avatarView.setOnClickListener(this::clickAuthor);
        bindButton.setOnClickListener(this::clickBind);
        nameInput.setOnFocusChangeListener(this::onNameFocusChange);
        // If any one of the three extras is empty, the screen opens unbound even when the others
        // were passed.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(avatarUrl) && !TextUtils.isEmpty(completeName)) {
            bound = true;
            nameInput.setText(name);
            loadAvatar(avatarUrl);
            authorView.setText(getString(R.string.change));
        }
        // This channel hides the name row, and clickBind skips its empty-name check for the same
        // channel.
        if (ChannelConfig.channels.contains("huixiaoer")) {
            findViewById(R.id.fl_name).setVisibility(View.GONE);
        }
    }

    public void onNameFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v instanceof EditText) {
            // Posting defers the selection until the focus change has been handled, so the cursor
            // ends up after any prefilled name.
            v.post(() -> {
                ((EditText) v).setSelection(((EditText) v).length());
            });
        }
    }

    public void loadAvatar(String headimgurl) {
        // Drops the WeChat authorization held by UMShareAPI before showing the avatar, with no
        // listener to observe the result.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        // isDestroyed exists only from API 17, so older devices skip the check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed()) {
            ImageLoader.with(this).load(headimgurl).apply(RequestOptions.circleCropTransform()).into(avatarView);
        }
    }

    public void clickBind(View view) {
        // This local shadows the field; this.name below is still the original name from the
        // intent.
        String name = nameInput.getText().toString().trim();
        if (!ChannelConfig.channels.contains("huixiaoer") && TextUtils.isEmpty(name)) {
            ToastUtil.show(getString(R.string.fill_real_name));
            return;
        }
        if (!bound && TextUtils.isEmpty(wechatName)) {
            ToastUtil.show(getString(R.string.please_authorize_wechat));
            return;
        }
        if (bound) {
            // Example: original "Li", typed "Li", no new authorization finishes with no result.
            // Same name with a new authorization binds using completeName. A changed name alone
            // calls updateName. A changed name plus an authorization binds with the typed name.
            if (name.equals(this.name) && TextUtils.isEmpty(wechatName)) {
                finish();
            } else if (name.equals(this.name) && !TextUtils.isEmpty(wechatName)) {
                presenter.bind(completeName, openId, unionId, gender, avatarUrl, wechatName);
            } else if (!name.equals(this.name) && TextUtils.isEmpty(wechatName)) {
                presenter.updateName(name);
            } else if (!name.equals(this.name) && !TextUtils.isEmpty(wechatName)) {
                presenter.bind(name, openId, unionId, gender, avatarUrl, wechatName);
            }
        } else {
            if (TextUtils.isEmpty(wechatName)) {
                return;
            }
            // The earlier check already returned on an empty wechatName, so an unbound bind always
            // carries new WeChat fields.
            presenter.bind(name, openId, unionId, gender, avatarUrl, wechatName);
        }

    }

    public void clickAuthor(View view) {
        LoadingDialog.show(getSupportFragmentManager());
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN,
                new WechatAuthListener(this));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onBindSuccess() {
        ToastUtil.show(getString(R.string.bind_success));
        // The result goes to the requestCode given to startActivityForResult; the plain finish in
        // clickBind leaves it unset.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public String getPath() {
        return "bindWechat";
    }
}

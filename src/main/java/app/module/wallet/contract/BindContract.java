/*
 * Pairs the bind screen with its presenter: the presenter binds WeChat or changes the name, and
 * the view hears of success or gets a message.
 */
package app.module.wallet.contract;

public interface BindContract {
    interface View {
        void showToast(String msg);

        void onBindSuccess();
    }

    interface Presenter {
        /** Binds the WeChat account of the profile, for withdrawals to name. */
        void bind(String name, String openId, String unionId, String gender, String avatarUrl, String wechatName);

        void updateName(String name);
    }
}

/*
 * Starts the application: the context goes into AppContext before anything reads it, settings load
 * from assets, and the invite-friends provider is initialised before ServiceLocator hands it out
 * with the login, user-info and report providers.
 */
package app.core;

import android.app.Application;

import com.provider.lib_provider.user.IInviteFriendsProvider;
import com.ralrobex.user.provider.InviteFriendsProviderImpl;

import app.core.base.router.ServiceLocator;
import app.core.base.util.AppContext;
import app.core.common.AppConfig;
import app.core.provider.LoginInfoProviderImpl;
import app.core.provider.ReportServiceProviderImpl;
import app.core.provider.UserInfoProviderImpl;
import lib.app.base.core.AppManager;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        AppManager.init(this);
        // Throws IllegalStateException when assets/app.properties can't be read, which stops the
        // start.
        AppConfig.load(this);
        IInviteFriendsProvider inviteFriends = new InviteFriendsProviderImpl();
        inviteFriends.init(this);
        ServiceLocator.register(new LoginInfoProviderImpl(), new UserInfoProviderImpl(),
                new ReportServiceProviderImpl(), inviteFriends);
    }
}

/*
 * Static registry of the four providers: App.onCreate calls register once, and callers anywhere
 * read them back through the getters.
 */
package app.core.base.router;

import com.provider.lib_provider.login.LoginInfoProvider;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.provider.lib_provider.user.IInviteFriendsProvider;
import com.provider.lib_provider.user.IUserInfoProvider;

/** Hands out the providers that the application registers at its start. */
public class ServiceLocator {
    private static LoginInfoProvider loginInfoProvider;
    private static IUserInfoProvider userInfoProvider;
    private static ReportServiceProvider reportService;
    private static IInviteFriendsProvider inviteFriendsProvider;

    /**
     * Sets all four together, overwriting any earlier set; every getter returns null until this
     * has run, so nothing may ask for a provider before App.onCreate.
     */
    public static void register(LoginInfoProvider loginInfo, IUserInfoProvider userInfo,
                                ReportServiceProvider report, IInviteFriendsProvider inviteFriends) {
        loginInfoProvider = loginInfo;
        userInfoProvider = userInfo;
        reportService = report;
        inviteFriendsProvider = inviteFriends;
    }

    public static LoginInfoProvider getLoginInfoProvider() {
        return loginInfoProvider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ReportServiceProvider getReportService() {
        return reportService;
    }

    /**
     * QrCodeUtil.openInvite reads this one.
     */
    public static IInviteFriendsProvider getInviteFriendsProvider() {
        return inviteFriendsProvider;
    }
}

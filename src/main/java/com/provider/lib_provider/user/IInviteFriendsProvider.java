/*
 * Declares the invite feature's setup with a context and the call that opens its server-chosen
 * invite page.
 */
package com.provider.lib_provider.user;

import android.content.Context;

public interface IInviteFriendsProvider {
    /** Opens the invite page that the server picks; rurl is the path of the page that opens it. */
    void openInvite(String rurl);

    void init(Context context);
}

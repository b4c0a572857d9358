/*
 * Stores the account's user info as JSON and reads back its invitation code, nickname and avatar.
 */
package com.provider.lib_provider.user;

public interface IUserInfoProvider {
    /** Keeps the account's user info, the JSON of the wallet index's user. */
    void saveUserInfo(String json);

    String getInvitationCode();

    String getNickname();

    String getAvatar();
}

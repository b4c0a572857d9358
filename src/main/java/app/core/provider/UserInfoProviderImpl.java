/*
 * Stores the user info JSON whole under "user_info" and reads single fields back by parsing it
 * again on every call.
 */
package app.core.provider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.provider.lib_provider.user.IUserInfoProvider;

import app.core.base.util.AppContext;
import app.core.base.util.SpUtil;

/** Keeps the user info in the preferences; a field not saved yet reads as "". */
public class UserInfoProviderImpl implements IUserInfoProvider {

    @Override
    public void saveUserInfo(String json) {
        SpUtil.put(AppContext.get(), "user_info", json);
    }

    @Override
    public String getInvitationCode() {
        return field("invitation");
    }

    @Override
    public String getNickname() {
        return field("nickname");
    }

    @Override
    public String getAvatar() {
        return field("avatar");
    }

    private String field(String name) {
        // With nothing saved the default {} parses to an empty object, so every field reads "".
        String json = (String) SpUtil.get(AppContext.get(), "user_info", "{}");
        JsonElement value = new Gson().fromJson(json, JsonObject.class).get(name);
        // A JSON null also reads ""; a number such as 123 comes back as "123", while a nested
        // object makes getAsString throw.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}

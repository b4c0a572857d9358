/*
 * Keeps the visitor flag in the app preferences under "visitor"; it reads false until setVisitor
 * stores a value.
 */
package app.core.provider;

import com.provider.lib_provider.login.LoginInfoProvider;

import app.core.base.util.AppContext;
import app.core.base.util.SpUtil;

public class LoginInfoProviderImpl implements LoginInfoProvider {

    @Override
    public boolean isVisitor() {
        return (Boolean) SpUtil.get(AppContext.get(), "visitor", false);
    }

    @Override
    public void setVisitor(boolean visitor) {
        SpUtil.put(AppContext.get(), "visitor", visitor);
    }
}

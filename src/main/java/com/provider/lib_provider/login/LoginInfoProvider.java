/*
 * Reads and sets whether the account is still a visitor.
 */
package com.provider.lib_provider.login;

public interface LoginInfoProvider {
    /** True while the account has not signed in with WeChat. */
    boolean isVisitor();

    void setVisitor(boolean visitor);
}

/*
 * Appends a page path to api_host from AppConfig, which must be loaded first; no slash is added,
 * so the host has to end with one.
 */
package app.core.common.url;

import app.core.common.AppConfig;

/** The web pages of the API host. */
public class UrlConfig {

    public static String getHistoryUrl() {
        return AppConfig.getInstance().apiHost + "page/history";
    }

    public static String getRankUrl() {
        return AppConfig.getInstance().apiHost + "page/rank";
    }

    public static String getHelpUrl() {
        return AppConfig.getInstance().apiHost + "page/help";
    }
}

/*
 * Loads assets/app.properties once at start into a single instance: the API host and section flags
 * go on its fields, and the comma-separated channels go into ChannelConfig.
 */
package app.core.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

import app.core.base.ChannelConfig;

/** The app's settings, from assets/app.properties. A section flag of "1" hides that section. */
public class AppConfig {
    private static AppConfig instance;
    public String apiHost;
    public String mall;
    public String cash;
    public String coin;
    public String card;

    public static AppConfig getInstance() {
        return instance;
    }

    public static void load(Context context) {
        Properties settings = new Properties();
        try (InputStream in = context.getAssets().open("app.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // An unreadable file stops the application start instead of leaving the instance null.
            throw new IllegalStateException("assets/app.properties unreadable", e);
        }
        AppConfig config = new AppConfig();
        config.apiHost = settings.getProperty("api_host");
        config.mall = settings.getProperty("mall");
        config.cash = settings.getProperty("cash");
        config.coin = settings.getProperty("coin");
        config.card = settings.getProperty("card");
        // With no "channels" key getProperty returns null and split throws NullPointerException;
        // "a,b" gives the list [a, b].
        ChannelConfig.channels = Arrays.asList(settings.getProperty("channels").split(","));
        // Set last, so getInstance returns null until every field is filled.
        instance = config;
    }
}

/*
 * Holds the release channel list that AppConfig.load fills from the settings.
 */
package app.core.base;

import java.util.List;

/** The channels this build is released on, from the app's settings (AppConfig.load). */
public class ChannelConfig {
    public static List<String> channels;
}

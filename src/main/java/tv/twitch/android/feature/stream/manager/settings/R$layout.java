/*
 * Holds the layout resource id for the stream manager settings screen.
 */
package tv.twitch.android.feature.stream.manager.settings;

public final class R$layout {
    public static int stream_manager_settings = 2131625024;
}

/*
 * Gives the per-channel notification settings fragment its presenter by assigning the field
 * directly, and the class holds no state between calls.
 */
package tv.twitch.android.settings.notifications.channels;

public final class ChannelNotificationSettingsFragment_MembersInjector {
    public static void injectPresenter(ChannelNotificationSettingsFragment channelNotificationSettingsFragment, ChannelNotificationSettingsPresenter channelNotificationSettingsPresenter) {
        channelNotificationSettingsFragment.presenter = channelNotificationSettingsPresenter;
    }
}

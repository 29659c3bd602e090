package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.notifications.channels.ChannelNotificationSettingsFragment;

/**
 * Injector subcomponent for ChannelNotificationSettingsFragment within the settings graph.
 */
public interface SettingsFragmentBindingModule_ContributeChannelNotificationSettingsFragment$ChannelNotificationSettingsFragmentSubcomponent extends AndroidInjector<ChannelNotificationSettingsFragment> {
}

package tv.twitch.android.feature.channelprefs.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.channelprefs.channelsettings.ChannelSettingsFragment;

/**
 * Subcomponent that injects members into ChannelSettingsFragment through AndroidInjector.
 */
public interface ChannelPreferencesFragmentsBindingModule_ContributeChannelSettingsFragment$ChannelSettingsFragmentSubcomponent extends AndroidInjector<ChannelSettingsFragment> {
}

package tv.twitch.android.feature.channelprefs.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.channelprefs.raids.RaidSettingsFragment;

/**
 * Subcomponent that injects members into RaidSettingsFragment through AndroidInjector.
 */
public interface ChannelPreferencesFragmentsBindingModule_ContributeRaidSettingsFragment$RaidSettingsFragmentSubcomponent extends AndroidInjector<RaidSettingsFragment> {
}

package tv.twitch.android.feature.channelprefs.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.creator.raid.settings.CreatorRaidSettingsFragment;

/**
 * Subcomponent for CreatorRaidSettingsFragment, a fragment from the creator raid package.
 */
public interface ChannelPreferencesFragmentsBindingModule_ContributeCreatorRaidSettingsFragment$CreatorRaidSettingsFragmentSubcomponent extends AndroidInjector<CreatorRaidSettingsFragment> {
}

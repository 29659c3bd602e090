package tv.twitch.android.feature.channelprefs.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.channelprefs.emotes.EmoteSettingsPrefixFragment;

/**
 * Subcomponent that injects members into EmoteSettingsPrefixFragment through AndroidInjector.
 */
public interface ChannelPreferencesFragmentsBindingModule_ContributeEmoteSettingsPrefixFragment$EmoteSettingsPrefixFragmentSubcomponent extends AndroidInjector<EmoteSettingsPrefixFragment> {
}

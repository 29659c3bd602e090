package tv.twitch.android.feature.channelprefs.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.channelprefs.emotes.EmotesSettingsFragment;

/**
 * Subcomponent for EmotesSettingsFragment, although its method name says EmotesFragment.
 */
public interface ChannelPreferencesFragmentsBindingModule_ContributeEmotesFragment$EmotesSettingsFragmentSubcomponent extends AndroidInjector<EmotesSettingsFragment> {
}

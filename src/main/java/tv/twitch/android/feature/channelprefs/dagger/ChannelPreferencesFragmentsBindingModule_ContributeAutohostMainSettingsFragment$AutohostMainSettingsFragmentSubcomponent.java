package tv.twitch.android.feature.channelprefs.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.channelprefs.autohost.main.AutohostMainSettingsFragment;

/**
 * Subcomponent that injects members into AutohostMainSettingsFragment through AndroidInjector.
 */
public interface ChannelPreferencesFragmentsBindingModule_ContributeAutohostMainSettingsFragment$AutohostMainSettingsFragmentSubcomponent extends AndroidInjector<AutohostMainSettingsFragment> {
}

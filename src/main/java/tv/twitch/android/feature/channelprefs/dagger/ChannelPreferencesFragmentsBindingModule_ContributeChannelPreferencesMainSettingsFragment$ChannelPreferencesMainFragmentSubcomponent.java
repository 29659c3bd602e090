package tv.twitch.android.feature.channelprefs.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.channelprefs.main.ChannelPreferencesMainFragment;

/**
 * Subcomponent for ChannelPreferencesMainFragment, although its method name says
 * MainSettingsFragment.
 */
public interface ChannelPreferencesFragmentsBindingModule_ContributeChannelPreferencesMainSettingsFragment$ChannelPreferencesMainFragmentSubcomponent extends AndroidInjector<ChannelPreferencesMainFragment> {
}

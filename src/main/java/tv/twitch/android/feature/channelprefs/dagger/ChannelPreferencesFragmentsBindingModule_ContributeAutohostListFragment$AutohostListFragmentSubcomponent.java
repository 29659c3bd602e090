package tv.twitch.android.feature.channelprefs.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListFragment;

/**
 * Subcomponent that injects members into AutohostListFragment through AndroidInjector.
 */
public interface ChannelPreferencesFragmentsBindingModule_ContributeAutohostListFragment$AutohostListFragmentSubcomponent extends AndroidInjector<AutohostListFragment> {
}

package tv.twitch.android.feature.channelprefs.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.channelprefs.autohost.hostinglist.search.AutohostListSearchDialogFragment;

/**
 * Subcomponent that injects members into AutohostListSearchDialogFragment through AndroidInjector.
 */
public interface ChannelPreferencesFragmentsBindingModule_ContributeAutohostListSearchDialogFragment$AutohostListSearchDialogFragmentSubcomponent extends AndroidInjector<AutohostListSearchDialogFragment> {
}

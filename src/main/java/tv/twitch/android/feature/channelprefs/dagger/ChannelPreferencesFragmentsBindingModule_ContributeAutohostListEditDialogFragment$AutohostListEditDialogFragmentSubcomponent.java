package tv.twitch.android.feature.channelprefs.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit.AutohostListEditDialogFragment;

/**
 * Subcomponent that injects members into AutohostListEditDialogFragment through AndroidInjector.
 */
public interface ChannelPreferencesFragmentsBindingModule_ContributeAutohostListEditDialogFragment$AutohostListEditDialogFragmentSubcomponent extends AndroidInjector<AutohostListEditDialogFragment> {
}

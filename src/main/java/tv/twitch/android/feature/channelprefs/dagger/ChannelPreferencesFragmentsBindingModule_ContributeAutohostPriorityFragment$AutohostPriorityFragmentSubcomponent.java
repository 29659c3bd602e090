package tv.twitch.android.feature.channelprefs.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.channelprefs.autohost.priority.AutohostPriorityFragment;

/**
 * Subcomponent that injects members into AutohostPriorityFragment through AndroidInjector.
 */
public interface ChannelPreferencesFragmentsBindingModule_ContributeAutohostPriorityFragment$AutohostPriorityFragmentSubcomponent extends AndroidInjector<AutohostPriorityFragment> {
}

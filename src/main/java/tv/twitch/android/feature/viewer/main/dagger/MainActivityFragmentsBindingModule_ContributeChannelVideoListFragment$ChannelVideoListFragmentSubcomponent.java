package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.profile.ChannelVideoListFragment;

/**
 * Subcomponent that injects ChannelVideoListFragment when it attaches through AndroidInjection.
 */
public interface MainActivityFragmentsBindingModule_ContributeChannelVideoListFragment$ChannelVideoListFragmentSubcomponent extends AndroidInjector<ChannelVideoListFragment> {
}

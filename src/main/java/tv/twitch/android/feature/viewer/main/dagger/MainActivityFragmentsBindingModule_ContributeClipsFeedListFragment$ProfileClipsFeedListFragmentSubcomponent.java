package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.profile.ProfileClipsFeedListFragment;

/**
 * Subcomponent that injects ProfileClipsFeedListFragment under the ClipsFeedList binding name.
 */
public interface MainActivityFragmentsBindingModule_ContributeClipsFeedListFragment$ProfileClipsFeedListFragmentSubcomponent extends AndroidInjector<ProfileClipsFeedListFragment> {
}

package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.browse.vertical.BrowseVerticalFragment;

/**
 * Subcomponent that injects BrowseVerticalFragment when it attaches through AndroidInjection.
 */
public interface MainActivityFragmentsBindingModule_ContributeBrowseVerticalFragment$BrowseVerticalFragmentSubcomponent extends AndroidInjector<BrowseVerticalFragment> {
}

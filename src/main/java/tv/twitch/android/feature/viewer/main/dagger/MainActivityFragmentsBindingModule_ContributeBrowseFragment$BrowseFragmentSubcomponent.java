package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.browse.BrowseFragment;

/**
 * Subcomponent that injects BrowseFragment when it attaches through AndroidInjection.
 */
public interface MainActivityFragmentsBindingModule_ContributeBrowseFragment$BrowseFragmentSubcomponent extends AndroidInjector<BrowseFragment> {
}

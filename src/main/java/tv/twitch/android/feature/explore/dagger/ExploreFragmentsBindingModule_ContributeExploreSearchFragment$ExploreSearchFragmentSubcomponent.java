package tv.twitch.android.feature.explore.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.explore.search.ExploreSearchFragment;

/**
 * Dagger-Android subcomponent that injects ExploreSearchFragment; it only extends AndroidInjector
 * and adds no members.
 */
public interface ExploreFragmentsBindingModule_ContributeExploreSearchFragment$ExploreSearchFragmentSubcomponent extends AndroidInjector<ExploreSearchFragment> {
}

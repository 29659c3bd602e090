package tv.twitch.android.search.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.search.SearchFragment;

/**
 * Dagger Android subcomponent that injects SearchFragment instances.
 */
public interface SearchFragmentsBindingModule_ContributeSearchFragment$feature_search_release$SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
}

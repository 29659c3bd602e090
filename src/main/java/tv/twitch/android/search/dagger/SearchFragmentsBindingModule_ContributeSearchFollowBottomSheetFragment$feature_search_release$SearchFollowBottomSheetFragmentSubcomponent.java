package tv.twitch.android.search.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.search.bottomsheet.SearchFollowBottomSheetFragment;

/**
 * Dagger Android subcomponent that injects SearchFollowBottomSheetFragment instances.
 */
public interface SearchFragmentsBindingModule_ContributeSearchFollowBottomSheetFragment$feature_search_release$SearchFollowBottomSheetFragmentSubcomponent extends AndroidInjector<SearchFollowBottomSheetFragment> {
}

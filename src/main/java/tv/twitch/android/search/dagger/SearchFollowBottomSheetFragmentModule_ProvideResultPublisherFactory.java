/*
 * Adapts SearchFollowBottomSheetFragmentModule.provideResultPublisher to Dagger's Factory
 * interface. get passes the stored module and fragment to the static provideResultPublisher. That
 * method calls the module and runs the result through Preconditions.checkNotNullFromProvides, so a
 * null from the module becomes a NullPointerException rather than a null dependency. The factory
 * caches nothing, so each get call asks the module again.
 */
package tv.twitch.android.search.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;
import tv.twitch.android.search.bottomsheet.SearchFollowBottomSheetFragment;

public final class SearchFollowBottomSheetFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<SearchFollowBottomSheetFragment.Result>> {
    private final SearchFollowBottomSheetFragmentModule module;

    /**
     * Holds the fragment instance itself, not a Provider, so every get call passes this same
     * fragment to the module.
     */
    private final SearchFollowBottomSheetFragment pageFragmentProvider;

    public SearchFollowBottomSheetFragmentModule_ProvideResultPublisherFactory(
            SearchFollowBottomSheetFragmentModule module,
            SearchFollowBottomSheetFragment pageFragmentProvider) {
        this.module = module;
        this.pageFragmentProvider = pageFragmentProvider;
    }

    @Override
    public FragmentResultPublisher<SearchFollowBottomSheetFragment.Result> get() {
        return provideResultPublisher(module, pageFragmentProvider);
    }

    public static FragmentResultPublisher<SearchFollowBottomSheetFragment.Result> provideResultPublisher(
            SearchFollowBottomSheetFragmentModule module,
            SearchFollowBottomSheetFragment pageFragmentProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideResultPublisher(pageFragmentProvider));
    }
}

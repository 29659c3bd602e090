/*
 * Adapts SearchFollowBottomSheetFragmentModule.provideScreenName to Dagger's Factory interface.
 * get hands the stored module and fragment to the static provideScreenName, which throws a
 * NullPointerException if the module returns null. Nothing is cached, so each get call reaches the
 * module again.
 */
package tv.twitch.android.search.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.search.bottomsheet.SearchFollowBottomSheetFragment;

public final class SearchFollowBottomSheetFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final SearchFollowBottomSheetFragmentModule module;

    private final SearchFollowBottomSheetFragment pageFragmentProvider;

    public SearchFollowBottomSheetFragmentModule_ProvideScreenNameFactory(
            SearchFollowBottomSheetFragmentModule module,
            SearchFollowBottomSheetFragment pageFragmentProvider) {
        this.module = module;
        this.pageFragmentProvider = pageFragmentProvider;
    }

    @Override
    public String get() {
        return provideScreenName(module, pageFragmentProvider);
    }

    /**
     * Static, so a caller that already holds a module and fragment can get the name without
     * building a factory.
     */
    public static String provideScreenName(SearchFollowBottomSheetFragmentModule module,
            SearchFollowBottomSheetFragment pageFragmentProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideScreenName(pageFragmentProvider));
    }
}

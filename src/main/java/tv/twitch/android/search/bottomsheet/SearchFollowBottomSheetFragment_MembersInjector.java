/*
 * Sets SearchFollowBottomSheetFragment's presenter factory by writing straight to its field,
 * overwriting any earlier value.
 */
package tv.twitch.android.search.bottomsheet;

public final class SearchFollowBottomSheetFragment_MembersInjector {
    public static void injectPresenterFactory(SearchFollowBottomSheetFragment instance,
            SearchFollowBottomSheetPresenter.Factory presenterFactory) {
        instance.presenterFactory = presenterFactory;
    }
}

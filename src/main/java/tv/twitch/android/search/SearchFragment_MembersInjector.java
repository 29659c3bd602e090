/*
 * Fills SearchFragment's four injected collaborators, one static setter per field. Each setter
 * writes its argument straight into a non-private field with no null check, and a second call
 * overwrites the first. The setters touch separate fields, so their order does not matter.
 */
package tv.twitch.android.search;

import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;
import tv.twitch.android.search.toolbar.SearchToolbarPresenter;

public final class SearchFragment_MembersInjector {
    public static void injectPresenter(SearchFragment instance,
            SearchPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectToolbarPresenter(SearchFragment instance,
            SearchToolbarPresenter toolbarPresenter) {
        instance.toolbarPresenter = toolbarPresenter;
    }

    public static void injectHasBottomNavigation(SearchFragment instance,
            HasBottomNavigation hasBottomNavigation) {
        instance.hasBottomNavigation = hasBottomNavigation;
    }

    public static void injectMenuItemProvider(SearchFragment instance,
            PrimaryFragmentActivityMenuItemProvider menuItemProvider) {
        instance.menuItemProvider = menuItemProvider;
    }
}

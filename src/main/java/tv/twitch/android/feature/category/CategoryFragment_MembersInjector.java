/*
 * Static setters, one per field, that store the presenters, menu item provider, collapsible action
 * bar and optional mini-controller presenter into a CategoryFragment. Each call overwrites its
 * field with the argument as given, so they share no state and may run in any order.
 */
package tv.twitch.android.feature.category;

import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.feature.category.header.CategoryHeaderPresenter;
import tv.twitch.android.feature.category.header.GamesFollowButtonPresenter;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;
import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter;
import tv.twitch.android.shared.filterable.content.FilterableContentPresenter;
import tv.twitch.android.util.Optional;

public final class CategoryFragment_MembersInjector {
    /**
     * The field named categoryPresenter is typed as FilterableContentPresenter, so any presenter
     * passed here must be of that shared type.
     */
    public static void injectCategoryPresenter(CategoryFragment categoryFragment, FilterableContentPresenter filterableContentPresenter) {
        categoryFragment.categoryPresenter = filterableContentPresenter;
    }

    public static void injectCategoryHeaderPresenter(CategoryFragment categoryFragment, CategoryHeaderPresenter categoryHeaderPresenter) {
        categoryFragment.categoryHeaderPresenter = categoryHeaderPresenter;
    }

    public static void injectFollowButtonPresenter(CategoryFragment categoryFragment, GamesFollowButtonPresenter gamesFollowButtonPresenter) {
        categoryFragment.followButtonPresenter = gamesFollowButtonPresenter;
    }

    public static void injectMenuItemProvider(CategoryFragment categoryFragment, PrimaryFragmentActivityMenuItemProvider primaryFragmentActivityMenuItemProvider) {
        categoryFragment.menuItemProvider = primaryFragmentActivityMenuItemProvider;
    }

    /**
     * The Optional wrapper itself is stored, not its contents, so when the caller passes an empty
     * Optional the field still holds a non-null value.
     */
    public static void injectTwitchMinicontrollerPresenterOptional(CategoryFragment categoryFragment, Optional<TwitchMiniControllerPresenter> twitchMinicontrollerPresenterOptional) {
        categoryFragment.twitchMinicontrollerPresenterOptional = twitchMinicontrollerPresenterOptional;
    }

    public static void injectHasCollapsibleActionBar(CategoryFragment categoryFragment, HasCollapsibleActionBar hasCollapsibleActionBar) {
        categoryFragment.hasCollapsibleActionBar = hasCollapsibleActionBar;
    }
}

/*
 * Static setters that assign each dependency straight into a package-visible field of
 * DropDetailsFragment: the presenter, the collapsible action bar and bottom navigation hosts, and
 * the menu item provider. The methods keep no state and check nothing, so a null argument is
 * stored as is, and a field stays unset until its setter is called.
 */
package tv.twitch.android.feature.drops.inventory.details;

import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;

public final class DropDetailsFragment_MembersInjector {
  public static void injectPresenter(DropDetailsFragment instance, DropDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectHasCollapsibleActionBar(DropDetailsFragment instance,
      HasCollapsibleActionBar hasCollapsibleActionBar) {
    instance.hasCollapsibleActionBar = hasCollapsibleActionBar;
  }

  public static void injectHasBottomNavigation(DropDetailsFragment instance,
      HasBottomNavigation hasBottomNavigation) {
    instance.hasBottomNavigation = hasBottomNavigation;
  }

  public static void injectMenuItemProvider(DropDetailsFragment instance,
      PrimaryFragmentActivityMenuItemProvider menuItemProvider) {
    instance.menuItemProvider = menuItemProvider;
  }
}

/*
 * Static setters that each store one dependency on the drops pager fragment, writing only their
 * own field, so they may be called in any order.
 */
package tv.twitch.android.feature.drops;

import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;

public final class DropsPagerFragment_MembersInjector {
  /**
   * The same presenter type is also injected into the viewer landing drops pager fragment.
   */
  public static void injectPresenter(DropsPagerFragment instance, DropsPagerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMenuItemProvider(DropsPagerFragment instance,
      PrimaryFragmentActivityMenuItemProvider menuItemProvider) {
    instance.menuItemProvider = menuItemProvider;
  }

  public static void injectHasBottomNavigation(DropsPagerFragment instance,
      HasBottomNavigation hasBottomNavigation) {
    instance.hasBottomNavigation = hasBottomNavigation;
  }
}

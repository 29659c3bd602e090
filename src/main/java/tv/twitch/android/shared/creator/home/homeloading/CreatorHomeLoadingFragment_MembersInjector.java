/*
 * Assigns the home loading fragment's five injected dependencies straight to its package-visible
 * fields, one static method per field: the loading presenter, the creator mode toolbar presenter,
 * the loading menu, the collapsible action bar and the bottom navigation. Each method only
 * assigns, with no null check, so a null argument leaves that field null. The fragment is already
 * constructed when these run, so none of these fields is set during its constructor.
 */
package tv.twitch.android.shared.creator.home.homeloading;

import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter;

public final class CreatorHomeLoadingFragment_MembersInjector {
  public static void injectPresenter(CreatorHomeLoadingFragment instance,
      CreatorHomeLoadingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCreatorModeToolbarPresenter(CreatorHomeLoadingFragment instance,
      CreatorModeToolbarPresenter creatorModeToolbarPresenter) {
    instance.creatorModeToolbarPresenter = creatorModeToolbarPresenter;
  }

  /**
   * The menu type is referenced without an import because it lives in this same package.
   */
  public static void injectHomeLoadingFragmentMenu(CreatorHomeLoadingFragment instance,
      HomeLoadingFragmentMenu homeLoadingFragmentMenu) {
    instance.homeLoadingFragmentMenu = homeLoadingFragmentMenu;
  }

  public static void injectHasCollapsibleActionBar(CreatorHomeLoadingFragment instance,
      HasCollapsibleActionBar hasCollapsibleActionBar) {
    instance.hasCollapsibleActionBar = hasCollapsibleActionBar;
  }

  /**
   * The five setters are independent of one another, so the order in which they are called does
   * not change the final state of the fragment.
   */
  public static void injectHasBottomNavigation(CreatorHomeLoadingFragment instance,
      HasBottomNavigation hasBottomNavigation) {
    instance.hasBottomNavigation = hasBottomNavigation;
  }
}

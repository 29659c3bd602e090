/*
 * Assigns already-built dependencies into four fields of a CreatorContentFragment, each static
 * method setting exactly one field and nothing else. A field stays unset until its matching method
 * is called, and calling a method twice simply overwrites the earlier value. No ordering between
 * the four calls is required by this code.
 */
package tv.twitch.android.feature.creator.content.fragment;

import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter;

public final class CreatorContentFragment_MembersInjector {
  public static void injectPresenter(CreatorContentFragment instance,
      CreatorContentFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCreatorContentMenu(CreatorContentFragment instance,
      CreatorContentMenu creatorContentMenu) {
    instance.creatorContentMenu = creatorContentMenu;
  }

  public static void injectCreatorModeToolbarPresenter(CreatorContentFragment instance,
      CreatorModeToolbarPresenter creatorModeToolbarPresenter) {
    instance.creatorModeToolbarPresenter = creatorModeToolbarPresenter;
  }

  public static void injectHasCollapsibleActionBar(CreatorContentFragment instance,
      HasCollapsibleActionBar hasCollapsibleActionBar) {
    instance.hasCollapsibleActionBar = hasCollapsibleActionBar;
  }
}

/*
 * Static setters that write injected dependencies straight into the clip manager fragment's
 * fields, which must therefore be visible from this package. Until each method runs on the
 * instance, the matching field keeps its default null. Any fragment code that reads one before
 * injection sees null.
 */
package tv.twitch.android.feature.creator.content.clipmanager;

import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class CreatorContentClipManagerFragment_MembersInjector {
  public static void injectHasCollapsibleActionBar(CreatorContentClipManagerFragment instance,
      HasCollapsibleActionBar hasCollapsibleActionBar) {
    instance.hasCollapsibleActionBar = hasCollapsibleActionBar;
  }

  public static void injectHasBottomNavigation(CreatorContentClipManagerFragment instance,
      HasBottomNavigation hasBottomNavigation) {
    instance.hasBottomNavigation = hasBottomNavigation;
  }

  public static void injectTransitionHelper(CreatorContentClipManagerFragment instance,
      TransitionHelper transitionHelper) {
    instance.transitionHelper = transitionHelper;
  }

  public static void injectPresenter(CreatorContentClipManagerFragment instance,
      CreatorContentClipManagerPresenter presenter) {
    // Assigns the presenter like the others; this class makes no null check, so whatever value is
    // passed is stored.
    instance.presenter = presenter;
  }
}

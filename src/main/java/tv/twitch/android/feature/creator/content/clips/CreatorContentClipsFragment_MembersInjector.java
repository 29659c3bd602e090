/*
 * Static setters that assign injected dependencies directly into the clips fragment's fields, so
 * those fields must be visible from this package. The fields include the collapsible action bar,
 * bottom navigation, creator mode toolbar presenter, options menu presenter, briefs eligibility
 * provider and clips presenter. Each field stays null until its setter runs on the instance. Any
 * fragment code that reads one earlier sees null.
 */
package tv.twitch.android.feature.creator.content.clips;

import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.feature.creator.content.fragment.CreatorContentOptionsMenuPresenter;
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider;
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter;

public final class CreatorContentClipsFragment_MembersInjector {
  public static void injectHasCollapsibleActionBar(CreatorContentClipsFragment instance,
      HasCollapsibleActionBar hasCollapsibleActionBar) {
    instance.hasCollapsibleActionBar = hasCollapsibleActionBar;
  }

  public static void injectHasBottomNavigation(CreatorContentClipsFragment instance,
      HasBottomNavigation hasBottomNavigation) {
    instance.hasBottomNavigation = hasBottomNavigation;
  }

  public static void injectCreatorModeToolbarPresenter(CreatorContentClipsFragment instance,
      CreatorModeToolbarPresenter creatorModeToolbarPresenter) {
    instance.creatorModeToolbarPresenter = creatorModeToolbarPresenter;
  }

  public static void injectOptionsMenuPresenter(CreatorContentClipsFragment instance,
      CreatorContentOptionsMenuPresenter optionsMenuPresenter) {
    // The options menu presenter is typed as the interface, so the fragment receives whatever the
    // module's options menu binding returned.
    instance.optionsMenuPresenter = optionsMenuPresenter;
  }

  public static void injectCreatorBriefsEligibilityProvider(
      CreatorContentClipsFragment instance,
      CreatorBriefsEligibilityProvider creatorBriefsEligibilityProvider) {
    // Stored as passed; this class does not check for null.
    instance.creatorBriefsEligibilityProvider = creatorBriefsEligibilityProvider;
  }

  public static void injectPresenter(CreatorContentClipsFragment instance,
      CreatorContentClipsPresenter presenter) {
    instance.presenter = presenter;
  }
}

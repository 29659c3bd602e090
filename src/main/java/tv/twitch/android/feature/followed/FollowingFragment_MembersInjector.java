/*
 * Seven static setters, one for each injected field of FollowingFragment, each writing the given
 * dependency straight into that field without checks. onCreateView, onResume and the menu
 * callbacks dereference these fields, so the setters must run before those callbacks do.
 */
package tv.twitch.android.feature.followed;

import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.followed.header.FollowingHeaderPresenter;
import tv.twitch.android.provider.experiments.helpers.HomeTabPageTitleExperiment;
import tv.twitch.android.routing.routers.menu.ViewerModeMenuHelper;
import tv.twitch.android.shared.headliner.ads.HeadlinerAdsExperiment;

public final class FollowingFragment_MembersInjector {
  public static void injectMFollowingHeaderPresenter(FollowingFragment instance,
      FollowingHeaderPresenter mFollowingHeaderPresenter) {
    instance.mFollowingHeaderPresenter = mFollowingHeaderPresenter;
  }

  public static void injectMHasCollapsibleActionBar(FollowingFragment instance,
      HasCollapsibleActionBar mHasCollapsibleActionBar) {
    instance.mHasCollapsibleActionBar = mHasCollapsibleActionBar;
  }

  public static void injectMHeadlinerAdsExperiment(FollowingFragment instance,
      HeadlinerAdsExperiment mHeadlinerAdsExperiment) {
    instance.mHeadlinerAdsExperiment = mHeadlinerAdsExperiment;
  }

  public static void injectMHomeTabPageTitleExperiment(FollowingFragment instance,
      HomeTabPageTitleExperiment mHomeTabPageTitleExperiment) {
    instance.mHomeTabPageTitleExperiment = mHomeTabPageTitleExperiment;
  }

  /**
   * Sets the list presenter that the fragment registers in onCreate and later gives its view
   * delegate.
   */
  public static void injectMPresenter(FollowingFragment instance, FollowedListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * The account manager is read in onCreateView to choose the empty-state strings.
   */
  public static void injectMTwitchAccountManager(FollowingFragment instance,
      TwitchAccountManager mTwitchAccountManager) {
    instance.mTwitchAccountManager = mTwitchAccountManager;
  }

  public static void injectMViewerModeMenuHelper(FollowingFragment instance,
      ViewerModeMenuHelper mViewerModeMenuHelper) {
    instance.mViewerModeMenuHelper = mViewerModeMenuHelper;
  }
}

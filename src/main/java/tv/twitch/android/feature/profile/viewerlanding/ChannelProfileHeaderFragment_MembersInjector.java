/*
 * Stores the factories a ChannelProfileHeaderFragment uses for its header presenter and header
 * view delegate.
 */
package tv.twitch.android.feature.profile.viewerlanding;

import tv.twitch.android.feature.profile.profilecard.NewProfileCardPresenter;
import tv.twitch.android.feature.profile.profilecard.NewProfileCardViewDelegate;

/**
 * Each setter assigns only its own field, so the two are independent of each other and of call
 * order.
 */
public final class ChannelProfileHeaderFragment_MembersInjector {
  public static void injectHeaderPresenterFactory(ChannelProfileHeaderFragment instance,
      NewProfileCardPresenter.Factory headerPresenterFactory) {
    instance.headerPresenterFactory = headerPresenterFactory;
  }

  public static void injectHeaderViewFactory(ChannelProfileHeaderFragment instance,
      NewProfileCardViewDelegate.Factory headerViewFactory) {
    instance.headerViewFactory = headerViewFactory;
  }
}

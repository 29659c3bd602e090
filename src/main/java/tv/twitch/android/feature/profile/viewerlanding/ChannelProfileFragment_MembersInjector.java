/*
 * Four static setters each write one dependency into the matching field of a
 * ChannelProfileFragment: the account manager, navigator, toast helper and window size class
 * holder. They share no state and work in any order, and each call overwrites its field with the
 * given value, null included.
 */
package tv.twitch.android.feature.profile.viewerlanding;

import tv.twitch.android.core.activities.WindowSizeClassHolder;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.navigator.Navigator;
import tv.twitch.android.util.ToastUtil;

public final class ChannelProfileFragment_MembersInjector {
  public static void injectAccountManager(ChannelProfileFragment instance,
      TwitchAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectNavigator(ChannelProfileFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectToastUtil(ChannelProfileFragment instance, ToastUtil toastUtil) {
    instance.toastUtil = toastUtil;
  }

  public static void injectWindowSizeClassHolder(ChannelProfileFragment instance,
      WindowSizeClassHolder windowSizeClassHolder) {
    instance.windowSizeClassHolder = windowSizeClassHolder;
  }
}

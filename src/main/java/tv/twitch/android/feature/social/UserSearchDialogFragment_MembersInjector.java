/*
 * Static helpers that assign each of UserSearchDialogFragment's five injected fields directly, one
 * method per dependency, with no null checks. The binder and thread manager must be set before
 * onCreateView uses them, and the search API and account manager before any search or selection
 * reads them.
 */
package tv.twitch.android.feature.social;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.social.list.WhisperListAdapterBinder;
import tv.twitch.android.shared.analytics.PageViewTracker;
import tv.twitch.android.shared.search.pub.SearchApi;

public final class UserSearchDialogFragment_MembersInjector {
  public static void injectMSearchApi(UserSearchDialogFragment instance, SearchApi mSearchApi) {
    instance.mSearchApi = mSearchApi;
  }

  public static void injectMTwitchAccountManager(UserSearchDialogFragment instance,
      TwitchAccountManager mTwitchAccountManager) {
    instance.mTwitchAccountManager = mTwitchAccountManager;
  }

  public static void injectMWhisperListAdapterBinder(UserSearchDialogFragment instance,
      WhisperListAdapterBinder mWhisperListAdapterBinder) {
    instance.mWhisperListAdapterBinder = mWhisperListAdapterBinder;
  }

  public static void injectMPageViewTracker(UserSearchDialogFragment instance,
      PageViewTracker mPageViewTracker) {
    instance.mPageViewTracker = mPageViewTracker;
  }

  /**
   * ChatThreadManager is in the fragment's own package, so it needs no import.
   */
  public static void injectMChatThreadManager(UserSearchDialogFragment instance,
      ChatThreadManager mChatThreadManager) {
    instance.mChatThreadManager = mChatThreadManager;
  }
}

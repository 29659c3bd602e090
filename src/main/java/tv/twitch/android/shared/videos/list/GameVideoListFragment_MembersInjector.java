/*
 * Writes GameVideoListFragment's two package-visible injected fields directly; each static method
 * sets one field and overwrites any earlier value.
 */
package tv.twitch.android.shared.videos.list;

import tv.twitch.android.models.player.VodRequestType;

public final class GameVideoListFragment_MembersInjector {
  public static void injectMPresenter(GameVideoListFragment instance, VideoListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMVodRequestType(GameVideoListFragment instance,
      VodRequestType mVodRequestType) {
    instance.mVodRequestType = mVodRequestType;
  }
}

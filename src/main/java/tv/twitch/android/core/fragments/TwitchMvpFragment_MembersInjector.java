/*
 * Assigns the injected picture-in-picture settings to TwitchMvpFragment's field, which its
 * multi-window pause check reads.
 */
package tv.twitch.android.core.fragments;

public final class TwitchMvpFragment_MembersInjector {
  public static void injectMPictureInPictureSettings(TwitchMvpFragment instance,
      IPictureInPictureSettings mPictureInPictureSettings) {
    instance.mPictureInPictureSettings = mPictureInPictureSettings;
  }
}

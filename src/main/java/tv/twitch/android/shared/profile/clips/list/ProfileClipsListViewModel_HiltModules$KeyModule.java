package tv.twitch.android.shared.profile.clips.list;

public final class ProfileClipsListViewModel_HiltModules$KeyModule {
  /**
   * Always true; its presence marks the view model as injectable.
   */
  public static boolean provide() {
    return true;
  }
}

package tv.twitch.android.shared.portrait.clip.theatre;

public final class PortraitClipTheatreViewModel_HiltModules {
  private PortraitClipTheatreViewModel_HiltModules() {
  }

  public static final class KeyModule {
    /**
     * Returns true at all times; it only marks the view model key as present.
     */
    public static boolean provide() {
      return true;
    }
  }
}

package tv.twitch.android.feature.explore.streamlist;

public final class ExploreStreamsListFragment_ScreenNameModule {

  public String provideScreenNameForExploreStreamsListFragment() {
    // This string is the screen name bound for the streams list; it never varies.
    return "browse";
  }
}

package tv.twitch.android.feature.viewer.landing.activity;

public interface ViewerActivityFragment_GeneratedInjector {
  /**
   * The fragment component implements this; Hilt_ViewerActivityFragment.inject() casts the component to it.
   */
  void injectViewerActivityFragment(ViewerActivityFragment viewerActivityFragment);
}

/*
 * Declares one method that fills the dependencies of a TheatreModeFragment.Live.
 */
package tv.twitch.android.feature.theatre;

public interface TheatreModeFragment_Live_GeneratedInjector {
  void injectTheatreModeFragment_Live(TheatreModeFragment.Live theatreModeFragment);
}

/*
 * Hilt_MainActivity.inject casts its generated component to this type and calls injectMainActivity
 * with the activity.
 */
package tv.twitch.android.feature.viewer.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

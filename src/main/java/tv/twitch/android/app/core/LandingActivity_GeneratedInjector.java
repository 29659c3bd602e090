package tv.twitch.android.app.core;

public interface LandingActivity_GeneratedInjector {
  /**
   * The activity component implements this; Hilt_LandingActivity.inject() casts the component to it.
   */
  void injectLandingActivity(LandingActivity landingActivity);
}

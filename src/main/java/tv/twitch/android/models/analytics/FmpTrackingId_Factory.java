/*
 * Builds FmpTrackingId values from an id and video type given by the caller, plus a screen name
 * taken from the injected provider.
 */
package tv.twitch.android.models.analytics;

import javax.inject.Provider;

import tv.twitch.android.models.player.VideoType;

public final class FmpTrackingId_Factory {
  private final Provider<String> screenNameProvider;

  public FmpTrackingId_Factory(Provider<String> screenNameProvider) {
    this.screenNameProvider = screenNameProvider;
  }

  public FmpTrackingId get(String id, VideoType videoType) {
    // The provider is queried on every call rather than once, so each id carries the screen name
    // current at the moment it is made.
    return newInstance(id, videoType, screenNameProvider.get());
  }

  public static FmpTrackingId_Factory create(Provider<String> screenNameProvider) {
    return new FmpTrackingId_Factory(screenNameProvider);
  }

  public static FmpTrackingId newInstance(String id, VideoType videoType, String screenName) {
    return new FmpTrackingId(id, videoType, screenName);
  }
}

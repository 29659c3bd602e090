/*
 * Declares the one call the built component uses to inject a TwitchApplication.
 */
package tv.twitch.android.app.consumer;

public interface TwitchApplication_GeneratedInjector {
  void injectTwitchApplication(TwitchApplication twitchApplication);
}

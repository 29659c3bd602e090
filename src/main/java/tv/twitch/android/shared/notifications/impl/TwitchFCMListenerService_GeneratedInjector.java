/*
 * Interface that Hilt_TwitchFCMListenerService casts its generated component to in order to inject
 * its fields.
 */
package tv.twitch.android.shared.notifications.impl;

public interface TwitchFCMListenerService_GeneratedInjector {
  void injectTwitchFCMListenerService(TwitchFCMListenerService twitchFCMListenerService);
}

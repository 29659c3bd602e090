/*
 * Declares a single method that takes the ChannelProfileFragment to inject into.
 */
package tv.twitch.android.feature.profile.viewerlanding;

public interface ChannelProfileFragment_GeneratedInjector {
  void injectChannelProfileFragment(ChannelProfileFragment channelProfileFragment);
}

package tv.twitch.android.feature.profile.viewerlanding;

/**
 * Hilt component entry that fills the header fragment's injected fields.
 */
public interface ChannelProfileHeaderFragment_GeneratedInjector {
  void injectChannelProfileHeaderFragment(ChannelProfileHeaderFragment channelProfileHeaderFragment);
}

package tv.twitch.android.feature.profile.viewerlanding;

/**
 * Always returns true; the returned value carries no data, only the key's presence.
 */
public final class ChannelProfileHeaderViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

package tv.twitch.android.feature.profile.viewerlanding;

/**
 * Always returns true; only the key's presence matters.
 */
public final class ChannelProfileViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

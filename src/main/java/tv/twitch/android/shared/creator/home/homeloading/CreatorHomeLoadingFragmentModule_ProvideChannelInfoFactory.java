package tv.twitch.android.shared.creator.home.homeloading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

public final class CreatorHomeLoadingFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  /**
   * The channel info depends only on the account manager, not on fragment arguments; a null result
   * from the module is rejected here.
   */
  public static ChannelInfo provideChannelInfo(CreatorHomeLoadingFragmentModule module,
      TwitchAccountManager twitchAccountManager) {
    return Preconditions.checkNotNullFromProvides(module.provideChannelInfo(twitchAccountManager));
  }
}

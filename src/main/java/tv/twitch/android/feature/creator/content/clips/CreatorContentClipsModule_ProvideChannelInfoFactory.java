package tv.twitch.android.feature.creator.content.clips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

public final class CreatorContentClipsModule_ProvideChannelInfoFactory implements Factory<ChannelInfo>
{
  /**
   * Channel info is built from the signed-in account manager; a null result throws at provision
   * time.
   */
  public static ChannelInfo provideChannelInfo(CreatorContentClipsModule instance,
      TwitchAccountManager twitchAccountManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelInfo(twitchAccountManager));
  }
}

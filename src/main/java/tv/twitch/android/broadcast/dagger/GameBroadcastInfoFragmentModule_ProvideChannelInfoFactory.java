package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

public final class GameBroadcastInfoFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  /**
   * Channel info is derived from the account manager the caller passes in, not stored by this
   * factory.
   */
  public static ChannelInfo provideChannelInfo(GameBroadcastInfoFragmentModule instance,
      TwitchAccountManager accountManager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelInfo(accountManager));
  }
}

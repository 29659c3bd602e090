/*
 * Supplies ChannelInfo. It resolves a TwitchAccountManager from twitchAccountManagerProvider and
 * passes it to the module's provideChannelInfo, which derives the ChannelInfo from it.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

public final class BroadcastOverlayModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  private final BroadcastOverlayModule module;

  /**
   * Resolved on every get call, so each ChannelInfo is built from whatever account manager the
   * provider returns at that time.
   */
  private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

  public BroadcastOverlayModule_ProvideChannelInfoFactory(BroadcastOverlayModule module,
      Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    this.module = module;
    this.twitchAccountManagerProvider = twitchAccountManagerProvider;
  }

  @Override
  public ChannelInfo get() {
    // Nothing is cached, so repeated calls can yield different ChannelInfo objects if the account
    // state has changed between them.
    return provideChannelInfo(module, twitchAccountManagerProvider.get());
  }

  public static BroadcastOverlayModule_ProvideChannelInfoFactory create(BroadcastOverlayModule module,
      Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    return new BroadcastOverlayModule_ProvideChannelInfoFactory(module, twitchAccountManagerProvider);
  }

  public static ChannelInfo provideChannelInfo(BroadcastOverlayModule instance,
      TwitchAccountManager twitchAccountManager) {
    // A null result from the module causes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelInfo(twitchAccountManager));
  }
}

/*
 * Supplies a ChannelInfo. It hands a TwitchAccountManager, obtained when get() runs, to the
 * module's provideChannelInfo and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

public final class GameBroadcastInfoFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  private final GameBroadcastInfoFragmentModule module;
  private final Provider<TwitchAccountManager> accountManagerProvider;

  public GameBroadcastInfoFragmentModule_ProvideChannelInfoFactory(GameBroadcastInfoFragmentModule module, Provider<TwitchAccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ChannelInfo get() {
    // The account manager is fetched on every call, so each ChannelInfo is built from whatever
    // manager instance the provider returns at that time.
    return provideChannelInfo(this.module, this.accountManagerProvider.get());
  }

  public static GameBroadcastInfoFragmentModule_ProvideChannelInfoFactory create(GameBroadcastInfoFragmentModule module, Provider<TwitchAccountManager> accountManagerProvider) {
    return new GameBroadcastInfoFragmentModule_ProvideChannelInfoFactory(module, accountManagerProvider);
  }

  public static ChannelInfo provideChannelInfo(GameBroadcastInfoFragmentModule instance,
      TwitchAccountManager accountManager) {
    // A null ChannelInfo from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelInfo(accountManager));
  }
}

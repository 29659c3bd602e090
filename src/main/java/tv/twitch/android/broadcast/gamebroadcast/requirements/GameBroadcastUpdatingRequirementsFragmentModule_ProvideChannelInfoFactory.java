/*
 * Supplies a ChannelInfo to Dagger by getting a TwitchAccountManager from its provider and passing
 * it to the module's provideChannelInfo. The static method lets a caller that already has both
 * objects reach the same null check without building a factory.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

public final class GameBroadcastUpdatingRequirementsFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  private final GameBroadcastUpdatingRequirementsFragmentModule module;

  private final Provider<TwitchAccountManager> accountManagerProvider;

  public GameBroadcastUpdatingRequirementsFragmentModule_ProvideChannelInfoFactory(
      GameBroadcastUpdatingRequirementsFragmentModule module,
      Provider<TwitchAccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ChannelInfo get() {
    // Each get asks the provider again, so whether repeated calls see the same account manager
    // depends on how that provider is bound.
    return provideChannelInfo(module, accountManagerProvider.get());
  }

  public static ChannelInfo provideChannelInfo(GameBroadcastUpdatingRequirementsFragmentModule instance,
      TwitchAccountManager accountManager) {
    // Throws a NullPointerException if the module returns null, so this method never hands out a
    // null ChannelInfo.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelInfo(accountManager));
  }
}

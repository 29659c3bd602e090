/*
 * Builds the ChannelInfo used by the home loading screen from the account manager: get() fetches
 * the account manager from its provider and passes it to the module's provideChannelInfo. A fresh
 * call to the module happens on every get(), so the ChannelInfo reflects the account manager's
 * state at that call, not at factory creation.
 */
package tv.twitch.android.shared.creator.home.homeloading;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

public final class CreatorHomeLoadingFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  private final CreatorHomeLoadingFragmentModule module;
  /**
   * Deferred through a Provider so the account manager is resolved only when a ChannelInfo is
   * requested.
   */
  private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

  public CreatorHomeLoadingFragmentModule_ProvideChannelInfoFactory(CreatorHomeLoadingFragmentModule module, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    this.module = module;
    this.twitchAccountManagerProvider = twitchAccountManagerProvider;
  }

  @Override
  public ChannelInfo get() {
    return provideChannelInfo(this.module, this.twitchAccountManagerProvider.get());
  }

  public static CreatorHomeLoadingFragmentModule_ProvideChannelInfoFactory create(CreatorHomeLoadingFragmentModule module, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    return new CreatorHomeLoadingFragmentModule_ProvideChannelInfoFactory(module, twitchAccountManagerProvider);
  }

  /**
   * The module derives the ChannelInfo from the account manager; if it returns null,
   * checkNotNullFromProvides throws NullPointerException rather than injecting an absent channel.
   */
  public static ChannelInfo provideChannelInfo(CreatorHomeLoadingFragmentModule module,
      TwitchAccountManager twitchAccountManager) {
    return Preconditions.checkNotNullFromProvides(module.provideChannelInfo(twitchAccountManager));
  }
}

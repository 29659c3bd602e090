/*
 * Supplies the ChannelInfo for the clips feature. It takes a TwitchAccountManager from its
 * provider and lets the module derive the channel from it. Each get repeats both steps and keeps
 * no result, so the value reflects the module's method at the time of that call.
 */
package tv.twitch.android.feature.creator.content.clips;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

public final class CreatorContentClipsModule_ProvideChannelInfoFactory implements Factory<ChannelInfo>
{
  private final CreatorContentClipsModule module;
  private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

  public CreatorContentClipsModule_ProvideChannelInfoFactory(CreatorContentClipsModule module, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    this.module = module;
    this.twitchAccountManagerProvider = twitchAccountManagerProvider;
  }

  @Override
  public ChannelInfo get() {
    return provideChannelInfo(this.module, this.twitchAccountManagerProvider.get());
  }

  public static CreatorContentClipsModule_ProvideChannelInfoFactory create(CreatorContentClipsModule module, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    return new CreatorContentClipsModule_ProvideChannelInfoFactory(module, twitchAccountManagerProvider);
  }

  public static ChannelInfo provideChannelInfo(CreatorContentClipsModule instance,
      TwitchAccountManager twitchAccountManager) {
    // If the module produces no ChannelInfo and returns null, this throws NullPointerException
    // during injection.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelInfo(twitchAccountManager));
  }
}

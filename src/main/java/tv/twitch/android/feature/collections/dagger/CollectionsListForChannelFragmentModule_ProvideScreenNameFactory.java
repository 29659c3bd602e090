/*
 * Dagger factory that builds the screen-name String for a channel's collections list from a
 * ChannelInfo and a ProfileTrackerHelper. Both are pulled from providers on each get(). The
 * module's provideScreenName does the work, and the static wrapper only adds
 * checkNotNullFromProvides, so a null name fails when it is injected.
 */
package tv.twitch.android.feature.collections.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.channel.ChannelInfo;
import tv.twitch.android.shared.analytics.ProfileTrackerHelper;

public final class CollectionsListForChannelFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final CollectionsListForChannelFragmentModule module;

  private final Provider<ChannelInfo> channelInfoProvider;

  private final Provider<ProfileTrackerHelper> profileTrackerHelperProvider;

  public CollectionsListForChannelFragmentModule_ProvideScreenNameFactory(
      CollectionsListForChannelFragmentModule module, Provider<ChannelInfo> channelInfoProvider,
      Provider<ProfileTrackerHelper> profileTrackerHelperProvider) {
    this.module = module;
    this.channelInfoProvider = channelInfoProvider;
    this.profileTrackerHelperProvider = profileTrackerHelperProvider;
  }

  @Override
  public String get() {
    // The providers are read in argument order, channel info first, and both are re-resolved on
    // each call, so the name reflects their current values.
    return provideScreenName(module, channelInfoProvider.get(), profileTrackerHelperProvider.get());
  }

  public static CollectionsListForChannelFragmentModule_ProvideScreenNameFactory create(
      CollectionsListForChannelFragmentModule module,
      Provider<ChannelInfo> channelInfoProvider,
      Provider<ProfileTrackerHelper> profileTrackerHelperProvider) {
    return new CollectionsListForChannelFragmentModule_ProvideScreenNameFactory(module, channelInfoProvider, profileTrackerHelperProvider);
  }

  public static String provideScreenName(CollectionsListForChannelFragmentModule instance,
      ChannelInfo channelInfo, ProfileTrackerHelper profileTrackerHelper) {
    // Throws rather than return null, so consumers never receive a null name through this path.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName(channelInfo, profileTrackerHelper));
  }
}

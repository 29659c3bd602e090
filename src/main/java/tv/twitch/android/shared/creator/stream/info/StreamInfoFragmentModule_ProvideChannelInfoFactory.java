/*
 * Builds the ChannelInfo for the stream info screen from a Bundle: get() resolves the Bundle from
 * its provider and hands it to the module's provideChannelInfo. Both steps repeat on every get(),
 * with no caching.
 */
package tv.twitch.android.shared.creator.stream.info;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;

public final class StreamInfoFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  private final StreamInfoFragmentModule module;
  /**
   * Queried only in get(); the module reads the channel from whatever Bundle the graph supplies at
   * that moment.
   */
  private final Provider<Bundle> bundleProvider;

  public StreamInfoFragmentModule_ProvideChannelInfoFactory(StreamInfoFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public ChannelInfo get() {
    return provideChannelInfo(this.module, this.bundleProvider.get());
  }

  public static StreamInfoFragmentModule_ProvideChannelInfoFactory create(StreamInfoFragmentModule module, Provider<Bundle> bundleProvider) {
    return new StreamInfoFragmentModule_ProvideChannelInfoFactory(module, bundleProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException, so a Bundle
   * without usable channel data fails at injection.
   */
  public static ChannelInfo provideChannelInfo(StreamInfoFragmentModule module, Bundle bundle) {
    return Preconditions.checkNotNullFromProvides(module.provideChannelInfo(bundle));
  }
}

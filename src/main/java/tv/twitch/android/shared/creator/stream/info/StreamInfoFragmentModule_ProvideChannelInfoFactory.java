package tv.twitch.android.shared.creator.stream.info;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;

public final class StreamInfoFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  /**
   * Read from the injected argument bundle; if the module returns null, injection fails here.
   */
  public static ChannelInfo provideChannelInfo(StreamInfoFragmentModule module, Bundle bundle) {
    return Preconditions.checkNotNullFromProvides(module.provideChannelInfo(bundle));
  }
}

/*
 * Derives the screen's ChannelInfo from an argument Bundle. get() fetches the Bundle from its
 * provider and passes it to the companion's provideChannelInfo. A null result is rejected, so
 * callers always receive a ChannelInfo or an exception.
 */
package tv.twitch.android.feature.stream.manager;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.channel.ChannelInfo;

public final class StreamManagerFragmentModule_Companion_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    /**
     * Asked for a Bundle on each get(); this factory keeps no copy of it.
     */
    private final Provider<Bundle> bundleProvider;

    public StreamManagerFragmentModule_Companion_ProvideChannelInfoFactory(Provider<Bundle> provider) {
        this.bundleProvider = provider;
    }

    public static ChannelInfo provideChannelInfo(Bundle bundle) {
        ChannelInfo provideChannelInfo = StreamManagerFragmentModule.Companion.provideChannelInfo(bundle);
        Preconditions.checkNotNullFromProvides(provideChannelInfo);
        return provideChannelInfo;
    }

    @Override
    public ChannelInfo get() {
        return provideChannelInfo(this.bundleProvider.get());
    }
}

/*
 * Binds the ChannelSkinsDataSource interface for live ads to what the module returns when given a
 * ChannelSkinsLiveDataSource. get resolves the live source and passes it to
 * provideChannelSkinsDataSource. create stores the module and the provider without resolving
 * anything.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.channelskins.ChannelSkinsDataSource;
import tv.twitch.android.feature.channelskins.ChannelSkinsLiveDataSource;

public final class LiveAdsModule_ProvideChannelSkinsDataSourceFactory implements Factory<ChannelSkinsDataSource> {
    private final LiveAdsModule module;
    /**
     * This Provider supplies the concrete live source that the module maps onto the
     * ChannelSkinsDataSource type.
     */
    private final Provider<ChannelSkinsLiveDataSource> liveDataSourceProvider;

    public LiveAdsModule_ProvideChannelSkinsDataSourceFactory(LiveAdsModule module, Provider<ChannelSkinsLiveDataSource> liveDataSourceProvider) {
        this.module = module;
        this.liveDataSourceProvider = liveDataSourceProvider;
    }

    @Override
    public ChannelSkinsDataSource get() {
        // Consumers of ChannelSkinsDataSource receive the module's result, which is built from the
        // live source resolved here.
        return provideChannelSkinsDataSource(module, liveDataSourceProvider.get());
    }

    public static LiveAdsModule_ProvideChannelSkinsDataSourceFactory create(LiveAdsModule module, Provider<ChannelSkinsLiveDataSource> liveDataSourceProvider) {
        return new LiveAdsModule_ProvideChannelSkinsDataSourceFactory(module, liveDataSourceProvider);
    }

    public static ChannelSkinsDataSource provideChannelSkinsDataSource(LiveAdsModule instance, ChannelSkinsLiveDataSource liveDataSourceProvider) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideChannelSkinsDataSource(liveDataSourceProvider));
    }
}

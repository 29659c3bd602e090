/*
 * Binds the SponsoredStreamsDataSource interface for live ads to what the module returns when
 * given a SponsoredStreamsLiveDataSource. get resolves the live source and hands it to
 * provideSponsoredStreamsDataSource. create stores the module and the provider, and nothing is
 * resolved until get runs.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsDataSource;
import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsLiveDataSource;

public final class LiveAdsModule_ProvideSponsoredStreamsDataSourceFactory implements Factory<SponsoredStreamsDataSource> {
    private final LiveAdsModule module;
    /**
     * The concrete live source is obtained lazily through this Provider, on each get call.
     */
    private final Provider<SponsoredStreamsLiveDataSource> liveDataSourceProvider;

    public LiveAdsModule_ProvideSponsoredStreamsDataSourceFactory(LiveAdsModule module, Provider<SponsoredStreamsLiveDataSource> liveDataSourceProvider) {
        this.module = module;
        this.liveDataSourceProvider = liveDataSourceProvider;
    }

    @Override
    public SponsoredStreamsDataSource get() {
        // Code that injects SponsoredStreamsDataSource receives the module's result, built from
        // the live source resolved here.
        return provideSponsoredStreamsDataSource(module, liveDataSourceProvider.get());
    }

    public static LiveAdsModule_ProvideSponsoredStreamsDataSourceFactory create(LiveAdsModule module, Provider<SponsoredStreamsLiveDataSource> liveDataSourceProvider) {
        return new LiveAdsModule_ProvideSponsoredStreamsDataSourceFactory(module, liveDataSourceProvider);
    }

    public static SponsoredStreamsDataSource provideSponsoredStreamsDataSource(LiveAdsModule instance, SponsoredStreamsLiveDataSource liveDataSourceProvider) {
        // A null data source from the module throws a NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(instance.provideSponsoredStreamsDataSource(liveDataSourceProvider));
    }
}

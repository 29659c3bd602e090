package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsDataSource;
import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsVodDataSource;

/**
 * Factory binding SponsoredStreamsVodDataSource to the general SponsoredStreamsDataSource type for
 * VOD playback.
 */
public final class VodAdsModule_ProvideSponsoredStreamsDataSourceFactory implements Factory<SponsoredStreamsDataSource> {
    public static SponsoredStreamsDataSource provideSponsoredStreamsDataSource(VodAdsModule vodAdsModule, SponsoredStreamsVodDataSource sponsoredStreamsVodDataSource) {
        // A null data source from the module method throws here rather than reaching sponsored
        // stream consumers.
        return Preconditions.checkNotNullFromProvides(vodAdsModule.provideSponsoredStreamsDataSource(sponsoredStreamsVodDataSource));
    }
}

/*
 * Chooses the StopSignDataSource for injection: get() resolves the VideoType immediately but
 * passes the LiveStopSignDataSource provider itself, unresolved, to the module, which returns the
 * source after a non-null check.
 */
package tv.twitch.android.shared.mature.content.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.player.VideoType;
import tv.twitch.android.shared.mature.content.stopsign.LiveStopSignDataSource;
import tv.twitch.android.shared.mature.content.stopsign.StopSignDataSource;

public final class MatureContentFilteringModule_ProvideDataSourceFactory implements Factory<StopSignDataSource> {
    private final MatureContentFilteringModule module;
    /**
     * This factory never calls get() on this provider, leaving the module to decide whether a
     * LiveStopSignDataSource is built at all.
     */
    private final Provider<LiveStopSignDataSource> sourceProvider;
    private final Provider<VideoType> typeProvider;

    /**
     * The parameters come in the order type then source, the reverse of the field declarations, so
     * callers must match this order.
     */
    public MatureContentFilteringModule_ProvideDataSourceFactory(MatureContentFilteringModule module, Provider<VideoType> typeProvider, Provider<LiveStopSignDataSource> sourceProvider) {
        this.module = module;
        this.typeProvider = typeProvider;
        this.sourceProvider = sourceProvider;
    }

    public static StopSignDataSource provideDataSource(MatureContentFilteringModule module, VideoType type, Provider<LiveStopSignDataSource> provider) {
        return Preconditions.checkNotNullFromProvides(module.provideDataSource(type, provider));
    }

    public StopSignDataSource get() {
        // Only the type is resolved here; the source provider goes through as is.
        return provideDataSource(this.module, this.typeProvider.get(), this.sourceProvider);
    }
}

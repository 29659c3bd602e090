/*
 * Supplies a SponsoredStreamsDataSource by handing a SponsoredStreamsVodDataSource to
 * VodAdsModule.provideSponsoredStreamsDataSource. Code that depends only on the general data
 * source type gets the VOD variant's result through this path. get() pulls the VOD source from its
 * provider and calls the static method, which guards against a null return with
 * Preconditions.checkNotNullFromProvides.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsDataSource;
import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsVodDataSource;

public final class VodAdsModule_ProvideSponsoredStreamsDataSourceFactory implements Factory<SponsoredStreamsDataSource> {
  private final VodAdsModule module;
  /**
   * Asked for a fresh value on each get(); any reuse of instances depends on that provider's
   * binding.
   */
  private final Provider<SponsoredStreamsVodDataSource> sponsoredStreamsVodDataSourceProvider;

  public VodAdsModule_ProvideSponsoredStreamsDataSourceFactory(VodAdsModule module, Provider<SponsoredStreamsVodDataSource> sponsoredStreamsVodDataSourceProvider) {
    this.module = module;
    this.sponsoredStreamsVodDataSourceProvider = sponsoredStreamsVodDataSourceProvider;
  }

  @Override
  public SponsoredStreamsDataSource get() {
    return provideSponsoredStreamsDataSource(module, sponsoredStreamsVodDataSourceProvider.get());
  }

  public static VodAdsModule_ProvideSponsoredStreamsDataSourceFactory create(VodAdsModule module, Provider<SponsoredStreamsVodDataSource> sponsoredStreamsVodDataSourceProvider) {
    return new VodAdsModule_ProvideSponsoredStreamsDataSourceFactory(module, sponsoredStreamsVodDataSourceProvider);
  }

    /**
     * Callable directly with a module and a source, bypassing the providers; it applies the same
     * null check.
     */
    public static SponsoredStreamsDataSource provideSponsoredStreamsDataSource(VodAdsModule vodAdsModule, SponsoredStreamsVodDataSource sponsoredStreamsVodDataSource) {
        return Preconditions.checkNotNullFromProvides(vodAdsModule.provideSponsoredStreamsDataSource(sponsoredStreamsVodDataSource));
    }
}

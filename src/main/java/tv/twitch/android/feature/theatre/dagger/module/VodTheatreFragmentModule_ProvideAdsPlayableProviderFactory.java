/*
 * Supplies a DataProvider<AdsPlayable> by handing a DataProvider<VodModel> to
 * VodTheatreFragmentModule.provideAdsPlayableProvider. The input type matches what
 * VodTheatreFragmentModule_ProvideVodModelProviderFactory yields, so the module can build the
 * ads-facing provider from the VOD model provider. get() resolves the input and calls the static
 * method, which null-checks the result.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.ads.AdsPlayable;
import tv.twitch.android.models.videos.VodModel;

public final class VodTheatreFragmentModule_ProvideAdsPlayableProviderFactory implements Factory<DataProvider<AdsPlayable>> {
  private final VodTheatreFragmentModule module;
  /**
   * The VodModel data provider, fetched again on each get().
   */
  private final Provider<DataProvider<VodModel>> dataProviderProvider;

  public VodTheatreFragmentModule_ProvideAdsPlayableProviderFactory(VodTheatreFragmentModule module, Provider<DataProvider<VodModel>> dataProviderProvider) {
    this.module = module;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public DataProvider<AdsPlayable> get() {
    return provideAdsPlayableProvider(module, dataProviderProvider.get());
  }

  public static VodTheatreFragmentModule_ProvideAdsPlayableProviderFactory create(VodTheatreFragmentModule module, Provider<DataProvider<VodModel>> dataProviderProvider) {
    return new VodTheatreFragmentModule_ProvideAdsPlayableProviderFactory(module, dataProviderProvider);
  }

    /**
     * Throws a NullPointerException if the module returns null, instead of handing out a missing
     * provider.
     */
    public static DataProvider<AdsPlayable> provideAdsPlayableProvider(VodTheatreFragmentModule vodTheatreFragmentModule, DataProvider<VodModel> dataProvider) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideAdsPlayableProvider(dataProvider));
    }
}

package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.videos.VodModel;

/**
 * Supplies the VodModel provider, which the module builds on the VOD state repository.
 */
public final class ClipTheatreDataModule_ProvideVodModelProviderFactory implements Factory<DataProvider<VodModel>> {
  @Override
  public DataProvider<VodModel> get() {
    return provideVodModelProvider(null, null);
  }

  /**
   * The repository is handed to the module as it is, and a null result throws.
   */
  public static DataProvider<VodModel> provideVodModelProvider(ClipTheatreDataModule instance,
      StateObserverRepository<VodModel> vodModelStateObserverRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideVodModelProvider(vodModelStateObserverRepository));
  }
}

package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.clips.ClipModel;

/**
 * Supplies the ClipModel provider, which the module builds on the clip state repository.
 */
public final class ClipTheatreDataModule_ProvideClipModelProviderFactory implements Factory<DataProvider<ClipModel>> {
  @Override
  public DataProvider<ClipModel> get() {
    return provideClipModelProvider(null, null);
  }

  /**
   * The repository is handed to the module as it is, and a null result throws.
   */
  public static DataProvider<ClipModel> provideClipModelProvider(ClipTheatreDataModule instance,
      StateObserverRepository<ClipModel> clipModelStateObserverRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipModelProvider(clipModelStateObserverRepository));
  }
}

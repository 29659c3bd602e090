/*
 * Supplies a DataProvider of an optional Uri for the blurred background file, built by the module
 * from the matching StateObserverRepository.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.util.Optional;

public final class CreatorBriefsDataModule_ProvideBlurredBackgroundFileDataProviderFactory implements Factory<DataProvider<Optional<Uri>>> {
  @Override
  public DataProvider<Optional<Uri>> get() {
    // The repository comes from a direct call to the repository factory's static method, so each
    // get() triggers a new module.provideBlurredBackgroundFileRepository() call.
    return provideBlurredBackgroundFileDataProvider(CreatorBriefsDataModule.INSTANCE, CreatorBriefsDataModule_ProvideBlurredBackgroundFileRepositoryFactory.provideBlurredBackgroundFileRepository(CreatorBriefsDataModule.INSTANCE));
  }

  public static DataProvider<Optional<Uri>> provideBlurredBackgroundFileDataProvider(
      CreatorBriefsDataModule module, StateObserverRepository<Optional<Uri>> repository) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideBlurredBackgroundFileDataProvider(repository));
  }
}

/*
 * Supplies a DataProvider of an optional Uri for the flattened story file, built by the module
 * from the matching StateObserverRepository.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.util.Optional;

public final class CreatorBriefsDataModule_ProvideFlattenedStoryFileDataProviderFactory implements Factory<DataProvider<Optional<Uri>>> {
  @Override
  public DataProvider<Optional<Uri>> get() {
    // The repository comes from a direct call to the repository factory's static method, so each
    // get() triggers a new module.provideFlattenedStoryFileRepository() call.
    return provideFlattenedStoryFileDataProvider(CreatorBriefsDataModule.INSTANCE, CreatorBriefsDataModule_ProvideFlattenedStoryFileRepositoryFactory.provideFlattenedStoryFileRepository(CreatorBriefsDataModule.INSTANCE));
  }

  public static DataProvider<Optional<Uri>> provideFlattenedStoryFileDataProvider(
      CreatorBriefsDataModule module, StateObserverRepository<Optional<Uri>> repository) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideFlattenedStoryFileDataProvider(repository));
  }
}

/*
 * Supplies a DataUpdater of an optional Uri for the flattened story file, built by the module from
 * the matching StateObserverRepository.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.util.Optional;

public final class CreatorBriefsDataModule_ProvideFlattenedStoryFileDataUpdaterFactory implements Factory<DataUpdater<Optional<Uri>>> {
  @Override
  public DataUpdater<Optional<Uri>> get() {
    // Each get() takes the repository from the repository factory's static method and uses the
    // static INSTANCE module rather than injected state.
    return provideFlattenedStoryFileDataUpdater(CreatorBriefsDataModule.INSTANCE, CreatorBriefsDataModule_ProvideFlattenedStoryFileRepositoryFactory.provideFlattenedStoryFileRepository(CreatorBriefsDataModule.INSTANCE));
  }

  public static DataUpdater<Optional<Uri>> provideFlattenedStoryFileDataUpdater(
      CreatorBriefsDataModule module, StateObserverRepository<Optional<Uri>> repository) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideFlattenedStoryFileDataUpdater(repository));
  }
}

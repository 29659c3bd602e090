/*
 * Supplies a DataUpdater of an optional Uri for the blurred background file, built by the module
 * from the matching StateObserverRepository.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.util.Optional;

public final class CreatorBriefsDataModule_ProvideBlurredBackgroundFileDataUpdaterFactory implements Factory<DataUpdater<Optional<Uri>>> {
  @Override
  public DataUpdater<Optional<Uri>> get() {
    // Each get() takes the repository from the repository factory's static method, using the
    // static INSTANCE module rather than injected state.
    return provideBlurredBackgroundFileDataUpdater(CreatorBriefsDataModule.INSTANCE, CreatorBriefsDataModule_ProvideBlurredBackgroundFileRepositoryFactory.provideBlurredBackgroundFileRepository(CreatorBriefsDataModule.INSTANCE));
  }

  public static DataUpdater<Optional<Uri>> provideBlurredBackgroundFileDataUpdater(
      CreatorBriefsDataModule module, StateObserverRepository<Optional<Uri>> repository) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideBlurredBackgroundFileDataUpdater(repository));
  }
}

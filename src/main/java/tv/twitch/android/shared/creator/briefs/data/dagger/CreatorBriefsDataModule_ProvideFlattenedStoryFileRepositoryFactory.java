/*
 * Supplies the StateObserverRepository of an optional Uri for the flattened story file; the
 * provider and updater factories above call into it.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.util.Optional;

public final class CreatorBriefsDataModule_ProvideFlattenedStoryFileRepositoryFactory implements Factory<StateObserverRepository<Optional<Uri>>> {
  @Override
  public StateObserverRepository<Optional<Uri>> get() {
    // Uses the static INSTANCE module, so get() needs no dependencies.
    return provideFlattenedStoryFileRepository(CreatorBriefsDataModule.INSTANCE);
  }

  public static StateObserverRepository<Optional<Uri>> provideFlattenedStoryFileRepository(
      CreatorBriefsDataModule module) {
    // Rejects a null from the module.
    return Preconditions.checkNotNullFromProvides(module.provideFlattenedStoryFileRepository());
  }
}

/*
 * Supplies a DataUpdater of an optional InteractiveBaseLayer, which the module builds from a
 * StateObserverRepository of that optional type.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer;
import tv.twitch.android.util.Optional;

public final class CreatorBriefsDataModule_ProvideInteractiveBaseLayerDataUpdaterFactory implements Factory<DataUpdater<Optional<InteractiveBaseLayer>>> {
  @Override
  public DataUpdater<Optional<InteractiveBaseLayer>> get() {
    // Uses the static INSTANCE module and, on every call, obtains the repository from the
    // repository factory's static method rather than from a constructor dependency.
    return provideInteractiveBaseLayerDataUpdater(CreatorBriefsDataModule.INSTANCE, CreatorBriefsDataModule_ProvideInteractiveBaseLayerRepositoryFactory.provideInteractiveBaseLayerRepository(CreatorBriefsDataModule.INSTANCE));
  }

  public static DataUpdater<Optional<InteractiveBaseLayer>> provideInteractiveBaseLayerDataUpdater(
      CreatorBriefsDataModule module,
      StateObserverRepository<Optional<InteractiveBaseLayer>> repository) {
    // A null from the module fails here with NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.provideInteractiveBaseLayerDataUpdater(repository));
  }
}

/*
 * Supplies a DataProvider of an optional InteractiveBaseLayer by passing the module a
 * StateObserverRepository of that optional type.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer;
import tv.twitch.android.util.Optional;

public final class CreatorBriefsDataModule_ProvideInteractiveBaseLayerDataProviderFactory implements Factory<DataProvider<Optional<InteractiveBaseLayer>>> {
  @Override
  public DataProvider<Optional<InteractiveBaseLayer>> get() {
    // Calls the InteractiveBaseLayer repository factory's static method directly, not through an
    // injected provider, so each get() makes its own
    // module.provideInteractiveBaseLayerRepository() call before the provider is built.
    return provideInteractiveBaseLayerDataProvider(CreatorBriefsDataModule.INSTANCE, CreatorBriefsDataModule_ProvideInteractiveBaseLayerRepositoryFactory.provideInteractiveBaseLayerRepository(CreatorBriefsDataModule.INSTANCE));
  }

  public static DataProvider<Optional<InteractiveBaseLayer>> provideInteractiveBaseLayerDataProvider(
      CreatorBriefsDataModule module,
      StateObserverRepository<Optional<InteractiveBaseLayer>> repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideInteractiveBaseLayerDataProvider(repository));
  }
}

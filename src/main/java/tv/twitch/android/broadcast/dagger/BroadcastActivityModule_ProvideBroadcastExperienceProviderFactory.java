/*
 * Supplies a DataProvider<BroadcastExperience>. It fetches a StateObserverRepository from
 * repositoryProvider and passes it to the module's provideBroadcastExperienceProvider. Whether
 * this provider reads the same repository the updater factory writes to depends on how
 * repositoryProvider is scoped.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.app.broadcast.BroadcastExperience;
import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastActivityModule_ProvideBroadcastExperienceProviderFactory implements Factory<DataProvider<BroadcastExperience>> {
  /**
   * The module whose method builds the value; every get call uses this same instance.
   */
  private final BroadcastActivityModule module;

  /**
   * Asked for a repository on every get call; this class never caches the result.
   */
  private final Provider<StateObserverRepository<BroadcastExperience>> repositoryProvider;

  public BroadcastActivityModule_ProvideBroadcastExperienceProviderFactory(
      BroadcastActivityModule module,
      Provider<StateObserverRepository<BroadcastExperience>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<BroadcastExperience> get() {
    // Nothing is cached here, so each call resolves a repository and asks the module again.
    return provideBroadcastExperienceProvider(module, repositoryProvider.get());
  }

  public static BroadcastActivityModule_ProvideBroadcastExperienceProviderFactory create(
      BroadcastActivityModule module,
      Provider<StateObserverRepository<BroadcastExperience>> repositoryProvider) {
    return new BroadcastActivityModule_ProvideBroadcastExperienceProviderFactory(module, repositoryProvider);
  }

  public static DataProvider<BroadcastExperience> provideBroadcastExperienceProvider(
      BroadcastActivityModule instance,
      StateObserverRepository<BroadcastExperience> repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null from this method.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastExperienceProvider(repository));
  }
}

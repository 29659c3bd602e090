/*
 * Supplies StateObserverRepository<BroadcastExperience> by calling the module's
 * provideBroadcastExperienceRepository, which takes no inputs. The provider and updater factories
 * take a Provider of this same type.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.broadcast.BroadcastExperience;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastActivityModule_ProvideBroadcastExperienceRepositoryFactory implements Factory<StateObserverRepository<BroadcastExperience>> {
  private final BroadcastActivityModule module;

  public BroadcastActivityModule_ProvideBroadcastExperienceRepositoryFactory(
      BroadcastActivityModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<BroadcastExperience> get() {
    // Each call asks the module again. Any single-instance behaviour comes from the module or from
    // whatever wraps this factory.
    return provideBroadcastExperienceRepository(module);
  }

  public static BroadcastActivityModule_ProvideBroadcastExperienceRepositoryFactory create(
      BroadcastActivityModule module) {
    return new BroadcastActivityModule_ProvideBroadcastExperienceRepositoryFactory(module);
  }

  public static StateObserverRepository<BroadcastExperience> provideBroadcastExperienceRepository(
      BroadcastActivityModule instance) {
    // A null result from the module causes a NullPointerException here instead of being passed
    // along.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastExperienceRepository());
  }
}

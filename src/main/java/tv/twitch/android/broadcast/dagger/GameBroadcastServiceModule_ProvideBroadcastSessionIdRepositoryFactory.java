/*
 * Supplies the StateObserverRepository of String that the session id provider and updater
 * factories take as input, via the module's provideBroadcastSessionIdRepository.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvideBroadcastSessionIdRepositoryFactory implements Factory<StateObserverRepository<String>> {
  private final GameBroadcastServiceModule module;

  public GameBroadcastServiceModule_ProvideBroadcastSessionIdRepositoryFactory(GameBroadcastServiceModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<String> get() {
    // This factory keeps no instance, so each get() calls the module afresh. Single-instance
    // behaviour has to come from the wiring around it.
    return provideBroadcastSessionIdRepository(this.module);
  }

  public static GameBroadcastServiceModule_ProvideBroadcastSessionIdRepositoryFactory create(GameBroadcastServiceModule module) {
    return new GameBroadcastServiceModule_ProvideBroadcastSessionIdRepositoryFactory(module);
  }

  public static StateObserverRepository<String> provideBroadcastSessionIdRepository(
      GameBroadcastServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastSessionIdRepository());
  }
}

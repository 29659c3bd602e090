/*
 * Supplies a DataUpdater of String for the session id. It passes a repository, fetched when
 * requested, to the module's provideBroadcastSessionIdUpdater.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvideBroadcastSessionIdUpdaterFactory implements Factory<DataUpdater<String>> {
  private final GameBroadcastServiceModule module;
  private final Provider<StateObserverRepository<String>> $repositoryProvider;

  public GameBroadcastServiceModule_ProvideBroadcastSessionIdUpdaterFactory(GameBroadcastServiceModule module, Provider<StateObserverRepository<String>> $repositoryProvider) {
    this.module = module;
    this.$repositoryProvider = $repositoryProvider;
  }

  @Override
  public DataUpdater<String> get() {
    // The repository lookup happens here rather than in the constructor, so building the factory
    // never triggers creation of the repository.
    return provideBroadcastSessionIdUpdater(this.module, this.$repositoryProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideBroadcastSessionIdUpdaterFactory create(GameBroadcastServiceModule module, Provider<StateObserverRepository<String>> $repositoryProvider) {
    return new GameBroadcastServiceModule_ProvideBroadcastSessionIdUpdaterFactory(module, $repositoryProvider);
  }

  public static DataUpdater<String> provideBroadcastSessionIdUpdater(
      GameBroadcastServiceModule instance, StateObserverRepository<String> $repository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastSessionIdUpdater($repository));
  }
}

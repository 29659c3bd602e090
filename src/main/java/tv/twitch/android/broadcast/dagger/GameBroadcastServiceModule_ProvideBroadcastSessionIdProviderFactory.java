/*
 * Supplies a DataProvider of String for the broadcast session id. It gives the module's
 * provideBroadcastSessionIdProvider a repository obtained on each request.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvideBroadcastSessionIdProviderFactory implements Factory<DataProvider<String>> {
  private final GameBroadcastServiceModule module;
  /**
   * Pairs with the session id updater factory, which takes the same repository type. The two
   * observe shared state only if this provider returns one repository instance to both.
   */
  private final Provider<StateObserverRepository<String>> $repositoryProvider;

  public GameBroadcastServiceModule_ProvideBroadcastSessionIdProviderFactory(GameBroadcastServiceModule module, Provider<StateObserverRepository<String>> $repositoryProvider) {
    this.module = module;
    this.$repositoryProvider = $repositoryProvider;
  }

  @Override
  public DataProvider<String> get() {
    return provideBroadcastSessionIdProvider(this.module, this.$repositoryProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideBroadcastSessionIdProviderFactory create(GameBroadcastServiceModule module, Provider<StateObserverRepository<String>> $repositoryProvider) {
    return new GameBroadcastServiceModule_ProvideBroadcastSessionIdProviderFactory(module, $repositoryProvider);
  }

  public static DataProvider<String> provideBroadcastSessionIdProvider(
      GameBroadcastServiceModule instance, StateObserverRepository<String> $repository) {
    // Rejects a null DataProvider with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastSessionIdProvider($repository));
  }
}

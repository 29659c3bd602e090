/*
 * Binds BackPressManager by passing an EmptyBackPressManager to the module's
 * provideBackPressManager. Consumers depend on the interface while the module chooses what to
 * return.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.activities.backpress.BackPressManager;
import tv.twitch.android.core.activities.backpress.EmptyBackPressManager;

public final class GameBroadcastServiceModule_ProvideBackPressManagerFactory implements Factory<BackPressManager> {
  private final GameBroadcastServiceModule module;
  private final Provider<EmptyBackPressManager> managerProvider;

  public GameBroadcastServiceModule_ProvideBackPressManagerFactory(GameBroadcastServiceModule module, Provider<EmptyBackPressManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public BackPressManager get() {
    // The manager is fetched on each call. The module receives it, and the module's non-null
    // return value becomes the injected BackPressManager.
    return provideBackPressManager(this.module, this.managerProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideBackPressManagerFactory create(GameBroadcastServiceModule module, Provider<EmptyBackPressManager> managerProvider) {
    return new GameBroadcastServiceModule_ProvideBackPressManagerFactory(module, managerProvider);
  }

  public static BackPressManager provideBackPressManager(GameBroadcastServiceModule instance,
      EmptyBackPressManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackPressManager(manager));
  }
}

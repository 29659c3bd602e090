/*
 * Supplies a DataUpdater of hype train display actions. It passes the HypeTrainDisplayActionRouter
 * from its provider to HypeTrainModule.provideHypeTrainDisplayActionDataUpdater, and get fetches a
 * router on each call.
 */
package tv.twitch.android.shared.hypetrain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;

public final class HypeTrainModule_ProvideHypeTrainDisplayActionDataUpdaterFactory implements Factory<DataUpdater<HypeTrainDisplayActionRouter.HypeTrainDisplayAction>> {
  private final HypeTrainModule module;
  private final Provider<HypeTrainDisplayActionRouter> routerProvider;

  public HypeTrainModule_ProvideHypeTrainDisplayActionDataUpdaterFactory(HypeTrainModule module,
      Provider<HypeTrainDisplayActionRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public DataUpdater<HypeTrainDisplayActionRouter.HypeTrainDisplayAction> get() {
    return provideHypeTrainDisplayActionDataUpdater(module, routerProvider.get());
  }

  /**
   * Static, so callers that already hold a router can invoke the module directly. A null return
   * from the module becomes a NullPointerException instead of reaching the graph.
   */
  public static DataUpdater<HypeTrainDisplayActionRouter.HypeTrainDisplayAction> provideHypeTrainDisplayActionDataUpdater(
      HypeTrainModule instance, HypeTrainDisplayActionRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.provideHypeTrainDisplayActionDataUpdater(router));
  }
}

/*
 * Supplies the hype train data source to the dependency graph by delegating to
 * HypeTrainModule.provideDataSource, which receives both a live and a debug implementation. get
 * resolves both providers on every call and passes the results to the static method. That method
 * rejects a null result from the module through checkNotNullFromProvides.
 */
package tv.twitch.android.shared.hypetrain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.hypetrain.data.DebugHypeTrainDataSource;
import tv.twitch.android.shared.hypetrain.data.HypeTrainDataSource;
import tv.twitch.android.shared.hypetrain.data.IHypeTrainDataSource;

public final class HypeTrainModule_ProvideDataSourceFactory implements Factory<IHypeTrainDataSource> {
  private final HypeTrainModule module;
  private final Provider<HypeTrainDataSource> liveDataSourceProvider;
  private final Provider<DebugHypeTrainDataSource> debugDataSourceProvider;

  public HypeTrainModule_ProvideDataSourceFactory(HypeTrainModule module,
      Provider<HypeTrainDataSource> liveDataSourceProvider,
      Provider<DebugHypeTrainDataSource> debugDataSourceProvider) {
    this.module = module;
    this.liveDataSourceProvider = liveDataSourceProvider;
    this.debugDataSourceProvider = debugDataSourceProvider;
  }

  @Override
  public IHypeTrainDataSource get() {
    // Both dependencies are built before the module runs, even though the module returns a single
    // IHypeTrainDataSource.
    return provideDataSource(module, liveDataSourceProvider.get(), debugDataSourceProvider.get());
  }

  public static IHypeTrainDataSource provideDataSource(HypeTrainModule instance,
      HypeTrainDataSource liveDataSource, DebugHypeTrainDataSource debugDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataSource(liveDataSource, debugDataSource));
  }
}

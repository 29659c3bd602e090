/*
 * Supplies an ICreatorGoalsDataSource by passing the module the build config and the commerce
 * debug preference file, both resolved on each get. It also passes the providers of the debug and
 * regular data sources. Those two go over as providers rather than instances, so neither is built
 * in this class. Whether and when to build them is left to the module's method. Preconditions
 * rejects a null result with an exception.
 */
package tv.twitch.android.shared.creator.goals;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile;
import tv.twitch.android.shared.creator.goals.data.CreatorGoalsDataSource;
import tv.twitch.android.shared.creator.goals.data.CreatorGoalsDebugDataSource;
import tv.twitch.android.shared.creator.goals.data.ICreatorGoalsDataSource;

public final class CreatorGoalsModule_ProvideDataSourceFactory implements Factory<ICreatorGoalsDataSource> {
  private final CreatorGoalsModule module;
  private final Provider<BuildConfigUtil> buildConfigUtilProvider;
  /**
   * This provider is resolved into the argument named creatorDataSharedPreferenceFile, even though
   * its type is the commerce debug preference file.
   */
  private final Provider<CommerceDebugSharedPreferenceFile> creatorDataSharedPreferenceFileProvider;
  private final Provider<CreatorGoalsDebugDataSource> debugDataSourceProvider;
  private final Provider<CreatorGoalsDataSource> creatorGoalsDataSourceProvider;

  public CreatorGoalsModule_ProvideDataSourceFactory(CreatorGoalsModule module,
      Provider<BuildConfigUtil> buildConfigUtilProvider,
      Provider<CommerceDebugSharedPreferenceFile> creatorDataSharedPreferenceFileProvider,
      Provider<CreatorGoalsDebugDataSource> debugDataSourceProvider,
      Provider<CreatorGoalsDataSource> creatorGoalsDataSourceProvider) {
    this.module = module;
    this.buildConfigUtilProvider = buildConfigUtilProvider;
    this.creatorDataSharedPreferenceFileProvider = creatorDataSharedPreferenceFileProvider;
    this.debugDataSourceProvider = debugDataSourceProvider;
    this.creatorGoalsDataSourceProvider = creatorGoalsDataSourceProvider;
  }

  @Override
  public ICreatorGoalsDataSource get() {
    // The argument order must match the parameters of provideDataSource. The first two values are
    // resolved now, and the last two stay as providers.
    return provideDataSource(module, buildConfigUtilProvider.get(), creatorDataSharedPreferenceFileProvider.get(), debugDataSourceProvider, creatorGoalsDataSourceProvider);
  }

  /**
   * The method is static so callers can produce a data source without a factory instance, as long
   * as they supply the same four inputs.
   */
  public static ICreatorGoalsDataSource provideDataSource(CreatorGoalsModule instance,
      BuildConfigUtil buildConfigUtil,
      CommerceDebugSharedPreferenceFile creatorDataSharedPreferenceFile,
      Provider<CreatorGoalsDebugDataSource> debugDataSource,
      Provider<CreatorGoalsDataSource> creatorGoalsDataSource) {
    // checkNotNullFromProvides throws if the module returns null, so get never hands out a null
    // data source.
    return Preconditions.checkNotNullFromProvides(instance.provideDataSource(buildConfigUtil, creatorDataSharedPreferenceFile, debugDataSource, creatorGoalsDataSource));
  }
}

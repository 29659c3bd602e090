/*
 * Supplies Dagger with a DataProvider of CastSessionStatus by asking a CastModule to wrap a
 * CastSessionStatusRepository. Dagger builds the factory through create, passing the module and a
 * repository provider, then calls get whenever a value is needed. Each get passes a repository to
 * the static provide method, which calls the module.
 */
package tv.twitch.android.shared.chromecast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;

public final class CastModule_ProvideCastSessionStatusProvider$shared_chromecast_releaseFactory implements Factory<DataProvider<CastSessionStatus>> {
  private final CastModule module;
  private final Provider<CastSessionStatusRepository> repositoryProvider;

  public CastModule_ProvideCastSessionStatusProvider$shared_chromecast_releaseFactory(CastModule module, Provider<CastSessionStatusRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<CastSessionStatus> get() {
    // Each call reads the repository from its provider again, so whether instances are shared
    // depends on how that provider is scoped.
    return provideCastSessionStatusProvider$shared_chromecast_release(module, repositoryProvider.get());
  }

  public static CastModule_ProvideCastSessionStatusProvider$shared_chromecast_releaseFactory create(CastModule module, Provider<CastSessionStatusRepository> repositoryProvider) {
    return new CastModule_ProvideCastSessionStatusProvider$shared_chromecast_releaseFactory(module, repositoryProvider);
  }

  public static DataProvider<CastSessionStatus> provideCastSessionStatusProvider$shared_chromecast_release(
      CastModule instance, CastSessionStatusRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideCastSessionStatusProvider$shared_chromecast_release(repository));
  }
}

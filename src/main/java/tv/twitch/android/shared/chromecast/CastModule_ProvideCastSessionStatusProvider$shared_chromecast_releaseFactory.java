package tv.twitch.android.shared.chromecast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;

public final class CastModule_ProvideCastSessionStatusProvider$shared_chromecast_releaseFactory implements Factory<DataProvider<CastSessionStatus>> {
  public static DataProvider<CastSessionStatus> provideCastSessionStatusProvider$shared_chromecast_release(
      CastModule instance, CastSessionStatusRepository repository) {
    // Delegates to CastModule and throws if the module returns null, so consumers of
    // DataProvider<CastSessionStatus> never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideCastSessionStatusProvider$shared_chromecast_release(repository));
  }
}

package tv.twitch.android.network.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;

public final class CoreNetworkModule_Companion_ProvideApiDomainFactory implements Factory<String> {
  /**
   * The API domain depends on the build config and on stored preferences. It must not be null,
   * because the Kraken Retrofit builder takes it as its base host.
   */
  public static String provideApiDomain(BuildConfigUtil buildConfigUtil,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideApiDomain(buildConfigUtil, sharedPreferences));
  }
}

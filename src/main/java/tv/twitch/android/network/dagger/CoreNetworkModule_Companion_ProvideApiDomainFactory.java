/*
 * Supplies the API domain String. get resolves BuildConfigUtil and SharedPreferences from their
 * providers and passes them to CoreNetworkModule.Companion.provideApiDomain, which decides the
 * value.
 */
package tv.twitch.android.network.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;

public final class CoreNetworkModule_Companion_ProvideApiDomainFactory implements Factory<String> {
  private final Provider<BuildConfigUtil> buildConfigUtilProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CoreNetworkModule_Companion_ProvideApiDomainFactory(Provider<BuildConfigUtil> buildConfigUtilProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.buildConfigUtilProvider = buildConfigUtilProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Every call resolves both providers and asks the module again; no domain String is stored in
   * this class.
   */
  @Override
  public String get() {
    return provideApiDomain(buildConfigUtilProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Always builds a new factory around the two providers given.
   */
  public static CoreNetworkModule_Companion_ProvideApiDomainFactory create(Provider<BuildConfigUtil> buildConfigUtilProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CoreNetworkModule_Companion_ProvideApiDomainFactory(buildConfigUtilProvider, sharedPreferencesProvider);
  }

  /**
   * Static form of get for direct calls; a null result from the module makes
   * checkNotNullFromProvides throw NullPointerException instead of injecting null.
   */
  public static String provideApiDomain(BuildConfigUtil buildConfigUtil,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideApiDomain(buildConfigUtil, sharedPreferences));
  }
}

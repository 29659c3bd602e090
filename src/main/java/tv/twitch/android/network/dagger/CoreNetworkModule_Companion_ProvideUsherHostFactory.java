/*
 * Supplies the Usher host String by passing BuildConfigUtil and SharedPreferences from their
 * providers to CoreNetworkModule.Companion.provideUsherHost. It has the same inputs as the API
 * domain factory.
 */
package tv.twitch.android.network.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;

public final class CoreNetworkModule_Companion_ProvideUsherHostFactory implements Factory<String> {
  private final Provider<BuildConfigUtil> buildConfigUtilProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CoreNetworkModule_Companion_ProvideUsherHostFactory(Provider<BuildConfigUtil> buildConfigUtilProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.buildConfigUtilProvider = buildConfigUtilProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Resolves both providers and asks the module again on every call; no host String is stored in
   * this class.
   */
  @Override
  public String get() {
    return provideUsherHost(buildConfigUtilProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Returns a new factory around the two providers.
   */
  public static CoreNetworkModule_Companion_ProvideUsherHostFactory create(Provider<BuildConfigUtil> buildConfigUtilProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CoreNetworkModule_Companion_ProvideUsherHostFactory(buildConfigUtilProvider, sharedPreferencesProvider);
  }

  /**
   * Static path for direct calls; checkNotNullFromProvides throws NullPointerException instead of
   * passing on a null host.
   */
  public static String provideUsherHost(BuildConfigUtil buildConfigUtil,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideUsherHost(buildConfigUtil, sharedPreferences));
  }
}

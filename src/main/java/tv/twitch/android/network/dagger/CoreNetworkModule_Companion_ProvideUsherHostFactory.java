package tv.twitch.android.network.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;

public final class CoreNetworkModule_Companion_ProvideUsherHostFactory implements Factory<String> {
  /**
   * The Usher host comes from the build config and preferences, in the same way as the API domain.
   */
  public static String provideUsherHost(BuildConfigUtil buildConfigUtil,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideUsherHost(buildConfigUtil, sharedPreferences));
  }
}

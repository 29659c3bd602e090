/*
 * Static helpers that Dagger calls to assign a VastAdOverrideFragment's fields directly: one for
 * the ad override provider, and one for the SharedPreferences bound under the "debugPrefs"
 * qualifier.
 */
package tv.twitch.android.shared.ads.debug;

import android.content.SharedPreferences;

import javax.inject.Named;

public final class VastAdOverrideFragment_MembersInjector {
  public static void injectAdOverrideProvider(VastAdOverrideFragment instance,
      AdOverrideProvider adOverrideProvider) {
    instance.adOverrideProvider = adOverrideProvider;
  }

  @Named("debugPrefs")
  public static void injectDebugSharedPrefs(VastAdOverrideFragment instance,
      SharedPreferences debugSharedPrefs) {
    instance.debugSharedPrefs = debugSharedPrefs;
  }
}

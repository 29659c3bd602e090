/*
 * Stores a StaticScreenNameResolver in TwitchHiltFragment's mStaticScreenNameResolver field; this
 * is the member-injection step for that dependency.
 */
package tv.twitch.android.core.fragments.hilt;

import tv.twitch.android.app.core.StaticScreenNameResolver;

public final class TwitchHiltFragment_MembersInjector {
  public static void injectMStaticScreenNameResolver(TwitchHiltFragment instance,
      StaticScreenNameResolver mStaticScreenNameResolver) {
    instance.mStaticScreenNameResolver = mStaticScreenNameResolver;
  }
}

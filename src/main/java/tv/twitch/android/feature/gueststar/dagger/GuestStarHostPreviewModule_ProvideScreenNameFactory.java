/*
 * Returns the screen name String from the held GuestStarHostPreviewModule, which needs no other
 * inputs; a null result throws a NullPointerException from the not-null check.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuestStarHostPreviewModule_ProvideScreenNameFactory implements Factory<String> {
  private final GuestStarHostPreviewModule module;

  public GuestStarHostPreviewModule_ProvideScreenNameFactory(GuestStarHostPreviewModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static String provideScreenName(GuestStarHostPreviewModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}

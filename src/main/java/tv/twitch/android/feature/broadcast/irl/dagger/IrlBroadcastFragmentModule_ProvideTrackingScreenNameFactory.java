/*
 * Supplies the tracking screen name String by calling the module's provideTrackingScreenName. It
 * has no inputs of its own, and a null name from the module becomes an exception through
 * checkNotNullFromProvides.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IrlBroadcastFragmentModule_ProvideTrackingScreenNameFactory implements Factory<String> {
  private final IrlBroadcastFragmentModule module;

  public IrlBroadcastFragmentModule_ProvideTrackingScreenNameFactory(IrlBroadcastFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Nothing is cached, so each get() asks the module again.
    return provideTrackingScreenName(this.module);
  }

  public static IrlBroadcastFragmentModule_ProvideTrackingScreenNameFactory create(IrlBroadcastFragmentModule module) {
    return new IrlBroadcastFragmentModule_ProvideTrackingScreenNameFactory(module);
  }

  public static String provideTrackingScreenName(IrlBroadcastFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingScreenName());
  }
}

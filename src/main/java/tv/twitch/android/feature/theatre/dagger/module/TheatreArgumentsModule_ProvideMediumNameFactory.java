/*
 * Supplies the String that TheatreArgumentsModule.provideMediumName derives from a Bundle. get()
 * pulls the Bundle from bundleProvider and passes it through the static provideMediumName. That
 * method rejects a null result with Preconditions.checkNotNullFromProvides, so a missing value
 * fails at injection time with a NullPointerException.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TheatreArgumentsModule_ProvideMediumNameFactory implements Factory<String> {
  private final TheatreArgumentsModule module;
  private final Provider<Bundle> bundleProvider;

  public TheatreArgumentsModule_ProvideMediumNameFactory(TheatreArgumentsModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public String get() {
    // Nothing is cached here: each call asks bundleProvider again and reruns the module method.
    return provideMediumName(module, bundleProvider.get());
  }

  public static TheatreArgumentsModule_ProvideMediumNameFactory create(TheatreArgumentsModule module, Provider<Bundle> bundleProvider) {
    return new TheatreArgumentsModule_ProvideMediumNameFactory(module, bundleProvider);
  }

    public static String provideMediumName(TheatreArgumentsModule theatreArgumentsModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(theatreArgumentsModule.provideMediumName(bundle));
    }
}

/*
 * Supplies an Optional<ViewInfo> read from a Bundle by TheatreArgumentsModule.provideViewInfo.
 * get() pulls the Bundle and routes through the static provideViewInfo.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.feature.theatre.common.ViewInfo;
import tv.twitch.android.util.Optional;

public final class TheatreArgumentsModule_ProvideViewInfoFactory implements Factory<Optional<ViewInfo>> {
  private final TheatreArgumentsModule module;
  private final Provider<Bundle> bundleProvider;

  public TheatreArgumentsModule_ProvideViewInfoFactory(TheatreArgumentsModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public Optional<ViewInfo> get() {
    return provideViewInfo(module, bundleProvider.get());
  }

  public static TheatreArgumentsModule_ProvideViewInfoFactory create(TheatreArgumentsModule module, Provider<Bundle> bundleProvider) {
    return new TheatreArgumentsModule_ProvideViewInfoFactory(module, bundleProvider);
  }

    public static Optional<ViewInfo> provideViewInfo(TheatreArgumentsModule theatreArgumentsModule, Bundle bundle) {
        // The null check covers only the Optional wrapper, so an empty Optional passes through.
        // Only a null Optional itself throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(theatreArgumentsModule.provideViewInfo(bundle));
    }
}

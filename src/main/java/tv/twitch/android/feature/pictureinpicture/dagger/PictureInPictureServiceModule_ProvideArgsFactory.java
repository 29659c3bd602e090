/*
 * Dagger factory that hands out the service module's argument Bundle, calling the module each time
 * get() runs.
 */
package tv.twitch.android.feature.pictureinpicture.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PictureInPictureServiceModule_ProvideArgsFactory implements Factory<Bundle> {
  private final PictureInPictureServiceModule module;

  public PictureInPictureServiceModule_ProvideArgsFactory(PictureInPictureServiceModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    return provideArgs(module);
  }

  public static PictureInPictureServiceModule_ProvideArgsFactory create(PictureInPictureServiceModule module) {
    return new PictureInPictureServiceModule_ProvideArgsFactory(module);
  }

  public static Bundle provideArgs(PictureInPictureServiceModule instance) {
    // Fails fast with an exception if the module returns no Bundle, so injected code can rely on a
    // non-null argument set.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs());
  }
}

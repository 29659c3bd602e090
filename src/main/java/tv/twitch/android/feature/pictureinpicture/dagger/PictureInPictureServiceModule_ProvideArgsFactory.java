package tv.twitch.android.feature.pictureinpicture.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Bundle of service arguments from the module instance.
 */
public final class PictureInPictureServiceModule_ProvideArgsFactory implements Factory<Bundle> {
  public static Bundle provideArgs(PictureInPictureServiceModule instance) {
    // A null Bundle throws rather than reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs());
  }
}

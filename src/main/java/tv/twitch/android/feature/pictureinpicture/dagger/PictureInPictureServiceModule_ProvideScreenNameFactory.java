package tv.twitch.android.feature.pictureinpicture.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PictureInPictureServiceModule_ProvideScreenNameFactory implements Factory<String> {
  public static String provideScreenName(PictureInPictureServiceModule instance) {
    // A null screen name throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}

/*
 * Dagger factory that supplies a String from the service module's screen name method, calling the
 * module on every get().
 */
package tv.twitch.android.feature.pictureinpicture.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PictureInPictureServiceModule_ProvideScreenNameFactory implements Factory<String> {
  private final PictureInPictureServiceModule module;

  public PictureInPictureServiceModule_ProvideScreenNameFactory(PictureInPictureServiceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static PictureInPictureServiceModule_ProvideScreenNameFactory create(PictureInPictureServiceModule module) {
    return new PictureInPictureServiceModule_ProvideScreenNameFactory(module);
  }

  public static String provideScreenName(PictureInPictureServiceModule instance) {
    // A null screen name from the module causes an exception here, so consumers of this String
    // binding never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}

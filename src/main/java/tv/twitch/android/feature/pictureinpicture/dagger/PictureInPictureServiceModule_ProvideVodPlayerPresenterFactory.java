package tv.twitch.android.feature.pictureinpicture.dagger;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter;
import tv.twitch.android.shared.player.presenters.VodPlayerPresenter;

/**
 * Lazy means VodPlayerPresenter is not built until the module calls get() on it, if ever.
 */
public final class PictureInPictureServiceModule_ProvideVodPlayerPresenterFactory implements Factory<IVodPlayerPresenter> {
  public static IVodPlayerPresenter provideVodPlayerPresenter(PictureInPictureServiceModule instance,
      Lazy<VodPlayerPresenter> vodProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideVodPlayerPresenter(vodProvider));
  }
}

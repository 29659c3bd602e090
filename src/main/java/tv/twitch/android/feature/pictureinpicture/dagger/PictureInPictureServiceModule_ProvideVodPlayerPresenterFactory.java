/*
 * Dagger factory that supplies an IVodPlayerPresenter by handing the service module a deferred
 * handle to a VodPlayerPresenter. Instead of resolving the concrete presenter up front, get()
 * wraps its provider in a Lazy, leaving the module to decide whether and when the presenter is
 * actually created.
 */
package tv.twitch.android.feature.pictureinpicture.dagger;

import dagger.Lazy;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter;
import tv.twitch.android.shared.player.presenters.VodPlayerPresenter;

public final class PictureInPictureServiceModule_ProvideVodPlayerPresenterFactory implements Factory<IVodPlayerPresenter> {
  private final PictureInPictureServiceModule module;
  /**
   * Provider of the concrete presenter; it is never called directly here, only through the Lazy
   * built in get().
   */
  private final Provider<VodPlayerPresenter> vodProviderProvider;

  public PictureInPictureServiceModule_ProvideVodPlayerPresenterFactory(PictureInPictureServiceModule module, Provider<VodPlayerPresenter> vodProviderProvider) {
    this.module = module;
    this.vodProviderProvider = vodProviderProvider;
  }

  @Override
  public IVodPlayerPresenter get() {
    // DoubleCheck.lazy makes a Lazy that calls the provider at most once and caches the result,
    // but a new Lazy is built on each get(), so caching spans only one provided presenter.
    return provideVodPlayerPresenter(this.module, DoubleCheck.lazy(this.vodProviderProvider));
  }

  public static PictureInPictureServiceModule_ProvideVodPlayerPresenterFactory create(PictureInPictureServiceModule module, Provider<VodPlayerPresenter> vodProviderProvider) {
    return new PictureInPictureServiceModule_ProvideVodPlayerPresenterFactory(module, vodProviderProvider);
  }

  public static IVodPlayerPresenter provideVodPlayerPresenter(PictureInPictureServiceModule instance,
      Lazy<VodPlayerPresenter> vodProvider) {
    // Throws if the module returns null, so the interface binding is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideVodPlayerPresenter(vodProvider));
  }
}

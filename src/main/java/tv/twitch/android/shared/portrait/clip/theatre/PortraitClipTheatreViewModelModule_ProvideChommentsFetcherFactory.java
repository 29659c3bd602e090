/*
 * Binds the ChommentsFetcher interface by passing a ChommentsFetcherImpl from its provider to the
 * module's provideChommentsFetcher. Consumers that ask for ChommentsFetcher then get whatever the
 * module returns for that implementation. Each get() resolves the implementation first and then
 * calls the module.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.chomments.impl.ChommentsFetcherImpl;
import tv.twitch.android.shared.chomments.pub.ChommentsFetcher;

public final class PortraitClipTheatreViewModelModule_ProvideChommentsFetcherFactory implements Factory<ChommentsFetcher> {
  private final PortraitClipTheatreViewModelModule module;

  private final Provider<ChommentsFetcherImpl> chommentsFetcherImplProvider;

  public PortraitClipTheatreViewModelModule_ProvideChommentsFetcherFactory(
      PortraitClipTheatreViewModelModule module,
      Provider<ChommentsFetcherImpl> chommentsFetcherImplProvider) {
    this.module = module;
    this.chommentsFetcherImplProvider = chommentsFetcherImplProvider;
  }

  @Override
  public ChommentsFetcher get() {
    // Obtaining the implementation through a provider lets the component decide how it is built
    // and scoped.
    return provideChommentsFetcher(module, chommentsFetcherImplProvider.get());
  }

  public static PortraitClipTheatreViewModelModule_ProvideChommentsFetcherFactory create(
      PortraitClipTheatreViewModelModule module,
      Provider<ChommentsFetcherImpl> chommentsFetcherImplProvider) {
    return new PortraitClipTheatreViewModelModule_ProvideChommentsFetcherFactory(module, chommentsFetcherImplProvider);
  }

  public static ChommentsFetcher provideChommentsFetcher(
      PortraitClipTheatreViewModelModule instance, ChommentsFetcherImpl chommentsFetcherImpl) {
    // If the module returns null for the implementation, checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideChommentsFetcher(chommentsFetcherImpl));
  }
}

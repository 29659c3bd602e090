/*
 * Yields the DataUpdater<TheatreCoordinatorRequest> for coordinator requests by passing a
 * SharedEventDispatcher<TheatreCoordinatorRequest> from an injected Provider to
 * CommonTheatreDataModule.provideTheatreCoordinatorUpdateUpdater. Its provider-side twin takes the
 * same dispatcher type.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest;

public final class CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateUpdaterFactory implements Factory<DataUpdater<TheatreCoordinatorRequest>> {
  private final CommonTheatreDataModule module;
  /**
   * Resolved lazily inside get(). If this Provider hands out a fresh dispatcher per call, each
   * updater gets its own instance.
   */
  private final Provider<SharedEventDispatcher<TheatreCoordinatorRequest>> sharedEventDispatcherProvider;

  public CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateUpdaterFactory(CommonTheatreDataModule module, Provider<SharedEventDispatcher<TheatreCoordinatorRequest>> sharedEventDispatcherProvider) {
    this.module = module;
    this.sharedEventDispatcherProvider = sharedEventDispatcherProvider;
  }

  /**
   * Dispatcher first, module second, repeated on every call with no caching.
   */
  @Override
  public DataUpdater<TheatreCoordinatorRequest> get() {
    return provideTheatreCoordinatorUpdateUpdater(module, sharedEventDispatcherProvider.get());
  }

  /**
   * Static factory mirroring the constructor; it resolves nothing.
   */
  public static CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateUpdaterFactory create(CommonTheatreDataModule module, Provider<SharedEventDispatcher<TheatreCoordinatorRequest>> sharedEventDispatcherProvider) {
    return new CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateUpdaterFactory(module, sharedEventDispatcherProvider);
  }

    /**
     * A null result from the module becomes a NullPointerException.
     */
    public static DataUpdater<TheatreCoordinatorRequest> provideTheatreCoordinatorUpdateUpdater(CommonTheatreDataModule commonTheatreDataModule, SharedEventDispatcher<TheatreCoordinatorRequest> sharedEventDispatcher) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideTheatreCoordinatorUpdateUpdater(sharedEventDispatcher));
    }
}

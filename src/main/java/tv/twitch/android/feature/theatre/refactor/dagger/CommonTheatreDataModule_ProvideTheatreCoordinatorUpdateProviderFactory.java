/*
 * Yields a DataProvider<TheatreCoordinatorRequest> by handing a
 * SharedEventDispatcher<TheatreCoordinatorRequest>, obtained from an injected Provider, to
 * CommonTheatreDataModule.provideTheatreCoordinatorUpdateProvider and null-checking the result.
 * Its type parameter is the request type, not TheatreCoordinatorEvent, so this chain is separate
 * from the event dispatcher.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest;

public final class CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateProviderFactory implements Factory<DataProvider<TheatreCoordinatorRequest>> {
  private final CommonTheatreDataModule module;
  /**
   * Shares its input type with the update updater factory; whether both see the same dispatcher
   * depends on this Provider.
   */
  private final Provider<SharedEventDispatcher<TheatreCoordinatorRequest>> sharedEventDispatcherProvider;

  public CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateProviderFactory(CommonTheatreDataModule module, Provider<SharedEventDispatcher<TheatreCoordinatorRequest>> sharedEventDispatcherProvider) {
    this.module = module;
    this.sharedEventDispatcherProvider = sharedEventDispatcherProvider;
  }

  /**
   * Every call resolves the dispatcher and calls the module again; nothing is memoized here.
   */
  @Override
  public DataProvider<TheatreCoordinatorRequest> get() {
    return provideTheatreCoordinatorUpdateProvider(module, sharedEventDispatcherProvider.get());
  }

  /**
   * Stores both arguments without resolving the dispatcher.
   */
  public static CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateProviderFactory create(CommonTheatreDataModule module, Provider<SharedEventDispatcher<TheatreCoordinatorRequest>> sharedEventDispatcherProvider) {
    return new CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateProviderFactory(module, sharedEventDispatcherProvider);
  }

    /**
     * Throws NullPointerException instead of returning null.
     */
    public static DataProvider<TheatreCoordinatorRequest> provideTheatreCoordinatorUpdateProvider(CommonTheatreDataModule commonTheatreDataModule, SharedEventDispatcher<TheatreCoordinatorRequest> sharedEventDispatcher) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideTheatreCoordinatorUpdateProvider(sharedEventDispatcher));
    }
}

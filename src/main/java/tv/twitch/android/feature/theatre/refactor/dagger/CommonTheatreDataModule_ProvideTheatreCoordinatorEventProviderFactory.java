/*
 * Exposes a DataProvider<TheatreCoordinatorEvent>. A
 * SharedEventDispatcher<TheatreCoordinatorEvent> from an injected Provider is given to
 * CommonTheatreDataModule.provideTheatreCoordinatorEventProvider, and the resulting provider is
 * null-checked.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent;

public final class CommonTheatreDataModule_ProvideTheatreCoordinatorEventProviderFactory implements Factory<DataProvider<TheatreCoordinatorEvent>> {
  private final CommonTheatreDataModule module;
  /**
   * Also the input of the event updater factory. This class does not ensure both factories receive
   * one dispatcher; that rests on this Provider's scoping.
   */
  private final Provider<SharedEventDispatcher<TheatreCoordinatorEvent>> sharedEventDispatcherProvider;

  public CommonTheatreDataModule_ProvideTheatreCoordinatorEventProviderFactory(CommonTheatreDataModule module, Provider<SharedEventDispatcher<TheatreCoordinatorEvent>> sharedEventDispatcherProvider) {
    this.module = module;
    this.sharedEventDispatcherProvider = sharedEventDispatcherProvider;
  }

  /**
   * Resolves the dispatcher, then delegates to the module; both steps repeat on every call.
   */
  @Override
  public DataProvider<TheatreCoordinatorEvent> get() {
    return provideTheatreCoordinatorEventProvider(module, sharedEventDispatcherProvider.get());
  }

  public static CommonTheatreDataModule_ProvideTheatreCoordinatorEventProviderFactory create(CommonTheatreDataModule module, Provider<SharedEventDispatcher<TheatreCoordinatorEvent>> sharedEventDispatcherProvider) {
    return new CommonTheatreDataModule_ProvideTheatreCoordinatorEventProviderFactory(module, sharedEventDispatcherProvider);
  }

    /**
     * Throws NullPointerException when the module returns null, keeping null out of the graph.
     */
    public static DataProvider<TheatreCoordinatorEvent> provideTheatreCoordinatorEventProvider(CommonTheatreDataModule commonTheatreDataModule, SharedEventDispatcher<TheatreCoordinatorEvent> sharedEventDispatcher) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideTheatreCoordinatorEventProvider(sharedEventDispatcher));
    }
}

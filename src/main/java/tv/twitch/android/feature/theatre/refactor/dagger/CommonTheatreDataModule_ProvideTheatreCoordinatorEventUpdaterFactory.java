/*
 * Builds the DataUpdater<TheatreCoordinatorEvent> counterpart of the event provider factory. It
 * feeds a SharedEventDispatcher<TheatreCoordinatorEvent> from an injected Provider into
 * CommonTheatreDataModule.provideTheatreCoordinatorEventUpdater.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent;

public final class CommonTheatreDataModule_ProvideTheatreCoordinatorEventUpdaterFactory implements Factory<DataUpdater<TheatreCoordinatorEvent>> {
  private final CommonTheatreDataModule module;
  /**
   * Fetched only in get(), so constructing this factory requests no dispatcher.
   */
  private final Provider<SharedEventDispatcher<TheatreCoordinatorEvent>> sharedEventDispatcherProvider;

  public CommonTheatreDataModule_ProvideTheatreCoordinatorEventUpdaterFactory(CommonTheatreDataModule module, Provider<SharedEventDispatcher<TheatreCoordinatorEvent>> sharedEventDispatcherProvider) {
    this.module = module;
    this.sharedEventDispatcherProvider = sharedEventDispatcherProvider;
  }

  /**
   * Obtains the dispatcher first because the module method needs it as an argument. Nothing is
   * kept between calls, so each call yields whatever the module returns afresh.
   */
  @Override
  public DataUpdater<TheatreCoordinatorEvent> get() {
    return provideTheatreCoordinatorEventUpdater(module, sharedEventDispatcherProvider.get());
  }

  /**
   * Equivalent to calling the constructor; neither argument is checked for null here.
   */
  public static CommonTheatreDataModule_ProvideTheatreCoordinatorEventUpdaterFactory create(CommonTheatreDataModule module, Provider<SharedEventDispatcher<TheatreCoordinatorEvent>> sharedEventDispatcherProvider) {
    return new CommonTheatreDataModule_ProvideTheatreCoordinatorEventUpdaterFactory(module, sharedEventDispatcherProvider);
  }

    /**
     * A null updater from the module surfaces as a NullPointerException at this point.
     */
    public static DataUpdater<TheatreCoordinatorEvent> provideTheatreCoordinatorEventUpdater(CommonTheatreDataModule commonTheatreDataModule, SharedEventDispatcher<TheatreCoordinatorEvent> sharedEventDispatcher) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideTheatreCoordinatorEventUpdater(sharedEventDispatcher));
    }
}

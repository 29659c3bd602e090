/*
 * Supplies the SharedEventDispatcher<TheatreCoordinatorEvent> that the coordinator event provider
 * and updater factories receive. It is created by
 * CommonTheatreDataModule.provideTheatreCoordinatorEventDispatcher with no inputs.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent;

public final class CommonTheatreDataModule_ProvideTheatreCoordinatorEventDispatcherFactory implements Factory<SharedEventDispatcher<TheatreCoordinatorEvent>> {
  private final CommonTheatreDataModule module;

  public CommonTheatreDataModule_ProvideTheatreCoordinatorEventDispatcherFactory(CommonTheatreDataModule module) {
    this.module = module;
  }

  /**
   * Calls the module anew on each get(). For the event provider and updater to share one
   * dispatcher, scoping must come from how this factory is used.
   */
  @Override
  public SharedEventDispatcher<TheatreCoordinatorEvent> get() {
    return provideTheatreCoordinatorEventDispatcher(module);
  }

  /**
   * Takes only the module, because the dispatcher has no dependencies.
   */
  public static CommonTheatreDataModule_ProvideTheatreCoordinatorEventDispatcherFactory create(CommonTheatreDataModule module) {
    return new CommonTheatreDataModule_ProvideTheatreCoordinatorEventDispatcherFactory(module);
  }

    /**
     * A null dispatcher from the module throws NullPointerException.
     */
    public static SharedEventDispatcher<TheatreCoordinatorEvent> provideTheatreCoordinatorEventDispatcher(CommonTheatreDataModule commonTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideTheatreCoordinatorEventDispatcher());
    }
}

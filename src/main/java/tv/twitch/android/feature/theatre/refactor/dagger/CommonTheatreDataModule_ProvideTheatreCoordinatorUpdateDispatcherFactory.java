/*
 * Supplies the SharedEventDispatcher<TheatreCoordinatorRequest> consumed by the coordinator update
 * provider and updater factories. It is created by
 * CommonTheatreDataModule.provideTheatreCoordinatorUpdateDispatcher with no dependencies.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest;

public final class CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateDispatcherFactory implements Factory<SharedEventDispatcher<TheatreCoordinatorRequest>> {
  private final CommonTheatreDataModule module;

  public CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateDispatcherFactory(CommonTheatreDataModule module) {
    this.module = module;
  }

  /**
   * Runs the module method on every call and stores nothing, so reuse of one dispatcher depends on
   * scoping outside this class.
   */
  @Override
  public SharedEventDispatcher<TheatreCoordinatorRequest> get() {
    return provideTheatreCoordinatorUpdateDispatcher(module);
  }

  /**
   * Takes only the module, because the dispatcher needs no other input.
   */
  public static CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateDispatcherFactory create(CommonTheatreDataModule module) {
    return new CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateDispatcherFactory(module);
  }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static SharedEventDispatcher<TheatreCoordinatorRequest> provideTheatreCoordinatorUpdateDispatcher(CommonTheatreDataModule commonTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideTheatreCoordinatorUpdateDispatcher());
    }
}

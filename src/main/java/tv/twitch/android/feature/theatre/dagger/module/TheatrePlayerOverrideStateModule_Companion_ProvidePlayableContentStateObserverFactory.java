/*
 * Supplies a StateObserverRepository<TheatrePlayerOverrideState> from the static
 * TheatrePlayerOverrideStateModule.Companion.providePlayableContentStateObserver. It needs no
 * module instance and no inputs, so create() returns one shared factory held in InstanceHolder.
 * Each get() still calls the companion method again and null-checks its result.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatrePlayerOverrideState;

public final class TheatrePlayerOverrideStateModule_Companion_ProvidePlayableContentStateObserverFactory implements Factory<StateObserverRepository<TheatrePlayerOverrideState>> {
  @Override
  public StateObserverRepository<TheatrePlayerOverrideState> get() {
    return providePlayableContentStateObserver();
  }

  public static TheatrePlayerOverrideStateModule_Companion_ProvidePlayableContentStateObserverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder class is initialized by the JVM only on first access from create(), which builds
   * INSTANCE lazily and exactly once without explicit locking.
   */
  private static final class InstanceHolder {
    static final TheatrePlayerOverrideStateModule_Companion_ProvidePlayableContentStateObserverFactory INSTANCE = new TheatrePlayerOverrideStateModule_Companion_ProvidePlayableContentStateObserverFactory();
  }

    /**
     * Sharing the factory does not imply sharing the repository; whether this returns a new object
     * each time is up to the companion method.
     */
    public static StateObserverRepository<TheatrePlayerOverrideState> providePlayableContentStateObserver() {
        return Preconditions.checkNotNullFromProvides(TheatrePlayerOverrideStateModule.Companion.providePlayableContentStateObserver());
    }
}

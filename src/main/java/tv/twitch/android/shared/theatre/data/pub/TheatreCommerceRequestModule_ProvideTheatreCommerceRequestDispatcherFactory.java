/*
 * Supplies the SharedEventDispatcher for TheatreCommerceRequest from the singleton
 * TheatreCommerceRequestModule.INSTANCE and rejects a null result. The factory takes no inputs, so
 * create returns one shared factory object held in a nested holder class.
 */
package tv.twitch.android.shared.theatre.data.pub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest;

public final class TheatreCommerceRequestModule_ProvideTheatreCommerceRequestDispatcherFactory implements Factory<SharedEventDispatcher<TheatreCommerceRequest>> {
  @Override
  public SharedEventDispatcher<TheatreCommerceRequest> get() {
    return provideTheatreCommerceRequestDispatcher();
  }

  public static TheatreCommerceRequestModule_ProvideTheatreCommerceRequestDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder is initialized only on first access to INSTANCE. The factory object is therefore
   * built lazily and once, and JVM class initialization guards against concurrent creation.
   */
  private static final class InstanceHolder {
    static final TheatreCommerceRequestModule_ProvideTheatreCommerceRequestDispatcherFactory INSTANCE = new TheatreCommerceRequestModule_ProvideTheatreCommerceRequestDispatcherFactory();
  }

    public static SharedEventDispatcher<TheatreCommerceRequest> provideTheatreCommerceRequestDispatcher() {
        return Preconditions.checkNotNullFromProvides(TheatreCommerceRequestModule.INSTANCE.provideTheatreCommerceRequestDispatcher());
    }
}

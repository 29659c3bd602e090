/*
 * Supplies the shared event dispatcher for private callout updates from a static method on
 * PrivateCalloutsUpdateModule.Companion, so it needs no module instance and no inputs. create()
 * always returns one shared factory held in InstanceHolder. get() still calls the companion method
 * on every call and throws if that method returns null.
 */
package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.callouts.model.PrivateCalloutsUpdate;

public final class PrivateCalloutsUpdateModule_Companion_ProvidePrivateCalloutsUpdateEventDispatcherFactory implements Factory<SharedEventDispatcher<PrivateCalloutsUpdate>> {
  /**
   * Private, so the only instance is the one that create() hands out.
   */
  private PrivateCalloutsUpdateModule_Companion_ProvidePrivateCalloutsUpdateEventDispatcherFactory() {
  }

  @Override
  public SharedEventDispatcher<PrivateCalloutsUpdate> get() {
    return providePrivateCalloutsUpdateEventDispatcher();
  }

  public static PrivateCalloutsUpdateModule_Companion_ProvidePrivateCalloutsUpdateEventDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedEventDispatcher<PrivateCalloutsUpdate> providePrivateCalloutsUpdateEventDispatcher(
      ) {
    // Called on the companion object, not on a module instance, and a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(PrivateCalloutsUpdateModule.Companion.providePrivateCalloutsUpdateEventDispatcher());
  }

  /**
   * The JVM creates INSTANCE once, when create() first touches this holder class, and not when the
   * outer factory class is loaded.
   */
  private static final class InstanceHolder {
    private static final PrivateCalloutsUpdateModule_Companion_ProvidePrivateCalloutsUpdateEventDispatcherFactory INSTANCE = new PrivateCalloutsUpdateModule_Companion_ProvidePrivateCalloutsUpdateEventDispatcherFactory();
  }
}

/*
 * Supplies the shared event dispatcher for private callout update requests, the requests and not
 * the updates themselves, through PrivateCalloutsUpdateModule.Companion. The factory has no
 * inputs, so create() returns a single instance kept in InstanceHolder. Each get() calls the
 * companion method again and rejects null, so sharing one dispatcher depends on that method or on
 * scoping, not on this factory.
 */
package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.callouts.event.PrivateCalloutsUpdateRequest;

public final class PrivateCalloutsUpdateModule_Companion_ProvidePrivateCalloutsUpdateRequestEventDispatcherFactory implements Factory<SharedEventDispatcher<PrivateCalloutsUpdateRequest>> {
  /**
   * The private constructor leaves InstanceHolder as the only place that creates this factory.
   */
  private PrivateCalloutsUpdateModule_Companion_ProvidePrivateCalloutsUpdateRequestEventDispatcherFactory() {
  }

  @Override
  public SharedEventDispatcher<PrivateCalloutsUpdateRequest> get() {
    return providePrivateCalloutsUpdateRequestEventDispatcher();
  }

  public static PrivateCalloutsUpdateModule_Companion_ProvidePrivateCalloutsUpdateRequestEventDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedEventDispatcher<PrivateCalloutsUpdateRequest> providePrivateCalloutsUpdateRequestEventDispatcher(
      ) {
    // The companion method is called with no instance, and if it returns null,
    // checkNotNullFromProvides throws instead of returning it.
    return Preconditions.checkNotNullFromProvides(PrivateCalloutsUpdateModule.Companion.providePrivateCalloutsUpdateRequestEventDispatcher());
  }

  /**
   * INSTANCE is created lazily on the first create() call, because the JVM initialises this nested
   * class only when it is first used.
   */
  private static final class InstanceHolder {
    private static final PrivateCalloutsUpdateModule_Companion_ProvidePrivateCalloutsUpdateRequestEventDispatcherFactory INSTANCE = new PrivateCalloutsUpdateModule_Companion_ProvidePrivateCalloutsUpdateRequestEventDispatcherFactory();
  }
}

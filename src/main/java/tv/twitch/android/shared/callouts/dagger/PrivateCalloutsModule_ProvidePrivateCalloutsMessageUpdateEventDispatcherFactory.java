/*
 * Supplies the shared event dispatcher for private callout message update events by calling
 * PrivateCalloutsModule. get() forwards to the static provide method, which calls the module and
 * then checks the result for null. No instance is cached here, so each get() calls the module
 * afresh, and any reuse of one dispatcher has to come from the module or from scoping.
 */
package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent;

public final class PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventDispatcherFactory implements Factory<SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent>> {
  private final PrivateCalloutsModule module;

  public PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventDispatcherFactory(PrivateCalloutsModule module) {
    this.module = module;
  }

  @Override
  public SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent> get() {
    return providePrivateCalloutsMessageUpdateEventDispatcher(this.module);
  }

  public static PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventDispatcherFactory create(PrivateCalloutsModule module) {
    return new PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventDispatcherFactory(module);
  }

  public static SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent> providePrivateCalloutsMessageUpdateEventDispatcher(
      PrivateCalloutsModule instance) {
    // A null return from the module makes checkNotNullFromProvides throw a NullPointerException,
    // so a caller never gets a null dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsMessageUpdateEventDispatcher());
  }
}

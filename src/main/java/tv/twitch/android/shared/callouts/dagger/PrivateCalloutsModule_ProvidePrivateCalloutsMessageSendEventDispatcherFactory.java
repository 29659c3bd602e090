/*
 * Supplies the shared event dispatcher for private callout message send requests by delegating to
 * PrivateCalloutsModule. Both get() and the static provide method end in the module's own method,
 * so the module passed to create or to the constructor decides how the dispatcher is built. The
 * factory keeps no cache and calls the module again on every get().
 */
package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.pub.PrivateCalloutsMessageSendRequest;

public final class PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendEventDispatcherFactory implements Factory<SharedEventDispatcher<PrivateCalloutsMessageSendRequest>> {
  private final PrivateCalloutsModule module;

  public PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendEventDispatcherFactory(PrivateCalloutsModule module) {
    this.module = module;
  }

  @Override
  public SharedEventDispatcher<PrivateCalloutsMessageSendRequest> get() {
    return providePrivateCalloutsMessageSendEventDispatcher(this.module);
  }

  public static PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendEventDispatcherFactory create(PrivateCalloutsModule module) {
    return new PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendEventDispatcherFactory(module);
  }

  public static SharedEventDispatcher<PrivateCalloutsMessageSendRequest> providePrivateCalloutsMessageSendEventDispatcher(
      PrivateCalloutsModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never receives a null dispatcher from here.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsMessageSendEventDispatcher());
  }
}

/*
 * Builds a DataUpdater of private callout message send requests, the write side that pairs with
 * the provider factory, from a SharedEventDispatcher of the same type. get() asks its Provider for
 * the dispatcher, then hands it with the module to the static provide method, which calls the
 * module and rejects null. This factory does not itself ensure that the updater and the provider
 * share one dispatcher, because that depends on how the dispatcher Provider is bound.
 */
package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.pub.PrivateCalloutsMessageSendRequest;

public final class PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendRequestUpdaterFactory implements Factory<DataUpdater<PrivateCalloutsMessageSendRequest>> {
  private final PrivateCalloutsModule module;
  /**
   * Queried on every get() call and not at construction, so a dispatcher is made or fetched only
   * when an updater is requested.
   */
  private final Provider<SharedEventDispatcher<PrivateCalloutsMessageSendRequest>> dispatcherProvider;

  public PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendRequestUpdaterFactory(PrivateCalloutsModule module, Provider<SharedEventDispatcher<PrivateCalloutsMessageSendRequest>> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataUpdater<PrivateCalloutsMessageSendRequest> get() {
    return providePrivateCalloutsMessageSendRequestUpdater(this.module, this.dispatcherProvider.get());
  }

  public static PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendRequestUpdaterFactory create(PrivateCalloutsModule module, Provider<SharedEventDispatcher<PrivateCalloutsMessageSendRequest>> dispatcherProvider) {
    return new PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendRequestUpdaterFactory(module, dispatcherProvider);
  }

  public static DataUpdater<PrivateCalloutsMessageSendRequest> providePrivateCalloutsMessageSendRequestUpdater(
      PrivateCalloutsModule instance,
      SharedEventDispatcher<PrivateCalloutsMessageSendRequest> dispatcher) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsMessageSendRequestUpdater(dispatcher));
  }
}

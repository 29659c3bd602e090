/*
 * Builds a DataProvider of private callout message send requests from a SharedEventDispatcher of
 * the same type. get() first resolves the dispatcher through its Provider, then passes it and the
 * module to the static provide method, which calls the module and rejects a null result. The
 * dispatcher is fetched again on each get(), so whether repeated calls see one dispatcher depends
 * on how that Provider is bound, not on this factory.
 */
package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.pub.PrivateCalloutsMessageSendRequest;

public final class PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendRequestProviderFactory implements Factory<DataProvider<PrivateCalloutsMessageSendRequest>> {
  private final PrivateCalloutsModule module;
  /**
   * Resolved only inside get() and not at construction, so creating this factory does not yet
   * create a dispatcher.
   */
  private final Provider<SharedEventDispatcher<PrivateCalloutsMessageSendRequest>> dispatcherProvider;

  public PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendRequestProviderFactory(PrivateCalloutsModule module, Provider<SharedEventDispatcher<PrivateCalloutsMessageSendRequest>> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataProvider<PrivateCalloutsMessageSendRequest> get() {
    // The dispatcher must be obtained before the module can wrap it, and a null result from the
    // module surfaces here as a NullPointerException.
    return providePrivateCalloutsMessageSendRequestProvider(this.module, this.dispatcherProvider.get());
  }

  public static PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendRequestProviderFactory create(PrivateCalloutsModule module, Provider<SharedEventDispatcher<PrivateCalloutsMessageSendRequest>> dispatcherProvider) {
    return new PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendRequestProviderFactory(module, dispatcherProvider);
  }

  public static DataProvider<PrivateCalloutsMessageSendRequest> providePrivateCalloutsMessageSendRequestProvider(
      PrivateCalloutsModule instance,
      SharedEventDispatcher<PrivateCalloutsMessageSendRequest> dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsMessageSendRequestProvider(dispatcher));
  }
}

package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.pub.PrivateCalloutsMessageSendRequest;

/**
 * Dagger factory that wraps the send-request dispatcher as a read-side data provider.
 */
public final class PrivateCalloutsModule_ProvidePrivateCalloutsMessageSendRequestProviderFactory implements Factory<DataProvider<PrivateCalloutsMessageSendRequest>> {
  public static DataProvider<PrivateCalloutsMessageSendRequest> providePrivateCalloutsMessageSendRequestProvider(
      PrivateCalloutsModule instance,
      SharedEventDispatcher<PrivateCalloutsMessageSendRequest> dispatcher) {
    // The dispatcher argument is the one the dispatcher factory provides, so readers and writers
    // share one event stream.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsMessageSendRequestProvider(dispatcher));
  }
}

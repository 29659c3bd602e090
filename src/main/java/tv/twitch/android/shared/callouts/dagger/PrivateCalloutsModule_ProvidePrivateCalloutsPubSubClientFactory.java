package tv.twitch.android.shared.callouts.dagger;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.callouts.data.DebugPrivateCalloutsPubSubClient;
import tv.twitch.android.shared.callouts.data.IPrivateCalloutsPubSubClient;
import tv.twitch.android.shared.callouts.data.PrivateCalloutsPubSubClient;

/**
 * Dagger factory that chooses the pubsub client from the debug flag.
 */
public final class PrivateCalloutsModule_ProvidePrivateCalloutsPubSubClientFactory implements Factory<IPrivateCalloutsPubSubClient> {
  /**
   * Both clients arrive as Lazy, so only the chosen one needs to be built.
   */
  public static IPrivateCalloutsPubSubClient providePrivateCalloutsPubSubClient(PrivateCalloutsModule instance,
      boolean isDebugClient,
      Lazy<DebugPrivateCalloutsPubSubClient> debugClientLazy,
      Lazy<PrivateCalloutsPubSubClient> clientLazy) {
    // The module method picks the client from the flag; a null choice fails at injection.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsPubSubClient(isDebugClient, debugClientLazy, clientLazy));
  }
}

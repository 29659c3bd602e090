package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.network.graphql.BaseApolloClient;
import tv.twitch.android.network.graphql.TwitchApolloClient;

public final class CoreNetworkModule_Companion_ProvideBaseApolloClientFactory implements Factory<BaseApolloClient> {
  /**
   * Exposes the TwitchApolloClient under its BaseApolloClient type, so consumers can depend on the
   * narrower type.
   */
  public static BaseApolloClient provideBaseApolloClient(
      TwitchApolloClient twitchApolloClient) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideBaseApolloClient(twitchApolloClient));
  }
}

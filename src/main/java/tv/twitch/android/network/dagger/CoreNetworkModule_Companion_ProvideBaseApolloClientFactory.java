/*
 * Exposes the TwitchApolloClient binding as a BaseApolloClient. get takes the client from its
 * provider and passes it through CoreNetworkModule.Companion.provideBaseApolloClient.
 */
package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.network.graphql.BaseApolloClient;
import tv.twitch.android.network.graphql.TwitchApolloClient;

public final class CoreNetworkModule_Companion_ProvideBaseApolloClientFactory implements Factory<BaseApolloClient> {
  private final Provider<TwitchApolloClient> twitchApolloClientProvider;

  public CoreNetworkModule_Companion_ProvideBaseApolloClientFactory(Provider<TwitchApolloClient> twitchApolloClientProvider) {
    this.twitchApolloClientProvider = twitchApolloClientProvider;
  }

  /**
   * Resolves the TwitchApolloClient provider on each call, so asking for a BaseApolloClient can
   * first trigger construction of the full Apollo client if that binding is not scoped.
   */
  @Override
  public BaseApolloClient get() {
    return provideBaseApolloClient(twitchApolloClientProvider.get());
  }

  public static CoreNetworkModule_Companion_ProvideBaseApolloClientFactory create(Provider<TwitchApolloClient> twitchApolloClientProvider) {
    return new CoreNetworkModule_Companion_ProvideBaseApolloClientFactory(twitchApolloClientProvider);
  }

  public static BaseApolloClient provideBaseApolloClient(
      TwitchApolloClient twitchApolloClient) {
    // Throws NullPointerException through checkNotNullFromProvides when the module returns null.
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideBaseApolloClient(twitchApolloClient));
  }
}

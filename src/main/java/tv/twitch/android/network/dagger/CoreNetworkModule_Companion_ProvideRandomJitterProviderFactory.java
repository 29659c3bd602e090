package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.random.Random;

public final class CoreNetworkModule_Companion_ProvideRandomJitterProviderFactory implements Factory<Random> {
  /**
   * Random source for retry jitter. Injecting it lets callers supply a seeded instance.
   */
  public static Random provideRandomJitterProvider() {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideRandomJitterProvider());
  }
}

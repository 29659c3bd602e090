/*
 * Provides the kotlin.random.Random used for jitter by delegating to
 * CoreNetworkModule.Companion.provideRandomJitterProvider; create returns one shared factory.
 */
package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.random.Random;

public final class CoreNetworkModule_Companion_ProvideRandomJitterProviderFactory implements Factory<Random> {
  @Override
  public Random get() {
    return provideRandomJitterProvider();
  }

  public static CoreNetworkModule_Companion_ProvideRandomJitterProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The JVM initializes this holder once, on the first create call, so every caller gets this same
   * factory.
   */
  private static final class InstanceHolder {
    static final CoreNetworkModule_Companion_ProvideRandomJitterProviderFactory INSTANCE = new CoreNetworkModule_Companion_ProvideRandomJitterProviderFactory();
  }

  public static Random provideRandomJitterProvider() {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideRandomJitterProvider());
  }
}

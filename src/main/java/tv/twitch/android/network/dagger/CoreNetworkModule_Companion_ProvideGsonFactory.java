/*
 * Provides Gson through Dagger by delegating to CoreNetworkModule.Companion.provideGson; create
 * returns one shared factory.
 */
package tv.twitch.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreNetworkModule_Companion_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static CoreNetworkModule_Companion_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The JVM initializes this holder once, on the first create call, so all callers get the same
   * factory.
   */
  private static final class InstanceHolder {
    static final CoreNetworkModule_Companion_ProvideGsonFactory INSTANCE = new CoreNetworkModule_Companion_ProvideGsonFactory();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideGson());
  }
}

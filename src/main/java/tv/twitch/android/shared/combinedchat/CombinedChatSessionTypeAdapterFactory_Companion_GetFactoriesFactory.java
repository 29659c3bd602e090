package tv.twitch.android.shared.combinedchat;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

/**
 * Dagger factory that supplies the set of Gson TypeAdapterFactory objects exposed by the companion
 * of CombinedChatSessionTypeAdapterFactory. It keeps no state. Each get() goes through the static
 * getFactories, which throws NullPointerException rather than returning a null set.
 */
public final class CombinedChatSessionTypeAdapterFactory_Companion_GetFactoriesFactory implements Factory<Set<TypeAdapterFactory>> {
  public CombinedChatSessionTypeAdapterFactory_Companion_GetFactoriesFactory() {
  }

  @Override
  public Set<TypeAdapterFactory> get() {
    return getFactories();
  }

  public static CombinedChatSessionTypeAdapterFactory_Companion_GetFactoriesFactory create() {
    return new CombinedChatSessionTypeAdapterFactory_Companion_GetFactoriesFactory();
  }

  public static Set<TypeAdapterFactory> getFactories() {
    return Preconditions.checkNotNullFromProvides(CombinedChatSessionTypeAdapterFactory.Companion.getFactories());
  }
}

/*
 * Dagger factory for java.util.Random. It takes no dependencies and delegates each get call to the
 * companion module's provideRandom, which checkNotNullFromProvides rejects if it returns null.
 */
package tv.twitch.android.shared.player.presenters.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

public final class PlayerModule_Companion_ProvideRandomFactory implements Factory<Random> {
  public PlayerModule_Companion_ProvideRandomFactory() {
  }

  public static Random provideRandom() {
    return Preconditions.checkNotNullFromProvides(PlayerModule.Companion.provideRandom());
  }

  @Override
  public Random get() {
    return provideRandom();
  }
}

/*
 * Supplies a String from the module's provideTrackingScreenName, taking no other dependencies.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameBroadcastInfoFragmentModule_ProvideTrackingScreenNameFactory implements Factory<String> {
  private final GameBroadcastInfoFragmentModule module;

  public GameBroadcastInfoFragmentModule_ProvideTrackingScreenNameFactory(GameBroadcastInfoFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Each call reaches the module again and nothing is stored. A null return fails in the static
    // helper with a NullPointerException.
    return provideTrackingScreenName(this.module);
  }

  public static GameBroadcastInfoFragmentModule_ProvideTrackingScreenNameFactory create(GameBroadcastInfoFragmentModule module) {
    return new GameBroadcastInfoFragmentModule_ProvideTrackingScreenNameFactory(module);
  }

  public static String provideTrackingScreenName(GameBroadcastInfoFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingScreenName());
  }
}

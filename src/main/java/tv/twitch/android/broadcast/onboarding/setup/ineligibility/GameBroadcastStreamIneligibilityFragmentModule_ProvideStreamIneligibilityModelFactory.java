/*
 * Builds a GameBroadcastStreamIneligibilityModel for the graph from the fragment it belongs to.
 * The factory keeps the module and fragment given at construction, and each get() passes both to
 * the static helper, which calls the module's provider method.
 */
package tv.twitch.android.broadcast.onboarding.setup.ineligibility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameBroadcastStreamIneligibilityFragmentModule_ProvideStreamIneligibilityModelFactory implements Factory<GameBroadcastStreamIneligibilityModel> {
  @Override
  public GameBroadcastStreamIneligibilityModel get() {
    return provideStreamIneligibilityModel(module, fragment);
  }

  private final GameBroadcastStreamIneligibilityFragmentModule module;

  private final GameBroadcastStreamIneligibilityFragment fragment;

  public GameBroadcastStreamIneligibilityFragmentModule_ProvideStreamIneligibilityModelFactory(
      GameBroadcastStreamIneligibilityFragmentModule module,
      GameBroadcastStreamIneligibilityFragment fragment) {
    this.module = module;
    this.fragment = fragment;
  }

  public static GameBroadcastStreamIneligibilityModel provideStreamIneligibilityModel(
      GameBroadcastStreamIneligibilityFragmentModule instance,
      GameBroadcastStreamIneligibilityFragment fragment) {
    // A null from the module's provider makes checkNotNullFromProvides throw, so get() yields a
    // non-null model or fails.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamIneligibilityModel(fragment));
  }
}

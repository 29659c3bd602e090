package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.ui.elements.util.KeyboardStateProviderImpl;
import tv.twitch.android.util.KeyboardStateProvider;

public final class GameBroadcastServiceModule_ProvideKeyboardStateProviderFactory implements Factory<KeyboardStateProvider> {
  /**
   * Binds the KeyboardStateProvider interface to the given KeyboardStateProviderImpl instance
   * through the module.
   */
  public static KeyboardStateProvider provideKeyboardStateProvider(GameBroadcastServiceModule instance,
      KeyboardStateProviderImpl provider) {
    // A null provider throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyboardStateProvider(provider));
  }
}

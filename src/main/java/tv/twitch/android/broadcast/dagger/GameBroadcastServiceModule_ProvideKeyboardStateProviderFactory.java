/*
 * Binds KeyboardStateProvider by passing a KeyboardStateProviderImpl to the module's
 * provideKeyboardStateProvider and rejecting a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.ui.elements.util.KeyboardStateProviderImpl;
import tv.twitch.android.util.KeyboardStateProvider;

public final class GameBroadcastServiceModule_ProvideKeyboardStateProviderFactory implements Factory<KeyboardStateProvider> {
  private final GameBroadcastServiceModule module;
  private final Provider<KeyboardStateProviderImpl> providerProvider;

  public GameBroadcastServiceModule_ProvideKeyboardStateProviderFactory(GameBroadcastServiceModule module, Provider<KeyboardStateProviderImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public KeyboardStateProvider get() {
    // The implementation is resolved when get() runs, so constructing the factory does not build
    // it.
    return provideKeyboardStateProvider(this.module, this.providerProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideKeyboardStateProviderFactory create(GameBroadcastServiceModule module, Provider<KeyboardStateProviderImpl> providerProvider) {
    return new GameBroadcastServiceModule_ProvideKeyboardStateProviderFactory(module, providerProvider);
  }

  public static KeyboardStateProvider provideKeyboardStateProvider(GameBroadcastServiceModule instance,
      KeyboardStateProviderImpl provider) {
    // Static form of the same call with the non-null check, usable without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyboardStateProvider(provider));
  }
}

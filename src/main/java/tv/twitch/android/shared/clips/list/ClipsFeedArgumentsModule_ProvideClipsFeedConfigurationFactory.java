/*
 * Dagger factory that produces a ClipsFeedConfiguration from an arguments Bundle by delegating to
 * ClipsFeedArgumentsModule.provideClipsFeedConfiguration. Each get() pulls a Bundle from its
 * provider and passes it to the static helper, which rejects a null result.
 */
package tv.twitch.android.shared.clips.list;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClipsFeedArgumentsModule_ProvideClipsFeedConfigurationFactory implements Factory<ClipsFeedConfiguration> {
  private final ClipsFeedArgumentsModule module;
  private final Provider<Bundle> argumentsProvider;

  public ClipsFeedArgumentsModule_ProvideClipsFeedConfigurationFactory(ClipsFeedArgumentsModule module, Provider<Bundle> argumentsProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public ClipsFeedConfiguration get() {
    // Nothing is cached, so every call asks the module for a new configuration.
    return provideClipsFeedConfiguration(this.module, this.argumentsProvider.get());
  }

  public static ClipsFeedArgumentsModule_ProvideClipsFeedConfigurationFactory create(ClipsFeedArgumentsModule module, Provider<Bundle> argumentsProvider) {
    return new ClipsFeedArgumentsModule_ProvideClipsFeedConfigurationFactory(module, argumentsProvider);
  }

  public static ClipsFeedConfiguration provideClipsFeedConfiguration(ClipsFeedArgumentsModule instance,
      Bundle arguments) {
    // A null result from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideClipsFeedConfiguration(arguments));
  }
}

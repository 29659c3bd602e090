/*
 * Reads a medium-name String out of the argument Bundle by handing the provided Bundle to the
 * module's provideMediumName. The String is bound by type alone here, so its meaning comes from
 * the binding's qualifier, not from this class.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PortraitClipTheatreFragmentModule_ProvideMediumNameFactory implements Factory<String> {
  private final PortraitClipTheatreFragmentModule module;

  private final Provider<Bundle> argsProvider;

  public PortraitClipTheatreFragmentModule_ProvideMediumNameFactory(
      PortraitClipTheatreFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    // Each call fetches the Bundle again and re-runs the module method, with no caching in this
    // factory.
    return provideMediumName(module, argsProvider.get());
  }

  public static PortraitClipTheatreFragmentModule_ProvideMediumNameFactory create(
      PortraitClipTheatreFragmentModule module, Provider<Bundle> argsProvider) {
    return new PortraitClipTheatreFragmentModule_ProvideMediumNameFactory(module, argsProvider);
  }

  public static String provideMediumName(PortraitClipTheatreFragmentModule instance, Bundle args) {
    // A null String from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMediumName(args));
  }
}

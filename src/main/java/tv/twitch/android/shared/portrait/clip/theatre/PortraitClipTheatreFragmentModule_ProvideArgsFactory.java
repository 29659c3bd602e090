/*
 * Supplies the fragment's argument Bundle: get() pulls a PortraitClipTheatreFragment from its
 * provider and passes it to the module's provideArgs. The static create and provideArgs methods
 * let a component build the factory, or run the provision directly, without going through get().
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PortraitClipTheatreFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final PortraitClipTheatreFragmentModule module;

  private final Provider<PortraitClipTheatreFragment> fragmentProvider;

  public PortraitClipTheatreFragmentModule_ProvideArgsFactory(
      PortraitClipTheatreFragmentModule module,
      Provider<PortraitClipTheatreFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // The fragment provider is asked again on every call, and this factory keeps no Bundle of its
    // own between calls.
    return provideArgs(module, fragmentProvider.get());
  }

  public static PortraitClipTheatreFragmentModule_ProvideArgsFactory create(
      PortraitClipTheatreFragmentModule module,
      Provider<PortraitClipTheatreFragment> fragmentProvider) {
    return new PortraitClipTheatreFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }

  public static Bundle provideArgs(PortraitClipTheatreFragmentModule instance,
      PortraitClipTheatreFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no
    // caller receives a null Bundle.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}

/*
 * Provides the screen-name String by asking the module directly, with no dependency provider.
 * Every get() calls the module's provideScreenName again.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PortraitClipTheatreFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final PortraitClipTheatreFragmentModule module;

  public PortraitClipTheatreFragmentModule_ProvideScreenNameFactory(
      PortraitClipTheatreFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static PortraitClipTheatreFragmentModule_ProvideScreenNameFactory create(
      PortraitClipTheatreFragmentModule module) {
    return new PortraitClipTheatreFragmentModule_ProvideScreenNameFactory(module);
  }

  public static String provideScreenName(PortraitClipTheatreFragmentModule instance) {
    // The null check turns a null name into a NullPointerException, so injected fields never hold
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}

/*
 * Provides the view-model graph's screen-name String straight from the module, with no other
 * inputs. Every get() calls provideScreenName again.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PortraitClipTheatreViewModelModule_ProvideScreenNameFactory implements Factory<String> {
  private final PortraitClipTheatreViewModelModule module;

  public PortraitClipTheatreViewModelModule_ProvideScreenNameFactory(
      PortraitClipTheatreViewModelModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static PortraitClipTheatreViewModelModule_ProvideScreenNameFactory create(
      PortraitClipTheatreViewModelModule module) {
    return new PortraitClipTheatreViewModelModule_ProvideScreenNameFactory(module);
  }

  public static String provideScreenName(PortraitClipTheatreViewModelModule instance) {
    // A null name from the module throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}

package tv.twitch.android.shared.portrait.clip.theatre;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Supplies the portrait clip theatre's screen name for its overlay (the name its reports carry), keyed by the
 * overlay's class for StaticScreenNameResolver.
 */
@Module
public final class PortraitClipTheatreOverlayFragment_ScreenNameModule {
  @Provides
  @IntoMap
  @ClassKey(PortraitClipTheatreOverlayFragment.class)
  public String provideScreenNameForPortraitClipTheatreOverlayFragment() {
    return "portrait_clip_theatre";
  }
}

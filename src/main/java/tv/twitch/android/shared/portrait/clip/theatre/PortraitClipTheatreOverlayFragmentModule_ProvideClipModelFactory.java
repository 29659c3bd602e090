/*
 * Supplies a ClipModel that the module reads from a Bundle. get obtains the Bundle from its
 * provider at call time and hands both to the static provideClipModel, which forwards to the
 * module.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.clips.ClipModel;

public final class PortraitClipTheatreOverlayFragmentModule_ProvideClipModelFactory implements Factory<ClipModel> {
  private final PortraitClipTheatreOverlayFragmentModule module;
  private final Provider<Bundle> bundleProvider;

  public PortraitClipTheatreOverlayFragmentModule_ProvideClipModelFactory(PortraitClipTheatreOverlayFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public ClipModel get() {
    // The Bundle is fetched per call and nothing is stored, so each get asks the module again.
    return provideClipModel(module, bundleProvider.get());
  }

  public static PortraitClipTheatreOverlayFragmentModule_ProvideClipModelFactory create(PortraitClipTheatreOverlayFragmentModule module, Provider<Bundle> bundleProvider) {
    return new PortraitClipTheatreOverlayFragmentModule_ProvideClipModelFactory(module, bundleProvider);
  }

    public static ClipModel provideClipModel(PortraitClipTheatreOverlayFragmentModule portraitClipTheatreOverlayFragmentModule, Bundle bundle) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
        // injection fails here rather than handing out a null clip.
        return Preconditions.checkNotNullFromProvides(portraitClipTheatreOverlayFragmentModule.provideClipModel(bundle));
    }
}

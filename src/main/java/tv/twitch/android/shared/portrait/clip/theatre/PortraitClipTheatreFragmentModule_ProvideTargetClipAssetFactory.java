/*
 * Derives the target ClipAsset from a ClipModel by passing the provided model to the module's
 * provideTargetClipAsset. Together with the Bundle and ClipModel factories this forms a chain:
 * Bundle, then ClipModel, then ClipAsset. So one get() here can resolve all three.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.clips.ClipAsset;
import tv.twitch.android.models.clips.ClipModel;

public final class PortraitClipTheatreFragmentModule_ProvideTargetClipAssetFactory implements Factory<ClipAsset> {
  private final PortraitClipTheatreFragmentModule module;

  private final Provider<ClipModel> clipModelProvider;

  public PortraitClipTheatreFragmentModule_ProvideTargetClipAssetFactory(
      PortraitClipTheatreFragmentModule module, Provider<ClipModel> clipModelProvider) {
    this.module = module;
    this.clipModelProvider = clipModelProvider;
  }

  @Override
  public ClipAsset get() {
    // Resolving the model pulls in the whole upstream chain each time unless the provider itself
    // caches.
    return provideTargetClipAsset(module, clipModelProvider.get());
  }

  public static PortraitClipTheatreFragmentModule_ProvideTargetClipAssetFactory create(
      PortraitClipTheatreFragmentModule module, Provider<ClipModel> clipModelProvider) {
    return new PortraitClipTheatreFragmentModule_ProvideTargetClipAssetFactory(module, clipModelProvider);
  }

  public static ClipAsset provideTargetClipAsset(PortraitClipTheatreFragmentModule instance,
      ClipModel clipModel) {
    // A null asset from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTargetClipAsset(clipModel));
  }
}

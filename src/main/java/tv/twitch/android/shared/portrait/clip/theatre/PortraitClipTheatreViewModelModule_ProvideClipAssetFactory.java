/*
 * Provides a ClipAsset in the view-model graph by handing the provided ClipModel to the module's
 * provideClipAsset. It has the same shape as the Hilt and fragment asset factories but is tied to
 * PortraitClipTheatreViewModelModule.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.clips.ClipAsset;
import tv.twitch.android.models.clips.ClipModel;

public final class PortraitClipTheatreViewModelModule_ProvideClipAssetFactory implements Factory<ClipAsset> {
  private final PortraitClipTheatreViewModelModule module;

  private final Provider<ClipModel> clipModelProvider;

  public PortraitClipTheatreViewModelModule_ProvideClipAssetFactory(
      PortraitClipTheatreViewModelModule module, Provider<ClipModel> clipModelProvider) {
    this.module = module;
    this.clipModelProvider = clipModelProvider;
  }

  @Override
  public ClipAsset get() {
    // The model is resolved on each call before the asset is derived from it.
    return provideClipAsset(module, clipModelProvider.get());
  }

  public static PortraitClipTheatreViewModelModule_ProvideClipAssetFactory create(
      PortraitClipTheatreViewModelModule module, Provider<ClipModel> clipModelProvider) {
    return new PortraitClipTheatreViewModelModule_ProvideClipAssetFactory(module, clipModelProvider);
  }

  public static ClipAsset provideClipAsset(PortraitClipTheatreViewModelModule instance,
      ClipModel clipModel) {
    // A null asset from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideClipAsset(clipModel));
  }
}

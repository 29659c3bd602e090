/*
 * Provides a ClipAsset for the Hilt module by handing the provided ClipModel to the module's
 * provideClipAsset. It parallels the FragmentModule's target-asset factory but goes through a
 * different module instance.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.clips.ClipAsset;
import tv.twitch.android.models.clips.ClipModel;

public final class PortraitClipTheatreHiltModule_ProvideClipAssetFactory implements Factory<ClipAsset> {
  private final PortraitClipTheatreHiltModule module;

  private final Provider<ClipModel> clipModelProvider;

  public PortraitClipTheatreHiltModule_ProvideClipAssetFactory(
      PortraitClipTheatreHiltModule module, Provider<ClipModel> clipModelProvider) {
    this.module = module;
    this.clipModelProvider = clipModelProvider;
  }

  @Override
  public ClipAsset get() {
    // The ClipModel is resolved on every call before the module method runs.
    return provideClipAsset(module, clipModelProvider.get());
  }

  public static PortraitClipTheatreHiltModule_ProvideClipAssetFactory create(
      PortraitClipTheatreHiltModule module, Provider<ClipModel> clipModelProvider) {
    return new PortraitClipTheatreHiltModule_ProvideClipAssetFactory(module, clipModelProvider);
  }

  public static ClipAsset provideClipAsset(PortraitClipTheatreHiltModule instance,
      ClipModel clipModel) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // asset cannot be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideClipAsset(clipModel));
  }
}

/*
 * Supplies the ClipAsset for the clip manager screen. It takes a Bundle from argsProvider and has
 * the module read the asset out of it. The result depends entirely on the arguments the fragment
 * was given, and this class adds only a null check.
 */
package tv.twitch.android.feature.creator.content.clipmanager;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.clips.ClipAsset;

public final class CreatorContentClipManagerFragmentModule_ProvideAssetFactory implements Factory<ClipAsset>
{
  private final CreatorContentClipManagerFragmentModule module;
  private final Provider<Bundle> argsProvider;

  public CreatorContentClipManagerFragmentModule_ProvideAssetFactory(CreatorContentClipManagerFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public ClipAsset get() {
    // Nothing is stored: each call fetches the Bundle again and asks the module again.
    return provideAsset(this.module, this.argsProvider.get());
  }

  public static CreatorContentClipManagerFragmentModule_ProvideAssetFactory create(CreatorContentClipManagerFragmentModule module, Provider<Bundle> argsProvider) {
    return new CreatorContentClipManagerFragmentModule_ProvideAssetFactory(module, argsProvider);
  }

  public static ClipAsset provideAsset(CreatorContentClipManagerFragmentModule instance,
      Bundle args) {
    // If the module finds no asset and returns null, this throws NullPointerException during
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.provideAsset(args));
  }
}

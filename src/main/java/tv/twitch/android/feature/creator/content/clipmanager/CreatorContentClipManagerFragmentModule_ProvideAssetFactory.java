package tv.twitch.android.feature.creator.content.clipmanager;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.clips.ClipAsset;

public final class CreatorContentClipManagerFragmentModule_ProvideAssetFactory implements Factory<ClipAsset>
{
  /**
   * The asset is derived from the args Bundle; a null result throws at provision time.
   */
  public static ClipAsset provideAsset(CreatorContentClipManagerFragmentModule instance,
      Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideAsset(args));
  }
}

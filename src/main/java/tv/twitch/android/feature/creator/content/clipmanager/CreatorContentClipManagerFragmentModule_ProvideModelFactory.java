package tv.twitch.android.feature.creator.content.clipmanager;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.clips.ClipModel;

public final class CreatorContentClipManagerFragmentModule_ProvideModelFactory implements Factory<ClipModel>
{
  /**
   * The model comes from the same args Bundle as the asset; a null result throws here.
   */
  public static ClipModel provideModel(CreatorContentClipManagerFragmentModule instance,
      Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideModel(args));
  }
}

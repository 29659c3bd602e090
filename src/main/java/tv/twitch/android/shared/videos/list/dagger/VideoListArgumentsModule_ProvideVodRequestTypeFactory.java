package tv.twitch.android.shared.videos.list.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.player.VodRequestType;

/**
 * VOD request type read from the arguments; null is rejected before injection.
 */
public final class VideoListArgumentsModule_ProvideVodRequestTypeFactory implements Factory<VodRequestType> {
  public static VodRequestType provideVodRequestType(VideoListArgumentsModule instance, Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideVodRequestType(args));
  }
}

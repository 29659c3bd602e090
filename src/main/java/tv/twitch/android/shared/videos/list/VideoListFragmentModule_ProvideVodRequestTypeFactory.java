package tv.twitch.android.shared.videos.list;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.player.VodRequestType;

/**
 * Reads the VOD request type from the argument Bundle; a null result throws instead of reaching
 * the fragment's type checks.
 */
public final class VideoListFragmentModule_ProvideVodRequestTypeFactory implements Factory<VodRequestType> {
  public static VodRequestType provideVodRequestType(VideoListFragmentModule instance, Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideVodRequestType(args));
  }
}

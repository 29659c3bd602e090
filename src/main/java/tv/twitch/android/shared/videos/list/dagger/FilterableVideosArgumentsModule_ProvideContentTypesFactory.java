package tv.twitch.android.shared.videos.list.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.shared.videos.list.VideoContentType;

/**
 * Supplies the content type list from the arguments; null is rejected, though an empty list passes
 * through.
 */
public final class FilterableVideosArgumentsModule_ProvideContentTypesFactory implements Factory<List<VideoContentType>> {
  public static List<VideoContentType> provideContentTypes(FilterableVideosArgumentsModule instance,
      Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentTypes(args));
  }
}

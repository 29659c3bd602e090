/*
 * Supplies the list of VideoContentType values for a filterable video list, read by
 * FilterableVideosArgumentsModule from the argument Bundle. get() fetches the Bundle from its
 * provider on every call, and the static provide method rejects a null list.
 */
package tv.twitch.android.shared.videos.list.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.shared.videos.list.VideoContentType;

public final class FilterableVideosArgumentsModule_ProvideContentTypesFactory implements Factory<List<VideoContentType>> {
  private final FilterableVideosArgumentsModule module;
  private final Provider<Bundle> argsProvider;

  public FilterableVideosArgumentsModule_ProvideContentTypesFactory(FilterableVideosArgumentsModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public List<VideoContentType> get() {
    return provideContentTypes(this.module, this.argsProvider.get());
  }

  public static FilterableVideosArgumentsModule_ProvideContentTypesFactory create(FilterableVideosArgumentsModule module, Provider<Bundle> argsProvider) {
    return new FilterableVideosArgumentsModule_ProvideContentTypesFactory(module, argsProvider);
  }

  public static List<VideoContentType> provideContentTypes(FilterableVideosArgumentsModule instance,
      Bundle args) {
    // Only null is rejected here; an empty list passes through unchanged, so consumers must handle
    // zero content types themselves.
    return Preconditions.checkNotNullFromProvides(instance.provideContentTypes(args));
  }
}

/*
 * Provides a tracking-content String that the module reads from the argument Bundle. get resolves
 * the Bundle through argsProvider on every call and hands it to the static provideTrackingContent,
 * which can also be called directly.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideTrackingContentFactory implements Factory<String> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<Bundle> argsProvider;

  public StoriesTheatreStoryPagerModule_ProvideTrackingContentFactory(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    return provideTrackingContent(this.module, this.argsProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideTrackingContentFactory create(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideTrackingContentFactory(module, argsProvider);
  }

  public static String provideTrackingContent(StoriesTheatreStoryPagerModule instance,
      Bundle args) {
    // A null from the module is rejected with NullPointerException, so the injected String is
    // always non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingContent(args));
  }
}

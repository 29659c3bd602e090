/*
 * Supplies, as a Dagger Factory, the Bundle that the module's provideArgs produces for a story
 * pager fragment. get resolves the fragment from its provider on each call and delegates to the
 * static provideArgs, which callers can also use directly when they already hold both objects.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.stories.theatre.storypager.StoriesTheatreStoryPagerFragment;

public final class StoriesTheatreStoryPagerModule_ProvideArgsFactory implements Factory<Bundle> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<StoriesTheatreStoryPagerFragment> fragmentProvider;

  public StoriesTheatreStoryPagerModule_ProvideArgsFactory(StoriesTheatreStoryPagerModule module, Provider<StoriesTheatreStoryPagerFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideArgs(this.module, this.fragmentProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideArgsFactory create(StoriesTheatreStoryPagerModule module, Provider<StoriesTheatreStoryPagerFragment> fragmentProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideArgsFactory(module, fragmentProvider);
  }

  public static Bundle provideArgs(StoriesTheatreStoryPagerModule instance,
      StoriesTheatreStoryPagerFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers of this Bundle never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}

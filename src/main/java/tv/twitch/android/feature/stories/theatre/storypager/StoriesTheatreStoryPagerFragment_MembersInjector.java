/*
 * Assigns the presenter and the context wrapper straight into fields of a
 * StoriesTheatreStoryPagerFragment. Each static method sets one field, and it must run before the
 * fragment reads that field.
 */
package tv.twitch.android.feature.stories.theatre.storypager;

import android.content.ContextWrapper;

import javax.inject.Named;

public final class StoriesTheatreStoryPagerFragment_MembersInjector {
  public static void injectPresenter(StoriesTheatreStoryPagerFragment instance,
      StoriesTheatreStoryPagerPresenter presenter) {
    instance.presenter = presenter;
  }

  @Named("context")
  public static void injectContextWrapper(StoriesTheatreStoryPagerFragment instance,
      ContextWrapper contextWrapper) {
    instance.contextWrapper = contextWrapper;
  }
}

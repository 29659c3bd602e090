/*
 * Builds a ContextWrapper through the module's provideContextWrapper from the current
 * FragmentActivity. get fetches the activity from activityProvider on every call and passes it
 * through the static method, so each call yields whatever the module returns for that activity.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<FragmentActivity> activityProvider;

  public StoriesTheatreStoryPagerModule_ProvideContextWrapperFactory(StoriesTheatreStoryPagerModule module, Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ContextWrapper get() {
    return provideContextWrapper(this.module, this.activityProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideContextWrapperFactory create(StoriesTheatreStoryPagerModule module, Provider<FragmentActivity> activityProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideContextWrapperFactory(module, activityProvider);
  }

  public static ContextWrapper provideContextWrapper(StoriesTheatreStoryPagerModule instance,
      FragmentActivity activity) {
    // A null from the module fails here with NullPointerException instead of reaching the injected
    // field.
    return Preconditions.checkNotNullFromProvides(instance.provideContextWrapper(activity));
  }
}

/*
 * Supplies the screen name String by calling provideScreenName on the held module each time get
 * runs, with no caching between calls.
 */
package tv.twitch.android.feature.creator.content.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorContentFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final CreatorContentFragmentModule module;

  public CreatorContentFragmentModule_ProvideScreenNameFactory(CreatorContentFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static CreatorContentFragmentModule_ProvideScreenNameFactory create(CreatorContentFragmentModule module) {
    return new CreatorContentFragmentModule_ProvideScreenNameFactory(module);
  }

  public static String provideScreenName(CreatorContentFragmentModule instance) {
    // checkNotNullFromProvides turns a null name from the module into an error, so injected code
    // never receives null here.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}

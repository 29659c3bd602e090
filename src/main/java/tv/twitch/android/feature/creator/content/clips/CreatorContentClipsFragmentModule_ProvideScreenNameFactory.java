/*
 * Supplies the clips screen's name as a String straight from the module. Each get calls the module
 * again and passes the result through a null check.
 */
package tv.twitch.android.feature.creator.content.clips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorContentClipsFragmentModule_ProvideScreenNameFactory implements Factory<String>
{
  private final CreatorContentClipsFragmentModule module;

  public CreatorContentClipsFragmentModule_ProvideScreenNameFactory(CreatorContentClipsFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(this.module);
  }

  public static CreatorContentClipsFragmentModule_ProvideScreenNameFactory create(CreatorContentClipsFragmentModule module) {
    return new CreatorContentClipsFragmentModule_ProvideScreenNameFactory(module);
  }

  public static String provideScreenName(CreatorContentClipsFragmentModule instance) {
    // A null name from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}

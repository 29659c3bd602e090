/*
 * Supplies the clip manager screen's name as a String, taken directly from the module with no
 * other inputs. Every get calls the module again and passes the result through a null check.
 */
package tv.twitch.android.feature.creator.content.clipmanager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorContentClipManagerFragmentModule_ProvideScreenNameFactory implements Factory<String>
{
  private final CreatorContentClipManagerFragmentModule module;

  public CreatorContentClipManagerFragmentModule_ProvideScreenNameFactory(CreatorContentClipManagerFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(this.module);
  }

  public static CreatorContentClipManagerFragmentModule_ProvideScreenNameFactory create(CreatorContentClipManagerFragmentModule module) {
    return new CreatorContentClipManagerFragmentModule_ProvideScreenNameFactory(module);
  }

  public static String provideScreenName(CreatorContentClipManagerFragmentModule instance) {
    // A null name from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}

/*
 * Supplies the ListConfig for the creator clips list, taken from the module with no other inputs.
 * Each get calls the module afresh and returns its result after a null check, so the config is
 * whatever the module's method builds on that call.
 */
package tv.twitch.android.feature.creator.content.clips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.clips.list.models.ListConfig;

public final class CreatorContentClipsFragmentModule_ProvideCreatorClipsListConfigFactory implements Factory<ListConfig>
{
  private final CreatorContentClipsFragmentModule module;

  public CreatorContentClipsFragmentModule_ProvideCreatorClipsListConfigFactory(CreatorContentClipsFragmentModule module) {
    this.module = module;
  }

  @Override
  public ListConfig get() {
    return provideCreatorClipsListConfig(this.module);
  }

  public static CreatorContentClipsFragmentModule_ProvideCreatorClipsListConfigFactory create(CreatorContentClipsFragmentModule module) {
    return new CreatorContentClipsFragmentModule_ProvideCreatorClipsListConfigFactory(module);
  }

  public static ListConfig provideCreatorClipsListConfig(CreatorContentClipsFragmentModule instance
      ) {
    // If the module returns null, this throws NullPointerException during injection.
    return Preconditions.checkNotNullFromProvides(instance.provideCreatorClipsListConfig());
  }
}

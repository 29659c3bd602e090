/*
 * Exposes the V2 home module's provideUserSegment String to Dagger, calling the module again on
 * every get() with no caching.
 */
package tv.twitch.android.shared.creator.home.homev2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeFragmentModuleV2_ProvideUserSegmentFactory implements Factory<String> {
  private final CreatorHomeFragmentModuleV2 module;

  public CreatorHomeFragmentModuleV2_ProvideUserSegmentFactory(CreatorHomeFragmentModuleV2 module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideUserSegment(this.module);
  }

  public static CreatorHomeFragmentModuleV2_ProvideUserSegmentFactory create(CreatorHomeFragmentModuleV2 module) {
    return new CreatorHomeFragmentModuleV2_ProvideUserSegmentFactory(module);
  }

  /**
   * A null segment is rejected with NullPointerException; an empty string is not checked.
   */
  public static String provideUserSegment(CreatorHomeFragmentModuleV2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSegment());
  }
}

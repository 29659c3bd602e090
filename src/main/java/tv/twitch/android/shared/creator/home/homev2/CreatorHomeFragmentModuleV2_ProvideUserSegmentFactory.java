package tv.twitch.android.shared.creator.home.homev2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeFragmentModuleV2_ProvideUserSegmentFactory implements Factory<String> {
  /**
   * Fails at injection time with a null pointer error if the module returns null.
   */
  public static String provideUserSegment(CreatorHomeFragmentModuleV2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSegment());
  }
}

/*
 * Supplies the screen name String from CommunityPointsBottomSheetModule to the injector: get
 * forwards to the static provideScreenName, which calls the module and rejects a null result.
 */
package tv.twitch.android.shared.community.points.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityPointsBottomSheetModule_ProvideScreenNameFactory implements Factory<String> {
  private final CommunityPointsBottomSheetModule module;

  public CommunityPointsBottomSheetModule_ProvideScreenNameFactory(CommunityPointsBottomSheetModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(this.module);
  }

  public static CommunityPointsBottomSheetModule_ProvideScreenNameFactory create(CommunityPointsBottomSheetModule module) {
    return new CommunityPointsBottomSheetModule_ProvideScreenNameFactory(module);
  }

  /**
   * Dagger's checkNotNullFromProvides throws NullPointerException when the module returns null, so
   * callers of this method never receive null.
   */
  public static String provideScreenName(CommunityPointsBottomSheetModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideScreenName());
  }
}

/*
 * Supplies the screen name String from PredictionsBottomSheetModule: get forwards to the static
 * provideScreenName, which calls the module once per request and null-checks the result.
 */
package tv.twitch.android.shared.community.points.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PredictionsBottomSheetModule_ProvideScreenNameFactory implements Factory<String> {
  private final PredictionsBottomSheetModule module;

  public PredictionsBottomSheetModule_ProvideScreenNameFactory(PredictionsBottomSheetModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(this.module);
  }

  public static PredictionsBottomSheetModule_ProvideScreenNameFactory create(PredictionsBottomSheetModule module) {
    return new PredictionsBottomSheetModule_ProvideScreenNameFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so this
   * method never yields null.
   */
  public static String provideScreenName(PredictionsBottomSheetModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideScreenName());
  }
}

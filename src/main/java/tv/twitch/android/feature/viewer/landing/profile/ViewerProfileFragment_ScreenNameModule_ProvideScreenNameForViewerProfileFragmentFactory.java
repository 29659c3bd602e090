/*
 * Wraps the module's screen-name method as a Dagger Factory. create stores the module, and each
 * get call passes it to the static provide method, which calls the module and rejects a null
 * result.
 */
package tv.twitch.android.feature.viewer.landing.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewerProfileFragment_ScreenNameModule_ProvideScreenNameForViewerProfileFragmentFactory implements Factory<String> {
  private final ViewerProfileFragment_ScreenNameModule module;

  /**
   * Private, so create is the only way to build one.
   */
  private ViewerProfileFragment_ScreenNameModule_ProvideScreenNameForViewerProfileFragmentFactory(
      ViewerProfileFragment_ScreenNameModule module) {
    this.module = module;
  }

  public static ViewerProfileFragment_ScreenNameModule_ProvideScreenNameForViewerProfileFragmentFactory create(
      ViewerProfileFragment_ScreenNameModule module) {
    return new ViewerProfileFragment_ScreenNameModule_ProvideScreenNameForViewerProfileFragmentFactory(module);
  }

  public static String provideScreenNameForViewerProfileFragment(
      ViewerProfileFragment_ScreenNameModule instance) {
    // checkNotNullFromProvides throws if the module returns null; the module returns a constant
    // literal, so that cannot happen here.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenNameForViewerProfileFragment());
  }

  @Override
  public String get() {
    // Nothing is cached: every call invokes the module method again, and it returns the same
    // literal each time.
    return provideScreenNameForViewerProfileFragment(module);
  }
}

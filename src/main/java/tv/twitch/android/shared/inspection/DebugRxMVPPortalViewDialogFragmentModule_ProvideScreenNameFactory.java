/*
 * Supplies the module's screen-name String each time get is called, with no caching. The module
 * method takes no arguments, so the value depends only on the module instance.
 */
package tv.twitch.android.shared.inspection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DebugRxMVPPortalViewDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final DebugRxMVPPortalViewDialogFragmentModule module;

  public DebugRxMVPPortalViewDialogFragmentModule_ProvideScreenNameFactory(
      DebugRxMVPPortalViewDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static DebugRxMVPPortalViewDialogFragmentModule_ProvideScreenNameFactory create(
      DebugRxMVPPortalViewDialogFragmentModule module) {
    return new DebugRxMVPPortalViewDialogFragmentModule_ProvideScreenNameFactory(module);
  }

  public static String provideScreenName(DebugRxMVPPortalViewDialogFragmentModule instance) {
    // A null from the module fails here with NullPointerException instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}

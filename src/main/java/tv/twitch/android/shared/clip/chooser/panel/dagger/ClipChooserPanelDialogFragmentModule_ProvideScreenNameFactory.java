/*
 * Supplies the screen name String for injection by calling provideScreenName on the held
 * ClipChooserPanelDialogFragmentModule. Each get() asks the module again, and the static helper
 * lets callers use the module without a factory instance.
 */
package tv.twitch.android.shared.clip.chooser.panel.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClipChooserPanelDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final ClipChooserPanelDialogFragmentModule module;

  public ClipChooserPanelDialogFragmentModule_ProvideScreenNameFactory(ClipChooserPanelDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(this.module);
  }

  public static ClipChooserPanelDialogFragmentModule_ProvideScreenNameFactory create(ClipChooserPanelDialogFragmentModule module) {
    return new ClipChooserPanelDialogFragmentModule_ProvideScreenNameFactory(module);
  }

  public static String provideScreenName(ClipChooserPanelDialogFragmentModule instance) {
    // The module must return a non-null name; null makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}

package tv.twitch.android.feature.settings.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;

/**
 * Factory for the dismiss delegate; the module method must not return null, or the precondition
 * check throws.
 */
public final class SettingsMenuDialogFragmentModule_ProvideDialogFragmentFactory implements Factory<DialogDismissDelegate> {
  public static DialogDismissDelegate provideDialogFragment(
      SettingsMenuDialogFragmentModule instance, SettingsMenuDialogFragment dialogFragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogFragment(dialogFragment));
  }
}

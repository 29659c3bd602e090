/*
 * Supplies a DialogDismissDelegate by handing the SettingsMenuDialogFragment taken from its
 * provider to the module's provideDialogFragment method. get() asks the provider for the fragment
 * on each call and goes through the static helper, so the instance path and the static path share
 * the same null check on what the module returns.
 */
package tv.twitch.android.feature.settings.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;

public final class SettingsMenuDialogFragmentModule_ProvideDialogFragmentFactory implements Factory<DialogDismissDelegate> {
  private final SettingsMenuDialogFragmentModule module;
  private final Provider<SettingsMenuDialogFragment> dialogFragmentProvider;

  public SettingsMenuDialogFragmentModule_ProvideDialogFragmentFactory(SettingsMenuDialogFragmentModule module, Provider<SettingsMenuDialogFragment> dialogFragmentProvider) {
    this.module = module;
    this.dialogFragmentProvider = dialogFragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    // The fragment is fetched here, at each get(), not when the factory is built.
    return provideDialogFragment(module, dialogFragmentProvider.get());
  }

  public static SettingsMenuDialogFragmentModule_ProvideDialogFragmentFactory create(SettingsMenuDialogFragmentModule module, Provider<SettingsMenuDialogFragment> dialogFragmentProvider) {
    return new SettingsMenuDialogFragmentModule_ProvideDialogFragmentFactory(module, dialogFragmentProvider);
  }

  public static DialogDismissDelegate provideDialogFragment(
      SettingsMenuDialogFragmentModule instance, SettingsMenuDialogFragment dialogFragment) {
    // checkNotNullFromProvides throws if the module returns null, so a caller never receives a
    // null delegate.
    return Preconditions.checkNotNullFromProvides(instance.provideDialogFragment(dialogFragment));
  }
}

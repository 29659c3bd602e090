/*
 * Wraps ExperimentDebugDialogFragmentModule's provide method as a Dagger Factory of
 * DialogDismissDelegate. Each get asks fragmentProvider for the fragment and hands it to the
 * module, which decides which delegate to return. The fragment's lifetime therefore follows that
 * provider's binding.
 */
package tv.twitch.android.shared.inspection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;

public final class ExperimentDebugDialogFragmentModule_ProvideExperimentDebugDialogFragmentFactory implements Factory<DialogDismissDelegate> {
  private final Provider<ExperimentDebugDialogFragment> fragmentProvider;

  private final ExperimentDebugDialogFragmentModule module;

  public ExperimentDebugDialogFragmentModule_ProvideExperimentDebugDialogFragmentFactory(
      ExperimentDebugDialogFragmentModule module,
      Provider<ExperimentDebugDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    // Delegates to the static method, so the instance and static paths share the same null check.
    return provideExperimentDebugDialogFragment(module, fragmentProvider.get());
  }

  public static ExperimentDebugDialogFragmentModule_ProvideExperimentDebugDialogFragmentFactory create(
      ExperimentDebugDialogFragmentModule module,
      Provider<ExperimentDebugDialogFragment> fragmentProvider) {
    return new ExperimentDebugDialogFragmentModule_ProvideExperimentDebugDialogFragmentFactory(module, fragmentProvider);
  }

  public static DialogDismissDelegate provideExperimentDebugDialogFragment(
      ExperimentDebugDialogFragmentModule instance, ExperimentDebugDialogFragment fragment) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentDebugDialogFragment(fragment));
  }
}

/*
 * Supplies a DialogDismissDelegate for the creator debug dialog by giving the module the fragment
 * that fragmentProvider yields on each get. Preconditions rejects a null result from the module
 * with an exception.
 */
package tv.twitch.android.shared.creator.debug;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;

public final class CreatorDebugDialogFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
  private final CreatorDebugDialogFragmentModule module;
  private final Provider<CreatorDebugDialogFragment> fragmentProvider;

  public CreatorDebugDialogFragmentModule_ProvideDialogDismissDelegateFactory(
      CreatorDebugDialogFragmentModule module, Provider<CreatorDebugDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    // The fragment is resolved again on every call. Nothing is cached here.
    return provideDialogDismissDelegate(module, fragmentProvider.get());
  }

  public static DialogDismissDelegate provideDialogDismissDelegate(
      CreatorDebugDialogFragmentModule instance, CreatorDebugDialogFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogDismissDelegate(fragment));
  }
}

/*
 * Supplies a DialogDismissDelegate that AutohostListEditModule builds from the edit dialog
 * fragment. The instance get() pulls the fragment from its provider and passes it to the static
 * provideDialogDismissDelegate, which calls the module and rejects a null result through
 * Preconditions.checkNotNullFromProvides, throwing instead of returning null.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit.AutohostListEditDialogFragment;

public final class AutohostListEditModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
  private final AutohostListEditModule module;
  private final Provider<AutohostListEditDialogFragment> autohostListEditDialogFragmentProvider;

  public AutohostListEditModule_ProvideDialogDismissDelegateFactory(AutohostListEditModule module, Provider<AutohostListEditDialogFragment> autohostListEditDialogFragmentProvider) {
    this.module = module;
    this.autohostListEditDialogFragmentProvider = autohostListEditDialogFragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    // The fragment lookup and module call repeat on every get(), because this factory keeps no
    // cached delegate.
    return provideDialogDismissDelegate(module, autohostListEditDialogFragmentProvider.get());
  }

  public static AutohostListEditModule_ProvideDialogDismissDelegateFactory create(AutohostListEditModule module, Provider<AutohostListEditDialogFragment> autohostListEditDialogFragmentProvider) {
    return new AutohostListEditModule_ProvideDialogDismissDelegateFactory(module, autohostListEditDialogFragmentProvider);
  }

    /**
     * Static, so code that already holds a module and a fragment can build the delegate without
     * creating a factory instance.
     */
    public static DialogDismissDelegate provideDialogDismissDelegate(AutohostListEditModule autohostListEditModule, AutohostListEditDialogFragment autohostListEditDialogFragment) {
        return Preconditions.checkNotNullFromProvides(autohostListEditModule.provideDialogDismissDelegate(autohostListEditDialogFragment));
    }
}

/*
 * Produces a DialogDismissDelegate for the search dialog by asking AutohostListSearchModule to
 * build one from the fragment. get() resolves the fragment through its provider, then calls the
 * static provideDialogDismissDelegate, which forwards to the module and uses
 * Preconditions.checkNotNullFromProvides so that a null from the module fails immediately rather
 * than spreading.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.search.AutohostListSearchDialogFragment;

public final class AutohostListSearchModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
  private final AutohostListSearchModule module;
  private final Provider<AutohostListSearchDialogFragment> autohostListSearchDialogFragmentProvider;

  public AutohostListSearchModule_ProvideDialogDismissDelegateFactory(AutohostListSearchModule module, Provider<AutohostListSearchDialogFragment> autohostListSearchDialogFragmentProvider) {
    this.module = module;
    this.autohostListSearchDialogFragmentProvider = autohostListSearchDialogFragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    // Nothing is cached here, so each get() fetches the fragment again and asks the module for a
    // new result.
    return provideDialogDismissDelegate(module, autohostListSearchDialogFragmentProvider.get());
  }

  public static AutohostListSearchModule_ProvideDialogDismissDelegateFactory create(AutohostListSearchModule module, Provider<AutohostListSearchDialogFragment> autohostListSearchDialogFragmentProvider) {
    return new AutohostListSearchModule_ProvideDialogDismissDelegateFactory(module, autohostListSearchDialogFragmentProvider);
  }

    /**
     * Can be called directly with a module and a fragment, skipping both the factory and its
     * provider.
     */
    public static DialogDismissDelegate provideDialogDismissDelegate(AutohostListSearchModule autohostListSearchModule, AutohostListSearchDialogFragment autohostListSearchDialogFragment) {
        return Preconditions.checkNotNullFromProvides(autohostListSearchModule.provideDialogDismissDelegate(autohostListSearchDialogFragment));
    }
}

/*
 * Produces a DialogDismissDelegate for injection: get() obtains the
 * MatureContentDisclosureBottomSheetFragment from its provider and passes it with the module
 * instance to provideDialogDismissDelegate, rejecting a null result with an exception.
 */
package tv.twitch.android.shared.mature.content.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosureBottomSheetFragment;

public final class MatureContentDisclosureBottomSheetFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
    private final MatureContentDisclosureBottomSheetFragmentModule module;
    /**
     * The fragment comes from a provider, so a fragment must already be bound there whenever get()
     * runs; the module is handed that instance on every call.
     */
    private final Provider<MatureContentDisclosureBottomSheetFragment> fragmentProvider;

    public MatureContentDisclosureBottomSheetFragmentModule_ProvideDialogDismissDelegateFactory(MatureContentDisclosureBottomSheetFragmentModule module, Provider<MatureContentDisclosureBottomSheetFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * Static so a caller holding the module and fragment can skip the provider; a null from the
     * module makes checkNotNullFromProvides throw.
     */
    public static DialogDismissDelegate provideDialogDismissDelegate(MatureContentDisclosureBottomSheetFragmentModule module, MatureContentDisclosureBottomSheetFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideDialogDismissDelegate(fragment));
    }

    public DialogDismissDelegate get() {
        return provideDialogDismissDelegate(this.module, this.fragmentProvider.get());
    }
}

/*
 * Produces the Arguments of a MatureContentDisclosureBottomSheetFragment for injection: get()
 * obtains the fragment from its provider and passes it with the module instance to
 * provideArgumentsBundle, rejecting a null result with an exception.
 */
package tv.twitch.android.shared.mature.content.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosureBottomSheetFragment;

public final class MatureContentDisclosureBottomSheetFragmentModule_ProvideArgumentsBundleFactory implements Factory<MatureContentDisclosureBottomSheetFragment.Arguments> {
    private final MatureContentDisclosureBottomSheetFragmentModule module;
    /**
     * The fragment comes from a provider, so a fragment must already be bound there whenever get()
     * runs; the module is handed that instance on every call.
     */
    private final Provider<MatureContentDisclosureBottomSheetFragment> fragmentProvider;

    public MatureContentDisclosureBottomSheetFragmentModule_ProvideArgumentsBundleFactory(MatureContentDisclosureBottomSheetFragmentModule module, Provider<MatureContentDisclosureBottomSheetFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * Static so a caller holding the module and fragment can skip the provider; a null from the
     * module makes checkNotNullFromProvides throw.
     */
    public static MatureContentDisclosureBottomSheetFragment.Arguments provideArgumentsBundle(MatureContentDisclosureBottomSheetFragmentModule module, MatureContentDisclosureBottomSheetFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideArgumentsBundle(fragment));
    }

    public MatureContentDisclosureBottomSheetFragment.Arguments get() {
        return provideArgumentsBundle(this.module, this.fragmentProvider.get());
    }
}

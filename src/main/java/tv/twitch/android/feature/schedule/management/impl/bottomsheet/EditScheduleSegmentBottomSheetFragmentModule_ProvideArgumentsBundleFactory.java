/*
 * Produces the arguments bundle of the edit schedule segment bottom sheet for Dagger. get()
 * fetches the current fragment from its provider and passes it, with the module, to the static
 * provideArgumentsBundle. That method asks the module for the bundle and rejects a null result.
 * The constructor and create() only store the module and provider, so no fragment is fetched until
 * get() runs. Nothing is cached, so every get() asks the provider and the module again.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditScheduleSegmentBottomSheetFragmentModule_ProvideArgumentsBundleFactory implements Factory<EditScheduleSegmentBottomSheetFragment.FragmentArgumentsBundle> {
    private final EditScheduleSegmentBottomSheetFragmentModule module;
    private final Provider<EditScheduleSegmentBottomSheetFragment> editScheduleSegmentBottomSheetFragmentProvider;

    public EditScheduleSegmentBottomSheetFragmentModule_ProvideArgumentsBundleFactory(EditScheduleSegmentBottomSheetFragmentModule module, Provider<EditScheduleSegmentBottomSheetFragment> editScheduleSegmentBottomSheetFragmentProvider) {
        this.module = module;
        this.editScheduleSegmentBottomSheetFragmentProvider = editScheduleSegmentBottomSheetFragmentProvider;
    }

    @Override
    public EditScheduleSegmentBottomSheetFragment.FragmentArgumentsBundle get() {
        return provideArgumentsBundle(this.module, this.editScheduleSegmentBottomSheetFragmentProvider.get());
    }

    public static EditScheduleSegmentBottomSheetFragmentModule_ProvideArgumentsBundleFactory create(EditScheduleSegmentBottomSheetFragmentModule module, Provider<EditScheduleSegmentBottomSheetFragment> editScheduleSegmentBottomSheetFragmentProvider) {
        return new EditScheduleSegmentBottomSheetFragmentModule_ProvideArgumentsBundleFactory(module, editScheduleSegmentBottomSheetFragmentProvider);
    }

    public static EditScheduleSegmentBottomSheetFragment.FragmentArgumentsBundle provideArgumentsBundle(EditScheduleSegmentBottomSheetFragmentModule editScheduleSegmentBottomSheetFragmentModule, EditScheduleSegmentBottomSheetFragment editScheduleSegmentBottomSheetFragment) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
        // caller never receives a null bundle from this path.
        return Preconditions.checkNotNullFromProvides(editScheduleSegmentBottomSheetFragmentModule.provideArgumentsBundle(editScheduleSegmentBottomSheetFragment));
    }
}

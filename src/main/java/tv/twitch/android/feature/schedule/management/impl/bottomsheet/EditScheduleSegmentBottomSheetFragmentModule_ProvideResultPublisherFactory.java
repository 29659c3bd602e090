/*
 * Supplies the result publisher that the edit schedule segment bottom sheet uses to report its
 * FragmentResult. get() takes the fragment from the stored provider and hands it, with the module,
 * to the static provideResultPublisher. That method delegates to the module and refuses a null
 * answer. Building the factory touches neither the provider nor the module. Each get() builds the
 * chain anew, so whether callers share one publisher depends on what the module returns, not on
 * this class.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

public final class EditScheduleSegmentBottomSheetFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<EditScheduleSegmentBottomSheetFragment.FragmentResult>> {
    private final EditScheduleSegmentBottomSheetFragmentModule module;
    private final Provider<EditScheduleSegmentBottomSheetFragment> editScheduleSegmentBottomSheetFragmentProvider;

    public EditScheduleSegmentBottomSheetFragmentModule_ProvideResultPublisherFactory(EditScheduleSegmentBottomSheetFragmentModule module, Provider<EditScheduleSegmentBottomSheetFragment> editScheduleSegmentBottomSheetFragmentProvider) {
        this.module = module;
        this.editScheduleSegmentBottomSheetFragmentProvider = editScheduleSegmentBottomSheetFragmentProvider;
    }

    @Override
    public FragmentResultPublisher<EditScheduleSegmentBottomSheetFragment.FragmentResult> get() {
        // The fragment is resolved only at this call, so the provider must be able to produce it
        // by the time get() runs.
        return provideResultPublisher(this.module, this.editScheduleSegmentBottomSheetFragmentProvider.get());
    }

    public static EditScheduleSegmentBottomSheetFragmentModule_ProvideResultPublisherFactory create(EditScheduleSegmentBottomSheetFragmentModule module, Provider<EditScheduleSegmentBottomSheetFragment> editScheduleSegmentBottomSheetFragmentProvider) {
        return new EditScheduleSegmentBottomSheetFragmentModule_ProvideResultPublisherFactory(module, editScheduleSegmentBottomSheetFragmentProvider);
    }

    public static FragmentResultPublisher<EditScheduleSegmentBottomSheetFragment.FragmentResult> provideResultPublisher(EditScheduleSegmentBottomSheetFragmentModule editScheduleSegmentBottomSheetFragmentModule, EditScheduleSegmentBottomSheetFragment editScheduleSegmentBottomSheetFragment) {
        // A null publisher from the module makes this throw NullPointerException instead of
        // returning.
        return Preconditions.checkNotNullFromProvides(editScheduleSegmentBottomSheetFragmentModule.provideResultPublisher(editScheduleSegmentBottomSheetFragment));
    }
}

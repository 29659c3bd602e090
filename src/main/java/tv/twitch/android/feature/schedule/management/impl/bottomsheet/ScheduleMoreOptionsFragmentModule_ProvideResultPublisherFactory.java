/*
 * Supplies the FragmentResult publisher for the schedule more-options bottom sheet. get() asks the
 * stored provider for the fragment, then calls the static provideResultPublisher, which passes
 * that fragment to the module and checks the result for null. create() and the constructor just
 * keep both references. Since nothing is memoized, every get() repeats the provider call and the
 * module call.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

public final class ScheduleMoreOptionsFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<ScheduleMoreOptionsBottomSheetFragment.FragmentResult>> {
    private final ScheduleMoreOptionsFragmentModule module;
    private final Provider<ScheduleMoreOptionsBottomSheetFragment> scheduleMoreOptionsBottomSheetFragmentProvider;

    public ScheduleMoreOptionsFragmentModule_ProvideResultPublisherFactory(ScheduleMoreOptionsFragmentModule module, Provider<ScheduleMoreOptionsBottomSheetFragment> scheduleMoreOptionsBottomSheetFragmentProvider) {
        this.module = module;
        this.scheduleMoreOptionsBottomSheetFragmentProvider = scheduleMoreOptionsBottomSheetFragmentProvider;
    }

    @Override
    public FragmentResultPublisher<ScheduleMoreOptionsBottomSheetFragment.FragmentResult> get() {
        // The provider is consulted here rather than at construction, so the fragment only needs
        // to exist by the time of the first get().
        return provideResultPublisher(this.module, this.scheduleMoreOptionsBottomSheetFragmentProvider.get());
    }

    public static ScheduleMoreOptionsFragmentModule_ProvideResultPublisherFactory create(ScheduleMoreOptionsFragmentModule module, Provider<ScheduleMoreOptionsBottomSheetFragment> scheduleMoreOptionsBottomSheetFragmentProvider) {
        return new ScheduleMoreOptionsFragmentModule_ProvideResultPublisherFactory(module, scheduleMoreOptionsBottomSheetFragmentProvider);
    }

    public static FragmentResultPublisher<ScheduleMoreOptionsBottomSheetFragment.FragmentResult> provideResultPublisher(ScheduleMoreOptionsFragmentModule scheduleMoreOptionsFragmentModule, ScheduleMoreOptionsBottomSheetFragment scheduleMoreOptionsBottomSheetFragment) {
        // If the module yields null, checkNotNullFromProvides throws NullPointerException, so
        // callers can rely on a non-null publisher.
        return Preconditions.checkNotNullFromProvides(scheduleMoreOptionsFragmentModule.provideResultPublisher(scheduleMoreOptionsBottomSheetFragment));
    }
}

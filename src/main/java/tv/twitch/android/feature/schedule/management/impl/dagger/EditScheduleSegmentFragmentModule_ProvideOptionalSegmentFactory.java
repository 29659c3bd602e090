/*
 * Supplies an Optional ScheduleSegmentItem for the segment edit screen. get() pulls a Bundle from
 * its provider, and the static provideOptionalSegment asks the module to read the segment from
 * that bundle. The bundle is fetched on every get(), so each call sees whatever bundle the
 * provider returns at that moment.
 */
package tv.twitch.android.feature.schedule.management.impl.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.profile.ScheduleSegmentItem;
import tv.twitch.android.util.Optional;

public final class EditScheduleSegmentFragmentModule_ProvideOptionalSegmentFactory implements Factory<Optional<ScheduleSegmentItem>> {
    private final EditScheduleSegmentFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public EditScheduleSegmentFragmentModule_ProvideOptionalSegmentFactory(EditScheduleSegmentFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public Optional<ScheduleSegmentItem> get() {
        // The bundle comes from the provider at call time, not at construction.
        return provideOptionalSegment(this.module, this.bundleProvider.get());
    }

    public static EditScheduleSegmentFragmentModule_ProvideOptionalSegmentFactory create(EditScheduleSegmentFragmentModule module, Provider<Bundle> bundleProvider) {
        return new EditScheduleSegmentFragmentModule_ProvideOptionalSegmentFactory(module, bundleProvider);
    }

    public static Optional<ScheduleSegmentItem> provideOptionalSegment(EditScheduleSegmentFragmentModule editScheduleSegmentFragmentModule, Bundle bundle) {
        // An empty Optional passes the check; only a null Optional throws NullPointerException.
        // The lack of a segment must therefore come back as empty, not as null.
        return Preconditions.checkNotNullFromProvides(editScheduleSegmentFragmentModule.provideOptionalSegment(bundle));
    }
}

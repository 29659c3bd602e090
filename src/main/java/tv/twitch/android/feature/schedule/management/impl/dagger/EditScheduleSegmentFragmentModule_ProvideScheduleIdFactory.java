/*
 * Supplies the schedule id string for the segment edit screen. get() takes a Bundle from its
 * provider and passes it, with the module, to the static provideScheduleId, which lets the module
 * extract the id. Both references are stored at construction, and the bundle is fetched anew on
 * every get().
 */
package tv.twitch.android.feature.schedule.management.impl.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditScheduleSegmentFragmentModule_ProvideScheduleIdFactory implements Factory<String> {
    private final EditScheduleSegmentFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public EditScheduleSegmentFragmentModule_ProvideScheduleIdFactory(EditScheduleSegmentFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        return provideScheduleId(this.module, this.bundleProvider.get());
    }

    public static EditScheduleSegmentFragmentModule_ProvideScheduleIdFactory create(EditScheduleSegmentFragmentModule module, Provider<Bundle> bundleProvider) {
        return new EditScheduleSegmentFragmentModule_ProvideScheduleIdFactory(module, bundleProvider);
    }

    public static String provideScheduleId(EditScheduleSegmentFragmentModule editScheduleSegmentFragmentModule, Bundle bundle) {
        // A null id from the module throws NullPointerException; any non-null string is returned
        // unchanged.
        return Preconditions.checkNotNullFromProvides(editScheduleSegmentFragmentModule.provideScheduleId(bundle));
    }
}

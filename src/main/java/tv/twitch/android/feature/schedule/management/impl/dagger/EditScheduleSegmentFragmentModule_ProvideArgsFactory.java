/*
 * Supplies an android.os.Bundle for the edit schedule segment fragment. get() fetches the fragment
 * from its provider and asks the module, through the static provideArgs, for the bundle that
 * belongs to it. The optional segment and schedule id factories in this package each take a
 * Provider<Bundle> as their input. Nothing is cached, so each get() goes back to the fragment
 * provider and the module.
 */
package tv.twitch.android.feature.schedule.management.impl.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.schedule.management.impl.segment.EditScheduleSegmentFragment;

public final class EditScheduleSegmentFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final EditScheduleSegmentFragmentModule module;
    private final Provider<EditScheduleSegmentFragment> editScheduleSegmentFragmentProvider;

    public EditScheduleSegmentFragmentModule_ProvideArgsFactory(EditScheduleSegmentFragmentModule module, Provider<EditScheduleSegmentFragment> editScheduleSegmentFragmentProvider) {
        this.module = module;
        this.editScheduleSegmentFragmentProvider = editScheduleSegmentFragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideArgs(this.module, this.editScheduleSegmentFragmentProvider.get());
    }

    public static EditScheduleSegmentFragmentModule_ProvideArgsFactory create(EditScheduleSegmentFragmentModule module, Provider<EditScheduleSegmentFragment> editScheduleSegmentFragmentProvider) {
        return new EditScheduleSegmentFragmentModule_ProvideArgsFactory(module, editScheduleSegmentFragmentProvider);
    }

    public static Bundle provideArgs(EditScheduleSegmentFragmentModule editScheduleSegmentFragmentModule, EditScheduleSegmentFragment editScheduleSegmentFragment) {
        // A null bundle from the module throws NullPointerException here rather than reaching the
        // code that reads arguments from it.
        return Preconditions.checkNotNullFromProvides(editScheduleSegmentFragmentModule.provideArgs(editScheduleSegmentFragment));
    }
}

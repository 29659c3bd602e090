/*
 * Supplies the CategorySelectorScope for the segment edit screen by asking the module directly.
 * Unlike the other factories in this package, it holds no provider, so get() depends only on the
 * module passed at creation.
 */
package tv.twitch.android.feature.schedule.management.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.CategorySelectorScope;

public final class EditScheduleSegmentFragmentModule_ProvideCategorySelectorScopeFactory implements Factory<CategorySelectorScope> {
    private final EditScheduleSegmentFragmentModule module;

    public EditScheduleSegmentFragmentModule_ProvideCategorySelectorScopeFactory(EditScheduleSegmentFragmentModule module) {
        this.module = module;
    }

    @Override
    public CategorySelectorScope get() {
        return provideCategorySelectorScope(this.module);
    }

    public static EditScheduleSegmentFragmentModule_ProvideCategorySelectorScopeFactory create(EditScheduleSegmentFragmentModule module) {
        return new EditScheduleSegmentFragmentModule_ProvideCategorySelectorScopeFactory(module);
    }

    public static CategorySelectorScope provideCategorySelectorScope(EditScheduleSegmentFragmentModule editScheduleSegmentFragmentModule) {
        // A null scope from the module makes checkNotNullFromProvides throw NullPointerException
        // rather than return.
        return Preconditions.checkNotNullFromProvides(editScheduleSegmentFragmentModule.provideCategorySelectorScope());
    }
}

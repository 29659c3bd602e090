/*
 * Provides the edit-segment dialog's dependencies from its launch arguments. The arguments bundle
 * feeds two values: an optional segment to edit and a required schedule id. A fixed category
 * selector scope is provided alongside them.
 */
package tv.twitch.android.feature.schedule.management.impl.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.schedule.management.impl.segment.EditScheduleSegmentFragment
import tv.twitch.android.models.CategorySelectorScope
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

@Module
class EditScheduleSegmentFragmentModule {

    @Provides
    fun provideCategorySelectorScope() = CategorySelectorScope.SCHEDULE_MANAGEMENT

    /**
     * Falls back to an empty Bundle when no arguments were set. The segment then comes out as an
     * empty Optional, and the schedule id lookup throws.
     */
    @Provides
    fun provideArgs(fragment: EditScheduleSegmentFragment) = fragment.arguments ?: Bundle()

    @Provides
    fun provideOptionalSegment(args: Bundle): Optional<ScheduleSegmentItem> {
        return args.getParcelable<ScheduleSegmentItem>("scheduleSegmentItem").toOptional()
    }

    @Provides
    @Named("scheduleId")
    fun provideScheduleId(args: Bundle): String {
        return args.getString("scheduleId")
            ?: throw IllegalStateException("Must launch Edit Schedule from a valid schedule")
    }
}

/*
 * Gives ScheduleDetailFragment a Calendar and a mandatory schedule id. The Calendar provider is
 * unscoped, so each injection gets a new instance from Calendar.getInstance.
 */
package tv.twitch.android.feature.profile.dagger

import dagger.Module
import dagger.Provides
import java.util.Calendar
import javax.inject.Named
import tv.twitch.android.feature.profile.schedule.ScheduleDetailFragment

@Module
class ScheduleDetailFragmentModule {
    @Provides
    fun provideCalendar(): Calendar {
        return Calendar.getInstance()
    }

    @Provides
    @Named(ScheduleDetailFragment.SCHEDULE_ID_ARGUMENT)
    fun provideScheduleId(fragment: ScheduleDetailFragment): String {
        // Injection fails with IllegalStateException when the arguments are null or lack
        // "scheduleId".
        return fragment.arguments?.getString("scheduleId")
            ?: throw IllegalStateException("ScheduleId must be non-null")
    }
}

/*
 * Turns a schedule management response into an ordered list of recycler items and exposes their
 * clicks as one event stream. bind clears the adapter, then adds, in order: an optional header,
 * the edit controls, one container per weekday holding recurring segments, and one upcoming
 * container holding non-recurring segments. Every item is given one of the three dispatchers
 * supplied at construction. scheduleEvents maps each dispatcher's events into ScheduleEvent and
 * merges them. The vacation flag computed in bind is passed to every section.
 */
package tv.twitch.android.feature.schedule.management.impl

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.schedule.management.impl.adapter.EditScheduleControlRecyclerItem
import tv.twitch.android.feature.schedule.management.impl.adapter.ScheduleEventContainerRecyclerView
import tv.twitch.android.feature.schedule.management.impl.adapter.ScheduleHeaderEvent
import tv.twitch.android.feature.schedule.management.impl.adapter.ScheduleInfoRecyclerItem
import tv.twitch.android.feature.schedule.management.impl.adapter.ScheduleSegmentEvent
import tv.twitch.android.feature.schedule.management.impl.adapter.VacationModeHeaderRecyclerItem
import tv.twitch.android.feature.schedule.management.impl.util.ScheduleUtils
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentDay
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.models.schedule.UserScheduleManagementResponse

/**
 * Binds all the item recycler items to the adapter, and converts between twitch adapter
 * events and this view's event list.
 */
class ScheduleManagementAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val adapter: TwitchAdapter,
    private val scheduleControlEventDispatcher: EventDispatcher<EditScheduleControlRecyclerItem.Event>,
    private val scheduleEventContainerEventDispatcher: EventDispatcher<ScheduleSegmentEvent>,
    private val scheduleHeaderEventDispatcher: EventDispatcher<ScheduleHeaderEvent>,
    private val scheduleUtils: ScheduleUtils
    ) {

    /**
     * These are the events callers receive from scheduleEvents, flattened from the three
     * item-level event types.
     */
    sealed class ScheduleEvent {
        object AddSegmentClick : ScheduleEvent()
        data class CloseHeaderItem(val absoluteAdapterPosition: Int) : ScheduleEvent()
        object MoreOptionsClick : ScheduleEvent()
        data class SegmentClicked(val scheduleSegmentItem: ScheduleSegmentItem) : ScheduleEvent()
        object VacationModeTurnedOff : ScheduleEvent()
    }

    /**
     * Vacation takes precedence, so when on vacation only the vacation header is added and
     * showWeeklyHeader is ignored. With neither flag set, no header row is added, so every later
     * row sits one position earlier.
     */
    private fun bindHeaderSection(onVacation: Boolean, showWeeklyHeader: Boolean) {
        if (onVacation) {
            adapter.addItem(createVacationModeHeader())
        }
        else if (showWeeklyHeader) {
            adapter.addItem(createWeeklyScheduleHeader())
        }
    }

    /**
     * The controls row is added on every bind, directly after any header.
     */
    private fun bindScheduleControlsSection(onVacation: Boolean) {
        adapter.addItem(EditScheduleControlRecyclerItem(onVacation, scheduleControlEventDispatcher))
    }

    /**
     * Non-recurring segments go into a single container under the upcoming-events title, added
     * last. Recurring segments appear only in the weekly section.
     */
    private fun bindUpcomingEventsSection(schedule: UserScheduleManagementResponse.Schedule, onVacation: Boolean) {
        adapter.addItem(
            createDayOfScheduleEvents(
                StringResource.fromStringId(R.string.upcoming_events_title),
                schedule.segments.filter { it.isRecurring.not() }, // Filter out all recurring streams
                onVacation
            )
        )
    }

    private fun bindWeeklyScheduleSection(schedule: UserScheduleManagementResponse.Schedule, onVacation: Boolean) {
        // Every day is seeded with an empty list, so each day gets a container even with no
        // segments, and the ?.add below always finds a list.
        val schedulesByDay = ScheduleSegmentDay.values().
        fold(mutableMapOf<ScheduleSegmentDay, MutableList<ScheduleSegmentItem>>()) {
            acc: MutableMap<ScheduleSegmentDay, MutableList<ScheduleSegmentItem>>,
            day: ScheduleSegmentDay ->
            acc[day] = mutableListOf()
            acc
        }

        // Only the first segment for each baseSegmentId is kept. Several entries that share one
        // base therefore appear once, placed by that first entry's start day.
        val recurringVODS = schedule.segments.
                filter { it.isRecurring }.
                distinctBy { it.baseSegmentId }


        // Weekdays come from startAt in the device's default time zone. The map is mutated in
        // place, so fold's returned value is not needed.
        recurringVODS.fold(schedulesByDay) {
            acc: MutableMap<ScheduleSegmentDay, MutableList<ScheduleSegmentItem>>,
            event: ScheduleSegmentItem->
            acc[getCalendarDayToScheduleSegmentDay(event.startAt)]?.add(event)
            acc
        }

        // Containers are added in ScheduleSegmentDay declaration order, regardless of the locale's
        // first day of the week.
        ScheduleSegmentDay.values().forEach { day ->
            adapter.addItem(
                createDayOfScheduleEvents(
                    dayToString(day),
                    schedulesByDay[day].orEmpty(),
                    onVacation
                )
            )
        }
    }

    /**
     * The subtitle is derived from the segment count, so an empty list still yields a container
     * that shows the no-streams text.
     */
    private fun createDayOfScheduleEvents(
        title: StringResource,
        segments: List<ScheduleSegmentItem>,
        onVacation: Boolean
    ) : RecyclerAdapterItem {
        return ScheduleEventContainerRecyclerView(activity, ScheduleEventContainerRecyclerView.Model(
            title,
            subtitle = getSubtitle(segments.size),
            segments
        ), scheduleEventContainerEventDispatcher, onVacation)
    }

    private fun createVacationModeHeader(): RecyclerAdapterItem {
        return VacationModeHeaderRecyclerItem(scheduleHeaderEventDispatcher)
    }

    private fun createWeeklyScheduleHeader(): RecyclerAdapterItem {
        return ScheduleInfoRecyclerItem(activity, ScheduleInfoRecyclerItem.Model(
            StringResource.fromStringId(R.string.weekly_schedule_title),
            StringResource.fromStringId(R.string.weekly_schedule_description)
        ), scheduleHeaderEventDispatcher)
    }

    /**
     * The string array is indexed by enum ordinal. It must list day names in the same order
     * ScheduleSegmentDay declares them, with at least as many entries.
     */
    private fun dayToString(day: ScheduleSegmentDay) = activity.resources.getStringArray(R.array.day_of_the_week)[day.ordinal]
            .let { dayString: String -> StringResource.fromString(dayString) }

    /**
     * Calendar.getInstance uses the default time zone, so the same instant can map to different
     * days on devices in different zones.
     */
    private fun getCalendarDayToScheduleSegmentDay(date: Date): ScheduleSegmentDay {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return ScheduleSegmentDay.fromCalendarDayOfWeek(calendar)
    }

    /**
     * For example, 0 yields " • " followed by the no_streams text. A count of 3 yields " • "
     * followed by the plural form chosen for 3, with 3 formatted into it.
     */
    private fun getSubtitle(segmentCount:Int): StringResource  = if (segmentCount == 0)
        StringResource.fromString(" • ${activity.getString(R.string.no_streams)}")
    else
        StringResource.fromString(" • ${activity.resources.getQuantityString(R.plurals.weekly_schedule_stream_count_subtitle, segmentCount, segmentCount)}")

    /**
     * Binds the given schedule model to the provided list.
     */
    fun bind(userScheduleManagementResponse: UserScheduleManagementResponse.Schedule
             , showWeeklyHeader: Boolean) {
        // This flag is computed once and passed to every section, so all items agree on vacation
        // state.
        val onVacation = scheduleUtils.isOnVacation(userScheduleManagementResponse.vacation)

        // Clearing first makes bind a full rebuild, so calling it again does not duplicate rows.
        adapter.clear()
        bindHeaderSection(onVacation, showWeeklyHeader)
        bindScheduleControlsSection(onVacation)
        bindWeeklyScheduleSection(userScheduleManagementResponse, onVacation)
        bindUpcomingEventsSection(userScheduleManagementResponse, onVacation)
    }

    /**
     * position is a raw adapter index, such as the absoluteAdapterPosition carried by
     * CloseHeaderItem. Removing a row shifts every later index down by one.
     */
    fun removeItem(position: Int) {
        adapter.removeItemAtIndex(position)
    }

    /**
     * The mappings are one-to-one with no filtering. The merged stream interleaves events from all
     * three dispatchers in the order they arrive.
     */
    fun scheduleEvents(): Flowable<ScheduleEvent> {
        val controlsEvents = scheduleControlEventDispatcher.eventObserver().map { event ->
            when(event) {
                EditScheduleControlRecyclerItem.Event.OnAddStreamClicked -> ScheduleEvent.AddSegmentClick
                EditScheduleControlRecyclerItem.Event.OnMoreOptionsClicked -> ScheduleEvent.MoreOptionsClick
            }
        }
        val containerEvents = scheduleEventContainerEventDispatcher.eventObserver().map { event ->
            when(event) {
                is ScheduleSegmentEvent.OnSegmentClicked -> ScheduleEvent.SegmentClicked(event.segmentModel)
            }
        }

        val headerEvents = scheduleHeaderEventDispatcher.eventObserver().map { event ->
            when(event) {
                is ScheduleHeaderEvent.CloseHeaderItem -> ScheduleEvent.CloseHeaderItem(event.absoluteAdapterPosition)
                is ScheduleHeaderEvent.VacationModeTurnedOff -> ScheduleEvent.VacationModeTurnedOff
            }
        }

        return Flowable.merge(controlsEvents, containerEvents, headerEvents)
    }
}

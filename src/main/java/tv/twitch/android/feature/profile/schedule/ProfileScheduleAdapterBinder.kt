/*
 * Builds the sectioned profile schedule list: a header line, a "Today" section, one section per
 * later day of scheduled segments, and one section per day of past videos. Callers pass the
 * schedule response to bindSchedule, then page in more segments with bindScheduleItems and videos
 * with bindVods. Two date cursors hold state between calls. latestScheduleDate only moves forward
 * to keep segments in ascending day sections, and latestVodDate only moves back so each video
 * lands in a day section older than the last. Every item it creates shares one event dispatcher,
 * whose stream is exposed for clicks.
 */
package tv.twitch.android.feature.profile.schedule

import android.text.format.DateFormat
import android.view.View
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.SectionHeaderStyle
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.profile.schedules.VodOrStream
import tv.twitch.android.shared.schedule.pub.ProfileScheduleResponse
import tv.twitch.android.util.CalendarProvider
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.DateRangeUtil

/**
 * The init block needs the adapter already built by adapterWrapper, because it adds the header and
 * Today sections at construction.
 */
class ProfileScheduleAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterWrapper: TwitchSectionAdapterWrapper,
    private val dateRangeUtil: DateRangeUtil,
    private val calendarProvider: CalendarProvider,
    private val coreDateUtil: CoreDateUtil,
    private val eventDispatcher: EventDispatcher<ProfileScheduleEvent>
) {

    private val headerSectionKey = "headerSectionKey"
    private val todaySectionKey = "todaySectionKey"
    /**
     * The skeleton is localized, so the field order follows the device locale, such as "Monday,
     * March 4" or "Montag, 4. März".
     */
    private val headerFormat = SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE, MMMM d"), Locale.getDefault())
    /**
     * Starts at the current time, so only videos created before now are bound until a live stream
     * moves it back to the stream's creation time.
     */
    private var latestVodDate: Date = calendarProvider.getCalendarInstance().time
    private var currentVodSectionKey = todaySectionKey
    /**
     * Starts at the current time, so a segment later today goes into the Today section and earlier
     * segments are dropped.
     */
    private var latestScheduleDate: Date = calendarProvider.getCalendarInstance().time
    private var currentScheduleSectionKey = todaySectionKey
    val eventObserver: Flowable<ProfileScheduleEvent> = eventDispatcher.eventObserver()

    /**
     * The header section is added before Today, so the header line sits above the live item and
     * today's segments.
     */
    init {
        adapter.addContentSection(
            headerSectionKey,
            config = HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.NEVER_SHOW
            )
        )

        //Add 'Today' section
        adapter.addContentSection(
            todaySectionKey,
            config = HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                titleText = activity.getString(R.string.today),
                headerTagForUiTests = "todaySectionTag",
                headerStyle = SectionHeaderStyle.NEW
            )
        )
    }

    /**
     * Only the first matching case sets the header: live beats an active vacation, which beats the
     * next segment, and if none match, no header item is added.
     */
    private fun bindHeaderSection(response: ProfileScheduleResponse, displayName: String) {
        val currentDate = calendarProvider.getCalendarInstance().time
        val vacationSchedule = response.vacation
        val nextSegment = response.nextSegment
        val headerString = when {
            response.stream != null -> activity.getString(R.string.profile_schedule_header_live, displayName)
            vacationSchedule != null && dateRangeUtil.isDateInDateRangeInclusive(currentDate, vacationSchedule) -> {
                val endDate = DateFormat.getDateFormat(activity.applicationContext).format(vacationSchedule.endDate)
                activity.getString(R.string.profile_schedule_header_vacation, displayName, endDate)
            }
            nextSegment != null -> {
                // The millisecond timestamp is converted to seconds for getLocalizedDateString,
                // e.g. 1700000000000 becomes 1700000000.
                val date = TimeUnit.SECONDS.convert(nextSegment.startAt.time, TimeUnit.MILLISECONDS)
                val dateString = coreDateUtil.getLocalizedDateString(date, "MMMd")
                val timeString = DateFormat.getTimeFormat(activity.applicationContext).format(nextSegment.startAt)
                activity.getString(R.string.profile_schedule_header_next_stream, displayName, dateString, timeString)
            }
            else -> null
        }
        headerString?.let {
            adapter.addItemToSectionWithKey(
                headerSectionKey,
                ProfileScheduleHeaderRecyclerItem(activity, it)
            )
        }
    }

    fun bindSchedule(response: ProfileScheduleResponse, displayName: String) {
        bindHeaderSection(response, displayName)
        response.stream?.let { stream ->
            adapter.addItemToSectionWithKey(todaySectionKey, createScheduleLiveItem(stream))
            // A live stream's start time becomes the cut-off, so videos created at or after it are
            // skipped later.
            stream.createdAt?.let {
                latestVodDate = coreDateUtil.getStandardizeDateString(it)
            }
        }
        bindScheduleItems(response.segments)
    }

    /**
     * Assumes segments arrive in ascending start order, since each new day opens a section after
     * the existing ones.
     */
    fun bindScheduleItems(segments: List<ScheduleSegmentItem>) {
        val tomorrowDate = calendarProvider.getCalendarInstance().apply {
            add(Calendar.DATE, 1)
        }.time

        segments.forEach {
            val itemDate = it.startAt
            // Strictly later only, so a repeated or earlier segment from an overlapping page is
            // ignored.
            if (itemDate > latestScheduleDate) {
                val displayHeader = when {
                    dateRangeUtil.isDateInDay(itemDate, tomorrowDate) -> activity.getString(R.string.tomorrow)
                    else -> headerFormat.format(itemDate)
                }
                // With latestScheduleDate at 09:00 today, a 20:00 segment today joins the current
                // section. A segment on the next day opens a new section titled "Tomorrow", keyed
                // by its Date string.
                if (dateRangeUtil.isDateInDay(itemDate, latestScheduleDate)) {
                    adapter.addItemToSectionWithKey(currentScheduleSectionKey, createScheduleSegmentItem(it))
                } else {
                    currentScheduleSectionKey = itemDate.toString()
                    latestScheduleDate = itemDate
                    adapter.addContentSection(
                        currentScheduleSectionKey,
                        listOf(createScheduleSegmentItem(it)),
                        HeaderConfig(
                            headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                            titleText = displayHeader,
                            headerStyle = SectionHeaderStyle.NEW
                        )
                    )
                }
            }
        }
    }

    /**
     * Walks videos newest-first. Videos with no creation date, or created at or after
     * latestVodDate, are skipped.
     */
    fun bindVods(vods: List<VodModel>) {
        vods.forEach { vodModel ->
            val createdDate = vodModel.createdAt?.let { coreDateUtil.getStandardizeDateString(it) }
            if (createdDate != null && createdDate >= latestVodDate) {
                return@forEach
            }
            createdDate?.let {
                if (dateRangeUtil.isDateInDay(it, latestVodDate)) {
                    // Prepended, so within a day an older video ends up above a newer one.
                    adapter.addItemsToTopOfSectionWithKey(currentVodSectionKey, listOf(createScheduleVideoItem(vodModel)))
                } else {
                    currentVodSectionKey = it.toString()
                    // older vods get their section inserted at the top
                    adapter.addContentSection(
                        currentVodSectionKey,
                        listOf(createScheduleVideoItem(vodModel)),
                        HeaderConfig(
                            headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                            titleText = headerFormat.format(it),
                            headerStyle = SectionHeaderStyle.NEW
                        ),
                        position = 0
                    )
                }
                // The cursor moves back to this video, so the next one must be older to be bound.
                latestVodDate = it
            }
        }
    }

    val adapter: TwitchSectionAdapter
        get() = adapterWrapper.adapter

    /**
     * Falls back to the Today section's first position when there is no header item, since
     * firstPositionForSection gives -1 for an empty section.
     */
    val scrollToPosition: Int
        get() {
            val headerPos = adapter.firstPositionForSection(adapter.getSectionWithKey(headerSectionKey))
            val sectionPos = adapter.firstPositionForSection(adapter.getSectionWithKey(todaySectionKey))
            return when {
                headerPos != -1 -> headerPos
                else -> sectionPos
            }
        }

    private fun createScheduleSegmentItem(segment: ScheduleSegmentItem): RecyclerAdapterItem {
        return ProfileScheduleRecyclerItem(activity, segment, eventDispatcher)
    }

    private fun createScheduleLiveItem(stream: StreamModel): RecyclerAdapterItem {
        return ProfileScheduleVideoRecyclerItem(activity, VodOrStream.Stream(stream), eventDispatcher)
    }

    private fun createScheduleVideoItem(vod: VodModel): RecyclerAdapterItem {
        return ProfileScheduleVideoRecyclerItem(activity, VodOrStream.Vod(vod), eventDispatcher)
    }

    sealed class ProfileScheduleEvent {
        data class VodClicked(val vod: VodModel, val transitionView: View, val adapterPosition: Int): ProfileScheduleEvent()
        data class StreamClicked(val stream: StreamModel, val transitionView: View, val adapterPosition: Int): ProfileScheduleEvent()
        data class CategoryClicked(val gameName: String, val categoryId: String) : ProfileScheduleEvent()
        /**
         * itemIndex is private, so subscribers can't read it, but it still takes part in equality.
         */
        data class ScheduleReminderClicked(val profileScheduleItem : ScheduleSegmentItem, private val itemIndex: Int) : ProfileScheduleEvent()
    }
}

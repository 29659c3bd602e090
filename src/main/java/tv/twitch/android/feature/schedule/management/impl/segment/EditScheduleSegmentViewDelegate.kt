/*
 * Renders the edit-schedule-segment form from presenter state and turns taps into view events for
 * the presenter. Clicks on the starting-at row, the going-for row and the toolbar back button push
 * events through listeners attached once at construction. On each Ready state, render rebinds the
 * toolbar action, the specific-date toggle and the repeats/starts-on row, because their handlers
 * depend on the current category and day kind. Toolbar calls are forwarded to the helper, which by
 * default wraps the layout's toolbar.
 */
package tv.twitch.android.feature.schedule.management.impl.segment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R as coreR
import tv.twitch.android.feature.schedule.management.impl.R
import tv.twitch.android.feature.schedule.management.impl.segment.EditScheduleSegmentPresenter.Event
import tv.twitch.android.feature.schedule.management.impl.segment.EditScheduleSegmentPresenter.State
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentItemDay
import tv.twitch.android.shared.gamesearch.CategorySelectionViewDelegate
import tv.twitch.android.shared.ui.elements.toolbar.IToolbarHelper
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper
import tv.twitch.android.shared.ui.menus.textinput.TextInputViewDelegate
import tv.twitch.android.util.CoreDateUtil

/**
 * Passing a different toolbarHelper replaces it both for the calls made here and for the forwarded
 * IToolbarHelper methods.
 */
class EditScheduleSegmentViewDelegate(
    context: Context,
    view: View,
    private val coreDateUtil: CoreDateUtil,
    private val toolbarHelper: IToolbarHelper = ToolbarHelper(view.findViewById<Toolbar>(R.id.toolbar)),
) : RxViewDelegate<State, Event.View>(context, view),
    IToolbarHelper by toolbarHelper {

    /**
     * Inflates the layout without attaching it to the container; the fragment returns it as the
     * dialog's content view.
     */
    constructor(
        context: Context,
        container: ViewGroup?,
        coreDateUtil: CoreDateUtil
    ) : this(
        context,
        LayoutInflater.from(context)
            .inflate(R.layout.edit_schedule_segment_view, container, false),
        coreDateUtil
    )

    val broadcastTitleTextInputViewDelegate: TextInputViewDelegate = TextInputViewDelegate(
        context,
        findView(R.id.edit_schedule_broadcast_title),
        coreR.string.broadcast_title,
        coreR.string.title_your_stream
    )
    val categorySelectionViewDelegate: CategorySelectionViewDelegate =
        CategorySelectionViewDelegate(
            context,
            findView(R.id.edit_schedule_broadcast_category),
            coreR.string.game_content_summary
        )
    private val eventStartingAtText: TextView = findView(R.id.schedule_event_start_time_input)
    private val eventRepeatsEveryTitle: TextView = findView(R.id.repeats_every_title)
    private val eventRepeatsEveryText: TextView = findView(R.id.schedule_event_repeating_input)
    private val eventGoingForDurationText: TextView = findView(R.id.schedule_event_duration_input)
    private val repeatsEveryOrStartsOnContainer: View = findView(R.id.repeats_every_container)
    private val startingAtContainer: View = findView(R.id.starting_at_container)
    private val goingForContainer: View = findView(R.id.going_for_container)
    private val specificDateToggle: SwitchCompat = findView(R.id.simple_toggle_switch)
    private val timeDescText: TextView = findView(R.id.edit_schedule_time_desc)
    private val loadingSpinner: ProgressBar = findView(R.id.loading_indicator)

    /**
     * These listeners don't depend on state, so they are attached once here rather than in render.
     */
    init {
        startingAtContainer.setOnClickListener {
            pushEvent(Event.View.StartingAtClicked)
        }
        goingForContainer.setOnClickListener {
            pushEvent(Event.View.GoingForClicked)
        }
        toolbarHelper.setBackNavigationListener {
            pushEvent(Event.View.BackClicked)
        }
    }

    /**
     * Only Ready states are drawn; any other state leaves the views as they were.
     */
    override fun render(state: State) {
        if (state is State.Ready) {
            // The title and action button are set up only once a category is chosen, and the
            // action event carries that category's id as a string. When the edit type is null, the
            // title and action are left unchanged, but the toolbar is still shown.
            state.selectedCategory?.let {
                when (state.editType) {
                    EditScheduleSegmentPresenter.EditType.CreateNewSegment -> {
                        toolbarHelper.setToolbarTitle(coreR.string.add_stream)
                        toolbarHelper.setActionButtonListener { pushEvent(Event.View.AddStream(it.id.toString())) }
                        toolbarHelper.setActionButtonText(context.getString(coreR.string.add))
                    }
                    EditScheduleSegmentPresenter.EditType.EditExistingSegment -> {
                        toolbarHelper.setToolbarTitle(coreR.string.edit_stream)
                        toolbarHelper.setActionButtonListener { pushEvent(Event.View.EditStream(it.id.toString())) }
                        toolbarHelper.setActionButtonText(context.getString(coreR.string.done))
                    }
                    null -> {
                        /* Do nothing */
                    }
                }
                toolbarHelper.setToolbarVisibility(true)
            }
            // Hides the action button while no category is selected.
            toolbarHelper.setActionButtonVisibility(state.selectedCategory != null)
            // Changing isChecked here invokes any listener attached by an earlier render, so a
            // state-driven change also pushes SpecificDateToggled. The listener is then replaced.
            specificDateToggle.isChecked =
                state.segmentItemDay is ScheduleSegmentItemDay.SpecificDay
            specificDateToggle.setOnCheckedChangeListener { buttonView, isChecked ->
                pushEvent(Event.View.SpecificDateToggled(isChecked))
            }
            timeDescText.text =
                context.getString(coreR.string.edit_details_time_desc, state.timeZoneDisplayStr)
            // The row's title, text and click event follow the day kind; any other kind leaves all
            // three unchanged.
            when (val day = state.segmentItemDay) {
                is ScheduleSegmentItemDay.RepeatsOnDay -> {
                    eventRepeatsEveryTitle.text = context.getString(coreR.string.repeats_every)
                    // The weekday's ordinal indexes the day-of-the-week string array, so the array
                    // must list days in enum order; for example, ordinal 2 picks the third entry.
                    eventRepeatsEveryText.text = context.resources.getStringArray(
                        coreR.array.day_of_the_week
                    )[day.day.ordinal]
                    repeatsEveryOrStartsOnContainer.setOnClickListener {
                        pushEvent(Event.View.RepeatsEveryClicked)
                    }
                }
                is ScheduleSegmentItemDay.SpecificDay -> {
                    eventRepeatsEveryTitle.text = context.getString(coreR.string.starts_on)
                    // Date.time is in milliseconds and the formatter is given seconds; for
                    // example, 1,000,000 ms becomes 1,000 s.
                    eventRepeatsEveryText.text = coreDateUtil.getLocalizedDateString(
                        TimeUnit.MILLISECONDS.toSeconds(day.specificDate.time)
                    )
                    repeatsEveryOrStartsOnContainer.setOnClickListener {
                        pushEvent(Event.View.StartsOnClicked)
                    }
                }
                else -> {
                    // Do nothing
                }
            }
            eventStartingAtText.text =
                DateUtil.formatTimeFor24HourFormat(context, state.startAt)
            // Duration is read as minutes, so 90 is formatted as a 90-minute timespan. A null
            // duration shows the not-sure string instead.
            val durationString = state.duration?.let {
                DateUtil.formatTimespanFromTimeUnit(
                    it.toLong(),
                    TimeUnit.MINUTES,
                    context,
                    false
                )
            } ?: context.getString(coreR.string.not_sure)
            eventGoingForDurationText.text = durationString
            // The spinner is shown or hidden from showLoading on every Ready render.
            loadingSpinner.visibilityForBoolean(state.showLoading)
        }
    }
}

/*
 * Renders the expanded shoutout banner and turns button taps and countdown completion into
 * presenter View events. render takes either Init, which hides the optional sections, or Loaded.
 * Loaded shows a spinner while the shoutout model is still missing; otherwise it fills the follow
 * button, the subtitle, the countdown bar and one content section. That section is the target
 * channel's next scheduled segment if the channel has one, or else its recently streamed
 * categories. Either section re-anchors the empty spacer below itself through a ConstraintSet.
 */
package tv.twitch.android.shared.shoutouts.expanded

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Date
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.R as UiKitR
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.shared.shoutouts.R
import tv.twitch.android.shared.shoutouts.ShoutoutsUtil
import tv.twitch.android.shared.shoutouts.databinding.ShoutoutsBannerExpandedLayoutBinding
import tv.twitch.android.shared.shoutouts.network.pubsub.ShoutoutPubSubResponse
import tv.twitch.android.shared.shoutouts.pub.ShoutoutModel
import tv.twitch.android.shared.shoutouts.pub.ShoutoutStreamCategoryModel
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class CommunityShoutoutsExpandedViewDelegate(
    context: Context,
    private val viewBinding: ShoutoutsBannerExpandedLayoutBinding = ShoutoutsBannerExpandedLayoutBinding.inflate(
        LayoutInflater.from(context)
    ),
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val shoutoutsUtil: ShoutoutsUtil,
    private val adapterBinder: GameListAdapterBinder
) : RxViewDelegate<ViewDelegateState, CommunityShoutoutsExpandedPresenter.UpdateEvent.View>(viewBinding.root) {

    /**
     * These two containers are made visible by their render methods and hidden again only by the
     * Init state.
     */
    private val categoriesContainer: LinearLayout = findView(R.id.categories_container)
    private val scheduleContainer: ConstraintLayout = findView(R.id.schedule_box)

    /**
     * In Loaded, a null followedAtTimeMS means the viewer does not follow the target, and a null
     * shoutoutObj means the model has not been fetched yet.
     */
    sealed class State : ViewDelegateState {
        data class Loaded(
            val shoutoutObj: ShoutoutModel?,
            val shoutoutPubSubResponse: ShoutoutPubSubResponse,
            val loading: Boolean,
            val followedAtTimeMS: Long?
        ) : State()

        object Init : State()
    }

    /**
     * The dismiss and follow listeners are attached once, at construction, and only push events;
     * the presenter decides what each tap does.
     */
    init {
        viewBinding.bottomActionsContainer.dismissButton.setOnClickListener {
            pushEvent(CommunityShoutoutsExpandedPresenter.UpdateEvent.View.DismissClicked)
        }
        viewBinding.bottomActionsContainer.followButton.setOnClickListener {
            pushEvent(CommunityShoutoutsExpandedPresenter.UpdateEvent.View.FollowClicked)
        }
    }

    /**
     * When the countdown finishes, this pushes CountdownComplete and then cancels the bar.
     * onCanceled is empty, so a cancel never produces an event.
     */
    private val listener = object : CountdownProgressBarWidget.Listener {
        override fun onComplete() {
            pushEvent(CommunityShoutoutsExpandedPresenter.UpdateEvent.View.CountdownComplete)
            viewBinding.timerIndicator.cancel()
        }

        override fun onCanceled() {}
    }

    /**
     * Each call sets the adapter and a horizontal, non-reversed layout manager, then hands the
     * list to the binder. It then anchors the spacer below the categories block.
     */
    private fun renderCategories(streamedCategories: List<ShoutoutStreamCategoryModel>) {
        categoriesContainer.visibility = View.VISIBLE
        viewBinding.categoriesContainer.categoryList.apply {
            adapter = adapterBinder.adapter
            layoutManager = LinearLayoutManager(
                this@CommunityShoutoutsExpandedViewDelegate.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
        adapterBinder.setCategories(streamedCategories)
        setEmptySpaceBottomConstraint(viewBinding.categoriesContainer.root.id)
    }

    /**
     * Any non-null followedAt, even 0, switches both the icon and the label to the unfollow
     * variants.
     */
    private fun renderFollowButton(followedAt: Long?) {
        val followBtnDrawableRes = if (followedAt == null) {
            ResourcesR.drawable.follow_button_selector
        } else {
            ResourcesR.drawable.unfollow_button_selector
        }
        val followBtnTextRes = if (followedAt == null) {
            StringsR.string.follow
        } else {
            StringsR.string.unfollow
        }
        viewBinding.bottomActionsContainer.followButton.icon = ContextCompat.getDrawable(
            context,
            followBtnDrawableRes
        )
        viewBinding.bottomActionsContainer.followButton.text = context.getString(followBtnTextRes)
    }

    private fun renderNextSegment(shoutoutObj: ShoutoutModel) {
        scheduleContainer.visibility = View.VISIBLE
        val scheduleBox = viewBinding.scheduleBox
        val channel = shoutoutObj.targetLogin.channel

        // Only the first recently streamed category is shown, as a bolded "last seen streaming"
        // line. If the list is null or empty, the line's text and visibility stay as they were.
        val recentCategory = channel.recentlyStreamedCategories?.firstOrNull()?.displayName
        recentCategory?.let {
            viewBinding.recentCategoryText.text = shoutoutsUtil.setBoldText(
                it,
                StringsR.string.community_shoutout_last_seen_streaming
            )
            viewBinding.recentCategoryText.visibility = View.VISIBLE
        }

        // If there is no segment, the schedule box is still made visible, and its fields keep
        // whatever they held before.
        val segment = channel.nextSegment
        if (segment != null) {
            scheduleBox.scheduleTime.text = setStartEndTimeWithDay(context, segment.startAtDate, segment.endAtDate)
            scheduleBox.scheduleTime.text = setStartEndTimeWithDay(context, segment.startAtDate, segment.endAtDate)
            scheduleBox.scheduleTitle.text = segment.title
            scheduleBox.scheduleCategory.text = segment.categories?.firstOrNull()?.displayName

            // The icon and label reflect the current reminder state: a check mark with "reminder
            // set", or a bell with "remind me".
            val reminderDrawableRes = if (segment.hasReminder) {
                ResourcesR.drawable.ic_check
            } else {
                ResourcesR.drawable.ic_notification_default
            }
            val reminderTextRes = if (segment.hasReminder) StringsR.string.reminder_set else StringsR.string.remind_me
            scheduleBox.reminderIcon.setImageResource(reminderDrawableRes)
            scheduleBox.reminderText.text = context.getString(reminderTextRes)

            // The listener captures this segment and asks for the opposite of its current state.
            // For example, hasReminder = false pushes ReminderClicked(true, segmentId). A later
            // render replaces the listener.
            scheduleBox.reminderButton.setOnClickListener {
                pushEvent(
                    CommunityShoutoutsExpandedPresenter.UpdateEvent.View.ReminderClicked(
                        !segment.hasReminder,
                        segment.segmentId
                    )
                )
            }
        }
        setEmptySpaceBottomConstraint(viewBinding.scheduleBox.root.id)
    }

    /**
     * Copies the container's current constraints, ties the spacer's top to the bottom of contentId
     * with a margin_16 pixel gap, and writes the set back. All other constraints stay as they
     * were.
     */
    private fun setEmptySpaceBottomConstraint(contentId: Int) {
        val corner = viewBinding.scrollChildContainer
        val set = ConstraintSet()
        set.clone(corner)
        set.connect(
            viewBinding.emptySpace.id,
            ConstraintSet.TOP,
            contentId,
            ConstraintSet.BOTTOM,
            context.resources.getDimensionPixelSize(UiKitR.dimen.margin_16)
        )
        set.applyTo(corner)
    }

    /**
     * Builds the schedule label from a day string and 24-hour times. For example, with an end date
     * it formats day, start and end through start_end_time_with_day; with a null end date it falls
     * back to day and start only.
     */
    private fun setStartEndTimeWithDay(
        context: Context,
        date: Date,
        endDate: Date?
    ): String {
        val dayOfWeek = DateUtil.getDayOfWeekWithTodayTomorrow(context, date)
        val startTime = DateUtil.formatTimeFor24HourFormat(context, date)
        val endTime = if (endDate == null)
            null
        else
            DateUtil.formatTimeFor24HourFormat(context, endDate)
        var timeWithDay = endTime?.let {
            context.getString(
                StringsR.string.start_end_time_with_day,
                dayOfWeek,
                startTime,
                it
            )
        }
        if (timeWithDay == null) {
            timeWithDay = context.getString(StringsR.string.start_time_with_day, dayOfWeek, startTime)
        }
        return timeWithDay
    }

    /**
     * Cancels any running countdown before starting a new one, so each Loaded render restarts the
     * bar from the current remaining time. Remaining time and total duration are converted from
     * Long to Int milliseconds.
     */
    private fun startProgress(
        countdown: DefaultCommunityHighlightViewDelegate.BannerCountdown,
        listener: CountdownProgressBarWidget.Listener
    ) {
        viewBinding.timerIndicator.cancel()
        viewBinding.timerIndicator.start(
            countdown.remainingTimeMS.toInt(),
            countdown.stepSizeMs,
            true,
            false,
            listener,
            countdown.durationMS.toInt()
        )
    }

    override fun render(state: ViewDelegateState) {
        when (state) {
            is State.Loaded -> {
                // The spinner shows only while loading with no model yet. If a model already
                // exists, its content renders even during loading. If loading is false and the
                // model is null, the follow button, subtitle and countdown still render, but no
                // content section does.
                if (state.loading && state.shoutoutObj == null) {
                    viewBinding.loadingIndicator.visibility = View.VISIBLE
                } else {
                    viewBinding.loadingIndicator.visibility = View.GONE
                    renderFollowButton(state.followedAtTimeMS)
                    viewBinding.shoutoutSubTitleText.text = shoutoutsUtil.setBoldText(
                        state.shoutoutPubSubResponse.shoutoutDataWrapper.targetUserDisplayName,
                        StringsR.string.community_shoutout_follow_generic_cta
                    )
                    // The countdown comes from the pubsub start time, so the bar reflects the time
                    // elapsed since the shoutout began.
                    startProgress(
                        shoutoutsUtil.getShoutoutCountdown(
                            state.shoutoutPubSubResponse.startedAtTimeMS
                        ),
                        listener
                    )
                    // A scheduled segment takes precedence. Categories render only when there is
                    // no segment and the category list is non-empty. A section shown earlier is
                    // not hidden here; only Init hides it.
                    if (state.shoutoutObj?.targetLogin?.channel?.nextSegment != null) {
                        renderNextSegment(state.shoutoutObj)
                    } else if (state.shoutoutObj?.targetLogin?.channel?.recentlyStreamedCategories?.isNotEmpty() == true) {
                        state.shoutoutObj?.targetLogin?.channel?.recentlyStreamedCategories?.let {
                            renderCategories(it)
                        }
                    }
                }
            }
            // Init hides only the optional sections and the recent-category line; the loading
            // indicator and follow button keep their last state.
            State.Init -> {
                categoriesContainer.visibility = View.GONE
                scheduleContainer.visibility = View.GONE
                viewBinding.recentCategoryText.visibility = View.GONE
            }
        }
    }
}

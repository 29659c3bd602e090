/*
 * Renders the bottom sheet shown after a follow, from a loading state to a loaded view with a
 * "just followed" header and emote, an optional next scheduled stream with a reminder toggle, and
 * at most one playable item. The presenter feeds each `State` into `render`, and user taps go back
 * out as `Event` objects through `pushEvent`. All view references are looked up once, when the
 * delegate is built. Each render then sets the visibility of every section, so content from an
 * earlier state is not left on screen.
 */
package tv.twitch.android.search.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.search.R
import tv.twitch.android.search.bottomsheet.SearchFollowBottomSheetPresenter.State
import tv.twitch.android.shared.ui.cards.getRelativeDate
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.EmoteUrlUtil
import tv.twitch.android.util.NumberFormatUtil
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.shared.search.R as SharedSearchR

/**
 * The default root inflates the layout with no parent and without attaching it. A root passed in
 * must contain every id looked up below, because the lookups run during construction.
 */
class SearchFollowBottomSheetViewDelegate(
    context: Context,
    root: View = LayoutInflater.from(context).inflate(R.layout.search_follow_bottom_sheet, null, false)
): RxViewDelegate<State, SearchFollowBottomSheetViewDelegate.Event>(context, root) {

    /**
     * Shown only while the state is `Loading`; every `Loaded` render hides it.
     */
    private val loadingSpinner = findView<ProgressBar>(R.id.loading_indicator)

    private val followTitle = findView<TextView>(R.id.follow_title)
    private val followTitleEmote = findView<NetworkImageWidget>(R.id.follow_title_emote)
    private val nextStreamTitle = findView<TextView>(R.id.next_stream_title)
    /**
     * Wraps the schedule bar, time, title, category and reminder views, whose ids come from the
     * shared search resources. The whole box is shown or hidden as one unit.
     */
    private val scheduleBox = findView<View>(R.id.schedule_box)
    private val scheduleBar = findView<View>(SharedSearchR.id.schedule_bar)
    private val scheduleTime = findView<TextView>(SharedSearchR.id.schedule_time)
    private val scheduleTitle = findView<TextView>(SharedSearchR.id.schedule_title)
    private val scheduleCategory = findView<TextView>(SharedSearchR.id.schedule_category)
    private val reminderButton = findView<View>(SharedSearchR.id.reminder_button)
    private val reminderIcon = findView<ImageView>(SharedSearchR.id.reminder_icon)
    private val reminderText = findView<TextView>(SharedSearchR.id.reminder_text)

    /**
     * Holds the thumbnail, duration, views, title and metadata views. It is filled by either the
     * clip setup or the VOD setup, never both in one render.
     */
    private val playableContainer = findView<View>(R.id.playable_container)
    private val thumbnail = findView<AspectRatioMaintainingNetworkImageWidget>(R.id.thumbnail)
    private val duration = findView<TextView>(R.id.duration_text)
    private val views = findView<TextView>(R.id.views_text)
    private val title = findView<TextView>(R.id.title)
    private val metadata = findView<TextView>(R.id.metadata)

    /**
     * Makes the playable area visible and binds it to one clip. The click listener is set again on
     * each call, so a tap always emits the clip from the latest render.
     */
    private fun setupPlayableForClip(model: ClipModel) {
        playableContainer.visibility = View.VISIBLE
        playableContainer.setOnClickListener {
            pushEvent(Event.ClipClicked(model))
        }

        thumbnail.setImageURL(model.defaultAsset.thumbnailUrl)
        duration.text = DateUtil.convertSecondsToHMS(model.duration)
        // The plural form is picked from the view count converted to `Int`, while the number shown
        // in the text is the abbreviated form of the full count.
        views.text = context.resources.getQuantityString(StringsR.plurals.num_views, model.viewCount.toInt(), NumberFormatUtil.api24PlusLocalizedAbbreviation(model.viewCount))

        title.text = model.title

        // Clip metadata is always visible; only its text depends on whether a game name exists.
        metadata.visibility = View.VISIBLE
        metadata.text =
            context.getString(
                StringsR.string.game_date_subtitle,
                model.gameDisplayName,
                model.defaultAsset.getRelativeDate(context)
            )
        // With a game name, the subtitle string combines the game and the relative date. Without
        // one, the text is just the relative date. This branch decides the final text.
        if(model.gameDisplayName != null) {
            metadata.text =
                context.getString(
                    StringsR.string.game_date_subtitle,
                    model.gameDisplayName,
                    model.defaultAsset.getRelativeDate(context)
                )
        }
        else {
            metadata.text = model.defaultAsset.getRelativeDate(context)
        }
    }

    /**
     * `isPreview` controls only whether the metadata line is visible. The trailer passes `true`
     * and the recent broadcast passes `false`; the container, listener, thumbnail, duration, views
     * and title are set the same way in both cases.
     */
    private fun setupPlayableForVod(model: VodModel, isPreview: Boolean) {
        playableContainer.visibility = View.VISIBLE
        playableContainer.setOnClickListener {
            pushEvent(Event.VodClicked(model))
        }

        thumbnail.setImageURL(model.thumbnailUrl)
        // `length` is an `Int`, so it is widened to `Long` for the hours-minutes-seconds
        // formatter.
        duration.text = DateUtil.convertSecondsToHMS(model.length.toLong())
        views.text = context.resources.getQuantityString(StringsR.plurals.num_views, model.views.toInt(), NumberFormatUtil.api24PlusLocalizedAbbreviation(model.views))

        title.text = model.title

        metadata.visibilityForBoolean(isPreview)
        metadata.text =
            context.getString(
                StringsR.string.game_date_subtitle,
                model.gameDisplayName,
                model.getRelativeDate(context)
            )
        if(model.gameDisplayName != null) {
            metadata.text =
                context.getString(
                    StringsR.string.game_date_subtitle,
                    model.gameDisplayName,
                    model.getRelativeDate(context)
                )
        }
        else {
            metadata.text = model.getRelativeDate(context)
        }

    }

    /**
     * Exhaustive over `State`. `Loading` hides every content section and shows only the spinner.
     */
    override fun render(state: State) {
        when (state) {
            State.Loading -> {
                loadingSpinner.visibility = View.VISIBLE

                scheduleBox.visibility = View.GONE

                playableContainer.visibility = View.GONE

                followTitle.visibility = View.GONE
                followTitleEmote.visibility = View.GONE
                nextStreamTitle.visibility = View.GONE
            }
            is State.Loaded -> {
                loadingSpinner.visibility = View.GONE

                followTitle.visibility = View.VISIBLE
                followTitleEmote.visibility = View.VISIBLE
                followTitleEmote.setImageURL(
                    EmoteUrlUtil.getEmoteUrl(
                        context,
                        state.followTitleEmoteId
                    )
                )

                // Falls back to the purple color when the creator has none. This color is used
                // only to tint the schedule bar.
                val creatorColor = state.data.creatorColor ?: ContextCompat.getColor(
                    context,
                    UiKitR.color.twitch_purple
                )
                // The map gives a purple foreground color to the part of the string annotated
                // `streamerName`, and `displayName` is passed as the formatting argument.
                val annotationSpannableHelper = AnnotationSpanHelper(context)
                val textSpannable =
                    annotationSpannableHelper.createAnnotatedSpannable(
                        StringsR.string.just_followed_streamer,
                        mapOf(
                            "streamerName" to AnnotationSpanArgType.ForegroundColor(
                                ContextCompat.getColor(context, UiKitR.color.twitch_purple)
                            )
                        ),
                        state.data.displayName
                    )

                followTitle.text = textSpannable

                // The listener captures the channel id of this render and is replaced each time a
                // `Loaded` state arrives.
                followTitle.setOnClickListener {
                    pushEvent( Event.FollowTitleClicked(state.data.channelId) )
                }

                // With a next segment, the heading and schedule box are shown and filled in. With
                // none, the `run` branch hides both.
                state.data.nextScheduleSegment?.let { nextSegment ->
                    nextStreamTitle.visibility = View.VISIBLE

                    scheduleBox.visibility = View.VISIBLE
                    val drawable = ContextCompat.getDrawable(
                        context,
                        CoreResourcesR.drawable.rounded_schedule_accent
                    )

                    // `getDrawable` can return null; in that case the bar keeps whatever
                    // background it already had.
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, creatorColor)
                        scheduleBar.background = drawable
                    }

                    scheduleTime.text = nextSegment.getStartEndTimeWithDay(context)
                    scheduleTitle.text = nextSegment.title
                    scheduleCategory.setTextAndVisibilityIfValid(nextSegment.category?.displayName)
                    // The icon and label reflect the segment's current reminder flag: a check and
                    // "reminder set" when it is on, a bell and "remind me" when it is off.
                    if (nextSegment.hasReminder) {
                        reminderIcon.setImageResource(CoreResourcesR.drawable.ic_check)
                        reminderText.text = context.getString(StringsR.string.reminder_set)
                    } else {
                        reminderIcon.setImageResource(CoreResourcesR.drawable.ic_notification_default)
                        reminderText.text = context.getString(StringsR.string.remind_me)
                    }
                    // Requests the opposite of the current flag; for example, `hasReminder = true`
                    // sends `shouldEnable = false`. The button only changes after the presenter
                    // renders a new state.
                    reminderButton.setOnClickListener {
                        pushEvent(
                            Event.ReminderClicked(
                                shouldEnable = !nextSegment.hasReminder,
                                segmentId = nextSegment.id,
                            )
                        )
                    }
                } ?: run {
                    nextStreamTitle.visibility = View.GONE
                    scheduleBox.visibility = View.GONE
                }

                // Trailer first, then the most recent broadcast, then the top clip
                state.data.trailer?.let { trailer ->
                    setupPlayableForVod(trailer, true)
                } ?: state.data.recentBroadcast?.let { vod ->
                    setupPlayableForVod(vod, false)
                } ?: state.data.topClip?.let { clip ->
                    setupPlayableForClip(clip)
                } ?: run {
                    // `let` on a setup call yields `Unit`, which is non-null. So this branch runs
                    // only when the trailer, recent broadcast and top clip are all null.
                    playableContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * User actions sent to the presenter. Each one carries the ids or models it needs, so the
     * presenter does not have to look up the current state.
     */
    sealed class Event: ViewDelegateEvent {
        data class FollowTitleClicked(val channelId: Int): Event()
        /**
         * `shouldEnable` is the requested new reminder state, and `segmentId` identifies the
         * schedule segment.
         */
        data class ReminderClicked(val shouldEnable: Boolean, val segmentId: String): Event()
        data class ClipClicked(val clipModel: ClipModel) : Event()
        data class VodClicked(val vodModel: VodModel) : Event()
    }
}

/*
 * Turns each CreatorBrief emitted by the data provider into a State holding a timestamp text, tag
 * visibility flags and an optional clip credit line, and pushes it so the view delegate
 * re-renders. Taps on the clip credit come back as view events. For each tap the presenter records
 * a tracking interaction, asks the theatre to hide with animation, then opens the broadcaster's
 * profile. The view comes from the factory registered in init, and show and hide inflate or detach
 * it through that factory.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.metadata

import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.NavTag
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefBaseLayerData
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTargetAudience
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreEventsDispatcher
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsTheatreEvent
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsViewerTheatreTracker

class CreatorBriefsPlayerOverlayMetadataPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val creatorBriefModelProvider: DataProvider<CreatorBrief>,
    private val viewFactory: CreatorBriefsPlayerOverlayMetadataViewDelegateFactory,
    private val profileRouter: ProfileRouter,
    private val theatreEventsDispatcher: CreatorBriefsTheatreEventsDispatcher,
    private val theatreViewerTheatreTracker: CreatorBriefsViewerTheatreTracker,
    private val navTag: NavTag,
) : RxPresenter<CreatorBriefsPlayerOverlayMetadataPresenter.State, CreatorBriefsPlayerOverlayMetadataViewDelegate>() {

    /**
     * The factory is registered and rendering is tied to state changes before the two
     * subscriptions start pushing states.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()

        observeViewEvents()
        observeBriefMetadata()
    }

    private fun observeBriefMetadata() {
        // Every emitted brief builds a fresh State that replaces the previous one, so no field
        // carries over between briefs.
        creatorBriefModelProvider
            .dataObserver()
            .directSubscribe { item ->
                pushState(item.toState())
            }
    }

    private fun observeViewEvents() {
        // Only clip description clicks are handled here, and tracking runs in doOnNext before the
        // theatre hide and the profile navigation.
        viewEventObserver()
            .ofType(CreatorBriefsPlayerOverlayMetadataViewDelegate.ViewEvent.ClipDescriptionClicked::class.java)
            .doOnNext { theatreViewerTheatreTracker.trackStoriesDisplayInteraction(CreatorBriefsTrackingInteraction.ChannelOfClip) }
            .directSubscribe { event ->
                theatreEventsDispatcher.pushUpdate(CreatorBriefsTheatreEvent.HideTheatreAnimated)
                // The channel name comes from the event, which the view delegate filled from the
                // last State it rendered.
                profileRouter.showProfile(
                    activity = activity,
                    channelName = event.channelName,
                    navTag = navTag
                )
            }
    }

    private fun parseClipDescription(clipDescription: String): Spanned {
        // The display name is formatted into a localized string, and the result is parsed as HTML
        // so markup in that string becomes styled spans.
        val clipDescriptionText = activity
            .getString(R.string.creator_briefs_metadata_clip_description, clipDescription)
        return HtmlCompat.fromHtml(clipDescriptionText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun parseTimestamp(timestamp: Date): String {
        // Example: 150 minutes loses 150 % 60 = 30 and becomes 120. A count of 1470 becomes 1440,
        // which is not above 1440, so it still gets a relative timespan. A count of 1500 stays
        // 1500 and switches to the formatted date.
        var minutesSinceCreation = DateUtil.minutesBetweenTodayAnd(timestamp)

        // From one hour on, round down to whole hours
        if (minutesSinceCreation >= 60) {
            minutesSinceCreation -= minutesSinceCreation % 60
        }

        // Older than a day: show the formatted date, otherwise a relative timespan
        val briefCreationTimestampText = if (minutesSinceCreation > 24 * 60) {
            DateUtil.getFormattedDateString(activity, timestamp).first
        } else {
            DateUtil.formatTimespanFromTimeUnit(
                minutesSinceCreation,
                TimeUnit.MINUTES,
                activity,
                false,
                true
            )
        }
        return briefCreationTimestampText
    }

    /**
     * Each flag is derived on its own. Recommended and promoted both compare sourceType, so at
     * most one of them is true, while sub-only and reshared can appear alongside either.
     */
    private fun CreatorBrief.toState(): State {
        val timestamp = parseTimestamp(createdAt)
        val showSubOnlyTag = audience is CreatorBriefTargetAudience.SubscribersOnly
        val showRecommendedTag = sourceType == CreatorBrief.SourceType.RECOMMENDED
        val showPromotedTag = sourceType == CreatorBrief.SourceType.PROMOTED
        val showResharedTag = baseLayer is CreatorBriefBaseLayerData.Reshare
        // Any base layer that is not a Clip, or a clip without a display name, leaves the
        // description null, and the view then hides it.
        val baseLayerClip = baseLayer as? CreatorBriefBaseLayerData.Clip
        val clipDescription = baseLayerClip
            ?.clipModel
            ?.broadcasterDisplayName
            ?.let { parseClipDescription(it) }
        // Routes by the broadcaster's login name; the description shows the display name.
        val channelName = baseLayerClip?.clipModel?.broadcasterName

        return State(
            timestamp = timestamp,
            showSubOnlyTag = showSubOnlyTag,
            showRecommendedTag = showRecommendedTag,
            showPromotedTag = showPromotedTag,
            showResharedTag = showResharedTag,
            clipDescription = clipDescription,
            channelName = channelName
        )
    }

    /**
     * Only the factory's view is inflated or detached; the subscriptions started in init are not
     * touched by show or hide.
     */
    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * One object serves as both presenter and view-delegate state, so it is passed unchanged to
     * render. The channelName field holds the login name used for routing.
     */
    data class State(
        val timestamp: String,
        val showSubOnlyTag: Boolean,
        val showRecommendedTag: Boolean,
        val showPromotedTag: Boolean,
        val showResharedTag: Boolean,
        val clipDescription: CharSequence?,
        val channelName: String?
    ) : PresenterState, ViewDelegateState
}

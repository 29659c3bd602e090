/*
 * Switches the brief's description overlay between a two-line truncated view and a full view. Each
 * description that arrives from the brief data provider resets the state to truncated. Each toggle
 * click from the view delegate flips the current state, logs the matching tracking interaction and
 * pushes the opposite state for rendering. show() and hide() inflate and detach the view through
 * the factory.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.description

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsViewerTheatreTracker

class CreatorBriefsPlayerOverlayDescriptionPresenter @Inject constructor(
    private val context: Context,
    private val creatorBriefModelProvider: DataProvider<CreatorBrief>,
    private val viewerTheatreTracker: CreatorBriefsViewerTheatreTracker,
    private val viewFactory: CreatorBriefsPlayerOverlayDescriptionViewDelegateFactory
) : RxPresenter<CreatorBriefsPlayerOverlayDescriptionPresenter.State, CreatorBriefsPlayerOverlayDescriptionViewDelegate>() {
    /**
     * Each subclass fixes the line limit and the button label. resetVisibility tells the view
     * delegate whether it may re-decide the toggle button's visibility even while that button is
     * gone.
     */
    sealed class State(
        open val descriptionText: String,
        val lineCount: Int,
        val buttonLabel: String,
        open val resetVisibility: Boolean
    ) : PresenterState, ViewDelegateState {
        /**
         * Int.MAX_VALUE lines means the text is never cut, so the delegate shows the toggle here
         * because of the state type, not because of ellipsis.
         */
        data class DescriptionExpanded(
            private val context: Context,
            override val descriptionText: String,
            override val resetVisibility: Boolean
        ) : State(descriptionText, lineCount = Int.MAX_VALUE, context.getString(R.string.creator_briefs_description_show_less_label), resetVisibility)

        data class DescriptionTruncated(
            private val context: Context,
            override val descriptionText: String,
            override val resetVisibility: Boolean
        ) : State(descriptionText, 2, context.getString(R.string.creator_briefs_description_show_more_label), resetVisibility)
    }

    /**
     * The view is registered and hooked to state changes before the two observers start pushing
     * states.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        observeCreatorBriefModel()
        observeToggle()
    }

    private fun observeCreatorBriefModel() {
        // resetVisibility true lets the view re-check whether the new text needs a toggle. For
        // example, a short description may have left the toggle gone, and a new long one must
        // bring it back.
        creatorBriefModelProvider.dataObserver().directSubscribe { model ->
            pushState(State.DescriptionTruncated(context, model.description, true))
        }
    }

    private fun observeToggle() {
        // withLatestFromStateObserver pairs each click with the latest state, so it.second is the
        // state being toggled.
        viewEventObserver().ofType(CreatorBriefsPlayerOverlayDescriptionViewDelegate.ViewEvent.DescriptionToggleClicked::class.java)
            .withLatestFromStateObserver()
            .directSubscribe {
                handleDescriptionExpandedToggled(it.second)
            }
    }

    private fun handleDescriptionExpandedToggled(state: State) {
        val shouldExpand = state is State.DescriptionTruncated
        val modelDescription = state.descriptionText

        trackDescriptionExpandedInteraction(shouldExpand)

        // resetVisibility is false here, so a toggle that was hidden for text that fits stays
        // hidden across clicks.
        if (shouldExpand) {
            pushState(State.DescriptionExpanded(context, modelDescription, resetVisibility = false))
        } else {
            pushState(State.DescriptionTruncated(context, modelDescription, resetVisibility = false))
        }
    }

    private fun trackDescriptionExpandedInteraction(expanded: Boolean) {
        viewerTheatreTracker.trackStoriesDisplayInteraction(
            if (expanded) {
                CreatorBriefsTrackingInteraction.DescriptionExpanded
            } else {
                CreatorBriefsTrackingInteraction.DescriptionCollapsed
            }
        )
    }

    fun show() {
        viewFactory.inflate()
    }

    fun hide() {
        viewFactory.detach()
    }
}

/*
 * Turns each theatre state change, seen as the previous and the new active brief, into theatre and
 * page-view analytics. Each brief is routed to creator events if it belongs to the signed-in user
 * and to viewer events otherwise. trackTheatreStateChange runs viewer theatre, creator theatre,
 * viewer page-view and creator page-view tracking, in that order. The only state is
 * currentlyDisplayedViewerBrief, which records an open "stories" page view so that a start is sent
 * once and an end only follows a start.
 */
package tv.twitch.android.shared.creator.briefs.tracking

import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.theatre.data.model.BriefTheatreStateChangeEvent

class CreatorBriefsTheatreTracker @Inject constructor(
    private val creatorTheatreTracker: CreatorBriefsCreatorTheatreTracker,
    private val viewerTheatreTracker: CreatorBriefsViewerTheatreTracker,
    private val pageViewTracker: CreatorBriefsPageViewTracker,
    private val twitchAccountManager: TwitchAccountManager
) {

    /**
     * Non-null only between a viewer "stories" page-view start and its end; it is set in
     * trackViewerPageViewStart and cleared in trackViewerPageViewEnd.
     */
    private var currentlyDisplayedViewerBrief: CreatorBrief? = null

    fun trackTheatreStateChange(theatreStateChangeEvent: BriefTheatreStateChangeEvent) {
        val prevBrief = prevBrief(theatreStateChangeEvent)
        val currBrief = currBrief(theatreStateChangeEvent)

        trackViewerTheatreEvents(prevBrief, currBrief)
        trackCreatorTheatreEvents(currBrief)

        // In each page-view pair, start is checked before end.
        trackViewerPageViewEvents(prevBrief, currBrief)
        trackCreatorPageViewEvents(prevBrief, currBrief)
    }

    private fun currBrief(event: BriefTheatreStateChangeEvent) = event.newState.activeBrief

    /**
     * Compares the creator id with the account's user id rendered as a string; every
     * creator-versus-viewer branch depends on this check.
     */
    private fun isLoggedInUsersBrief(brief: CreatorBrief) =
        (brief.creator.id == twitchAccountManager.userId.toString())

    private fun prevBrief(event: BriefTheatreStateChangeEvent) = event.previousState.activeBrief

    private fun trackCreatorPageViewEnd(
        previousBrief: CreatorBrief?,
        currentBrief: CreatorBrief?,
    ) {
        // With no previous brief there is no open manager page to end.
        val prevBriefNullable = previousBrief ?: return
        val isPrevBriefLoggedInUsers = isLoggedInUsersBrief(prevBriefNullable)

        // Ends "stories_manager" only when the theatre closes right after showing the user's own
        // brief; moving from the own brief to another brief sends no end here.
        if (currentBrief == null && isPrevBriefLoggedInUsers) {
            pageViewTracker.trackPageViewEnd(
                location = "stories_manager",
                channelId = prevBriefNullable.creator.id
            )
        }
    }

    private fun trackCreatorPageViewEvents(
        previousBrief: CreatorBrief?,
        currentBrief: CreatorBrief?,
    ) {
        trackCreatorPageViewStart(previousBrief, currentBrief)
        trackCreatorPageViewEnd(previousBrief, currentBrief)
    }

    private fun trackCreatorPageViewStart(
        previousBrief: CreatorBrief?,
        currentBrief: CreatorBrief?,
    ) {
        // A null current brief counts as not the user's own.
        val isCurrBriefLoggedInUsers = currentBrief?.let { isLoggedInUsersBrief(it) } ?: false
        // Starts "stories_manager" only when the theatre opens directly on the user's own brief.
        // For example, opening on another creator's brief and then moving to the own brief sends
        // no manager start, because the previous brief is non-null.
        if (previousBrief == null && isCurrBriefLoggedInUsers) {
            pageViewTracker.trackPageView("stories_manager")
        }
    }

    private fun trackCreatorTheatreEvents(currBrief: CreatorBrief?) {
        val creatorBrief = currBrief ?: return

        // Sent on every state change whose active brief is the user's own, not only on opening.
        if (isLoggedInUsersBrief(creatorBrief)) {
            creatorTheatreTracker.trackStoriesManagerView(creatorBrief)
        }
    }

    private fun trackViewerPageViewEnd(
        previousBrief: CreatorBrief?,
        currentBrief: CreatorBrief?,
    ) {
        val currBriefIsNull = currentBrief == null
        val isCurrBriefLoggedInUsers = currentBrief?.let { isLoggedInUsersBrief(it) } ?: false
        // A viewer page view ends either when the theatre closes (no current brief) or
        // when it moves to the user's own brief, which hands over to the "stories_manager" page.
        if (
            currentlyDisplayedViewerBrief != null &&
            (currBriefIsNull || isCurrBriefLoggedInUsers)
        ) {
            // The channel id comes from the brief that started the page view, not from
            // previousBrief; the field is then cleared so the next opening can start a new page
            // view.
            pageViewTracker.trackPageViewEnd(
                "stories",
                currentlyDisplayedViewerBrief?.creator?.id
            )
            currentlyDisplayedViewerBrief = null
        }
    }

    private fun trackViewerPageViewEvents(previousBrief: CreatorBrief?, currentBrief: CreatorBrief?) {
        trackViewerPageViewStart(previousBrief, currentBrief)
        trackViewerPageViewEnd(previousBrief, currentBrief)
    }

    private fun trackViewerPageViewStart(previousBrief: CreatorBrief?, currentBrief: CreatorBrief?) {
        val currBriefNullable = currentBrief ?: return
        val isCurrBriefNotLoggedInUsers = !isLoggedInUsersBrief(currBriefNullable)

        // A null previous brief means the theatre just opened, and the field check blocks a second
        // start while one is open. Example: opening on brief A starts "stories" and stores A;
        // moving to brief B gives a non-null previous brief, so no new start is sent.
        if (
            previousBrief == null &&
            currentlyDisplayedViewerBrief == null &&
            isCurrBriefNotLoggedInUsers
        ) {
            currentlyDisplayedViewerBrief = currBriefNullable
            pageViewTracker.trackPageView("stories")
        }
    }

    private fun trackViewerTheatreEvents(previousBrief: CreatorBrief?, currBrief: CreatorBrief?) {
        // The end for the previous non-own brief is sent before the display of the current one, so
        // moving between two other creators' briefs sends end, then display.
        previousBrief?.apply {
            if (!isLoggedInUsersBrief(previousBrief)) {
                viewerTheatreTracker.trackStoriesDisplayEnd()
            }
        }
        currBrief?.apply {
            if (!isLoggedInUsersBrief(currBrief)) {
                viewerTheatreTracker.trackStoriesDisplay(currBrief)
            }
        }
    }
}

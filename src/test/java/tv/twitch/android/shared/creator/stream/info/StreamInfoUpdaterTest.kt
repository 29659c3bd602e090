/*
 * Feeds a StreamInfoUpdater with states and events and checks the new state and the list of
 * actions that each call returns. The state helper builds a StreamInfoState with fixed defaults.
 * It varies only the title, the curated tag count, whether a marker request is in flight and the
 * chosen ad length. Where order matters, as with marker creation, each call is given the newState
 * of the one before.
 */
package tv.twitch.android.shared.creator.stream.info

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.CommercialSettingsModel
import tv.twitch.android.models.contentclassification.ContentClassificationBroadcasterSettings
import tv.twitch.android.models.tags.CuratedTag

class StreamInfoUpdaterTest {
    private val updater = StreamInfoUpdater(shouldDismissOnSave = false)

    /**
     * tags = n makes n curated tags with ids "tag0" through "tag(n-1)".
     */
    private fun state(title: String = "title", tags: Int = 0, markerInFlight: Boolean = false, adLength: Int = 30) =
        StreamInfoPresenter.StreamInfoState(
            StreamInfoParams(
                currentTitle = title,
                currentLiveUp = "",
                liveUpHint = StringResource.fromEmpty(),
                category = null,
                userAdProperties = null,
                commercialSettings = null,
                commercialTimesList = null,
                commercialDuration = adLength,
                curatedTags = List(tags) { CuratedTag(id = "tag$it") },
                freeformTags = emptyList(),
                language = BroadcasterLanguage.Other,
                currentStreamMarker = "",
                isStreamSponsored = false,
                isSponsoredStreamsEnabled = false,
                contentLabelSettings = ContentClassificationBroadcasterSettings(null, null)
            ),
            markerInFlight
        )

    @Test
    fun saveWithEmptyTitleShowsErrorInsteadOfSaving() {
        val result = updater.processStateUpdates(state(title = ""), StreamInfoUpdateEvent.SaveBroadcastInfoRequested)

        assertTrue(result.actions.first() is StreamInfoPresenter.Action.ViewAction.ShowErrorMessage)
        assertFalse(result.actions.any { it is StreamInfoPresenter.Action.SaveBroadcastInfo })
        // Even on the error path, hiding the keyboard comes as the last action.
        assertEquals(StreamInfoPresenter.Action.ViewAction.HideKeyboard, result.actions.last())
    }

    @Test
    fun saveWithMoreThanFiveCuratedTagsShowsError() {
        // Five is the most accepted: five tags go straight to saving, while six give an error
        // first.
        val fiveTags = updater.processStateUpdates(state(tags = 5), StreamInfoUpdateEvent.SaveBroadcastInfoRequested)
        val sixTags = updater.processStateUpdates(state(tags = 6), StreamInfoUpdateEvent.SaveBroadcastInfoRequested)

        assertTrue(fiveTags.actions.first() is StreamInfoPresenter.Action.SaveBroadcastInfo)
        assertTrue(sixTags.actions.first() is StreamInfoPresenter.Action.ViewAction.ShowErrorMessage)
    }

    @Test
    fun markerRequestWhileOneIsInFlightCreatesNoSecondMarker() {
        val first = updater.processStateUpdates(state(), StreamInfoUpdateEvent.StreamMarkerCreationRequested("a"))
        // Fed the state returned by the first request, in which the in-flight flag is already set.
        val second = updater.processStateUpdates(first.newState, StreamInfoUpdateEvent.StreamMarkerCreationRequested("b"))
        val completed = updater.processStateUpdates(second.newState, StreamInfoUpdateEvent.StreamMarkerCreationCompleted)

        assertEquals(listOf(StreamInfoPresenter.Action.CreateStreamMarker("a")), first.actions)
        assertTrue(second.newState.isStreamMarkerRequestInFlight)
        // No CreateStreamMarker for "b", and the flag stays set until completion.
        assertTrue(second.actions.isEmpty())
        // Completion clears the flag, so a new marker request would be acted on again.
        assertFalse(completed.newState.isStreamMarkerRequestInFlight)
    }

    @Test
    fun fetchedAdSettingsKeepTheChosenAdLengthInSeconds() {
        // A maximum break of 180 seconds.
        val settings = StreamInfoUpdateEvent.CommercialSettingsFetched(CommercialSettingsModel(maxBreakLength = 180))
        val kept = updater.processStateUpdates(state(adLength = 60), settings)
        val unlisted = updater.processStateUpdates(state(adLength = 45), settings)

        // The choices are 30-second steps up to the maximum: 180 / 30 gives six lengths, from 30
        // to 180.
        assertEquals(listOf(30, 60, 90, 120, 150, 180), kept.newState.params.commercialTimesList)
        assertEquals(60, kept.newState.params.commercialDuration)
        // 60 is in the list and is kept; 45 is not, so the duration falls back to 30, the first
        // entry.
        assertEquals(30, unlisted.newState.params.commercialDuration)
    }
}

package tv.twitch.android.shared.creator.briefs.theatre.data.model

/**
 * Events that drive the theatre's visibility, swiping, creator navigation and mute state.
 */
sealed class CreatorBriefsTheatreEvent {
    object TheatreShown : CreatorBriefsTheatreEvent()
    object TheatreHidden : CreatorBriefsTheatreEvent()
    object HideTheatreAnimated : CreatorBriefsTheatreEvent()

    /**
     * Requests enabling or disabling swiping
     */
    data class UpdateSwipeEnabledRequested(val shouldEnable: Boolean) : CreatorBriefsTheatreEvent()

    object ShowNextCreator : CreatorBriefsTheatreEvent()
    object ShowPreviousCreator : CreatorBriefsTheatreEvent()

    /**
     * Requests moving the theatre to the given creator's page
     */
    data class ChangeCreatorRequested(val creatorId: String) : CreatorBriefsTheatreEvent()

    /**
     * Notifies that the mute preference has changed
     */
    data class MutePreferenceUpdated(val mute: Boolean) : CreatorBriefsTheatreEvent()
}

/*
 * Pairs the theatre state before and after a change, for observers.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data.model

data class BriefTheatreStateChangeEvent(val previousState: BriefTheatreState, val newState: BriefTheatreState)

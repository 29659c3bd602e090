/*
 * Names four poll display states, each a singleton object.
 */
package tv.twitch.android.shared.polls.pub

sealed class PollsUIState {
    object HideAll : PollsUIState()
    object HideVoting : PollsUIState()
    object ShowVoting : PollsUIState()
    object ShowBanner : PollsUIState()
}

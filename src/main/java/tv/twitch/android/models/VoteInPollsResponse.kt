/*
 * Poll vote outcome: a stateless Success, or an Error holding its VoteInPollError reason.
 */
package tv.twitch.android.models

sealed class VoteInPollsResponse {
    object Success : VoteInPollsResponse()
    data class Error(val errorCode: VoteInPollError) : VoteInPollsResponse()
}

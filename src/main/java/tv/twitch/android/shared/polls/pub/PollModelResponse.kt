/*
 * Result of loading a poll: Success holds a PollModel and Error holds no data.
 */
package tv.twitch.android.shared.polls.pub

sealed class PollModelResponse {
    class Success(val pollModel: PollModel) : PollModelResponse()
    object Error : PollModelResponse()
}

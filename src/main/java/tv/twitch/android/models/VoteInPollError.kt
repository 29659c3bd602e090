/*
 * Maps each poll-vote failure to the string resource id of its error message.
 */
package tv.twitch.android.models

import tv.twitch.android.core.strings.R

enum class VoteInPollError(val errorMessageResourceId: Int) {
    NO_POLL(
        errorMessageResourceId = R.string.poll_not_found_or_active_error,
    ),
    ALREADY_VOTED(
        errorMessageResourceId = R.string.poll_duplicate_error,
    ),
    INVALID_CHOICE(
        errorMessageResourceId = R.string.poll_invalid_vote_error
    ),
    /**
     * Catch-all that reuses the generic error string rather than a poll-specific one.
     */
    UNKNOWN(
        errorMessageResourceId = R.string.generic_something_went_wrong
    )
}

package tv.twitch.android.models

/**
 * Represents the status of a user display name.
 */
sealed class UserDisplayNameStatus {

    /**
     * Represents data for when a user display name is valid.
     * @param userName The display name of the user.
     */
    data class Valid(val userName: String) : UserDisplayNameStatus()

    /**
     * Represents data for when there is an error with retrieving the user display name.
     * @param userId The id of the user.
     */
    data class Error(val userId: String) : UserDisplayNameStatus()

}

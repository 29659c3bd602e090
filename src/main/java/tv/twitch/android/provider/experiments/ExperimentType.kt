package tv.twitch.android.provider.experiments

import androidx.annotation.Keep

/**
 * Determines the different ways Experiments can be assigned to a user.
 */
@Keep
enum class ExperimentType(val value: String) {

    /**
     * Default method of assignment for experiments that aren't based on user information.
     */
    DEVICE_ID("device_id"),

    /**
     * For experiments based off of the User ID.
     */
    USER_ID("user_id"),

    /**
     * For experiments based off of the Channel ID.
     */
    CHANNEL_ID("channel_id")

}

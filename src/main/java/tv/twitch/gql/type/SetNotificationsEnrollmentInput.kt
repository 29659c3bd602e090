/*
 * Holds the arguments for enrolling a channel; storiesSettingState stays out of the request unless
 * it is given.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class SetNotificationsEnrollmentInput(
    val channelID: String,
    val enrollmentType: EnrollmentType,
    val isEnrolled: Boolean,
    val storiesSettingState: Optional<StoriesChannelNotificationSettingState?> = Optional.Absent
)

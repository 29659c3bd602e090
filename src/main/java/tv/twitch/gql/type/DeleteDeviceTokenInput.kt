/*
 * Input that needs both a device token and a user ID, and neither may be null.
 */
package tv.twitch.gql.type

data class DeleteDeviceTokenInput(
    val deviceToken: String,
    val userID: String
)

package tv.twitch.android.shared.shoutouts.pub

/**
 * Only channel is public; the other fields are private, so equality and copies still include them
 * but callers cannot read them.
 */
data class ShoutoutTargetLoginModel(
    /** The ID of the target user **/
    private val userId: String,
    /** The display name of the target user **/
    private val displayName: String,
    /** The channel info of the target user **/
    val channel: ShoutoutChannelModel,
    /** The profile image URL of the target user **/
    private val profileImageUrl: String?,
    /** The hex color code of the creator, if any **/
    private val creatorColorHex: String?
)

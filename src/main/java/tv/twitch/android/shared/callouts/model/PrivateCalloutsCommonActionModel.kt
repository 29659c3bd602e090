package tv.twitch.android.shared.callouts.model

/**
 * The action of a callout, whatever its source (pub-sub, resub notification, guest star invite,
 * drop-ins). type holds a [tv.twitch.android.shared.callouts.PrivateCalloutsActionType] value or a
 * [tv.twitch.android.shared.callouts.PrivateCalloutsType] value; body is the modal body.
 */
data class PrivateCalloutsCommonActionModel(
    val id: String,
    val type: String,
    val modalId: String = "",
    val body: String? = null,
    val postActionContent: String? = null,
    val chatInputTrayTitle: String = "",
    val chatInputTrayBody: String? = null,
    val ctaButtonTitle: String = ""
)

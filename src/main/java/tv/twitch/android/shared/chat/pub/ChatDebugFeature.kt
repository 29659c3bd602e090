package tv.twitch.android.shared.chat.pub

// Data class used to provide a chat debugging feature both it's display name (featureDisplayName)
// a view id to be clicked (viewId) and a callback to be invoked when clicked (clickListener)
data class ChatDebugFeature(
    val featureDisplayName: String,
    val viewId: Int,
    val clickListener: () -> Unit
)

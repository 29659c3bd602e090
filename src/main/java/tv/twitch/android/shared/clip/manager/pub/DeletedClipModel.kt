package tv.twitch.android.shared.clip.manager.pub

/*
 The ID and slug ID of a clip deleted through the ClipManagerApi.
 */
data class DeletedClipModel(
    val id: String,
    val slug: String
)

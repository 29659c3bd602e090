package tv.twitch.android.models.videos

/**
 * The VODs of one page of a VOD list query, in the order the server sent them.
 */
class VodResponse {
    var vods: List<VodModel> = emptyList()
}

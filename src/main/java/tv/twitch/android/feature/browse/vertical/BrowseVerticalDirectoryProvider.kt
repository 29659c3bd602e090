/*
 * Supplies the directory of one vertical by asking the verticals API for the injected vertical id.
 * The API also receives a callback that picks a nav tag per content node; here it returns the
 * injected nav tag whatever the node type or login state.
 */
package tv.twitch.android.feature.browse.vertical

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.NavTag
import tv.twitch.android.shared.verticals.IVerticalDirectoryProvider
import tv.twitch.android.shared.verticals.pub.ContentNodeType
import tv.twitch.android.shared.verticals.pub.IVerticalsApi
import tv.twitch.android.shared.verticals.pub.VerticalDirectoryResponseModel

class BrowseVerticalDirectoryProvider @Inject constructor(
    private val verticalsApi: IVerticalsApi,
    @Named("verticalId")
    private val verticalId: String,
    @Named("navTag")
    private val navTag: NavTag
) : IVerticalDirectoryProvider {

    /**
     * The key is a constant, so every instance reports the same key whatever its vertical id.
     */
    override val cacheKey: String
        get() = "BrowseVerticalDirectoryProvider"

    override fun provideVerticalDirectorySingle(): Single<VerticalDirectoryResponseModel> {
        return verticalsApi.getVerticalDirectory(verticalId, ::getNavTagForVerticals)
    }

    /**
     * Matches the callback shape the API expects; all three parameters are unused.
     */
    private fun getNavTagForVerticals(contentNodeType: ContentNodeType, isLoggedIn: Boolean, isLoggedOut: Boolean) =
        navTag

    companion object
}

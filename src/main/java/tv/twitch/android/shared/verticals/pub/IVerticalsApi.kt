/*
 * Loads one vertical's directory as a Single; the caller supplies the NavTag factory.
 */
package tv.twitch.android.shared.verticals.pub

import io.reactivex.Single
import tv.twitch.android.models.NavTag

interface IVerticalsApi {
    fun getVerticalDirectory(
        verticalId: String,
        navTagFactory: (ContentNodeType, Boolean, Boolean) -> NavTag,
    ): Single<VerticalDirectoryResponseModel>
}

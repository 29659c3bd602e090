/*
 * Implements IVideoBookmarkApi by sending a CreateVideoBookmark GraphQL mutation through
 * GraphQlService. The mutation response is turned into a CreateVideoBookmarkResponse by the
 * injected parser, and the result is returned as a Single.
 */
package tv.twitch.android.shared.viewer.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium
import tv.twitch.android.shared.video.bookmarks.pub.CreateVideoBookmarkResponse
import tv.twitch.android.shared.video.bookmarks.pub.IVideoBookmarkApi
import tv.twitch.gql.CreateVideoBookmarkMutation
import tv.twitch.gql.type.CreateVideoBookmarkInput

class VideoBookmarkApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val createVideoBookmarkResponseParser: CreateVideoBookmarkResponseParser
) : IVideoBookmarkApi {
    override fun createBookmark(
        channelId: String,
        description: String?,
        note: String?,
        medium: BookmarkMedium
    ): Single<CreateVideoBookmarkResponse> {
        // A null description or note becomes Absent, so the field is omitted rather than sent as
        // null. channelId is always present. The input arguments are positional: description,
        // channel, note, the medium's value, then the platform.
        return graphQlService.singleForMutation(
            CreateVideoBookmarkMutation(
                CreateVideoBookmarkInput(
                    Optional.presentIfNotNull(description),
                    Optional.present(channelId),
                    Optional.presentIfNotNull(note),
                    medium.value,
                    platformToAttribute
                )
            ),
            createVideoBookmarkResponseParser::parseCreateVideoBookmarkResponse
        )
    }

    companion object {
        /**
         * A fixed platform string sent with every bookmark created through this class.
         */
        private const val platformToAttribute = "android"
    }
}

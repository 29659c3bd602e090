/*
 * Input whose three fields default to Optional.Absent, so omitted fields are left out of the
 * request rather than sent as null.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class DeleteClipsInput(
    val broadcastID: Optional<String?> = Optional.Absent,
    val slugs: Optional<List<String>?> = Optional.Absent,
    val videoID: Optional<String?> = Optional.Absent
)

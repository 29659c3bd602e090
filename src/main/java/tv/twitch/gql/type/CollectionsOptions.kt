/*
 * Both fields default to Optional.Absent, which leaves them out, unlike Present(null).
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class CollectionsOptions(
    val includeEmpty: Optional<Boolean?> = Optional.Absent,
    val withVideoID: Optional<String?> = Optional.Absent
)

/*
 * Bundles optional request fields; each defaults to Optional.Absent, so a caller sets only the
 * fields it wants sent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class GameOptions(
		val locale: Optional<String?> = Optional.Absent,
		val recommendationsContext: Optional<RecommendationsContext?> = Optional.Absent,
		val requestID: Optional<String?> = Optional.Absent,
		val sort: Optional<GameSort?> = Optional.Absent,
		val tags: Optional<List<String>?> = Optional.Absent
)

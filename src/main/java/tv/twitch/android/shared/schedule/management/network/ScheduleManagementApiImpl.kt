package tv.twitch.android.shared.schedule.management.network

import com.apollographql.apollo3.api.Optional

/**
 * A null value becomes Absent rather than Present(null), so the field is left out of the request.
 */
private fun <T> tv.twitch.android.util.Optional<T?>.toApolloOptional(): Optional<T> = Optional.presentIfNotNull(get())

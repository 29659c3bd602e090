/*
 * Declares the GraphQL union StreamKeyResult, resolved as either a StreamKey or a StreamKeyError
 * object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class StreamKeyResult {

    companion object {

        val type: UnionType = UnionType("StreamKeyResult", *arrayOf(
                StreamKey.type,
                StreamKeyError.type
        ))
    }
}

/*
 * Holds an Apollo object type descriptor named PageInfo, with no fields set.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PageInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder(
                name = "PageInfo"
                ).build()
    }

}

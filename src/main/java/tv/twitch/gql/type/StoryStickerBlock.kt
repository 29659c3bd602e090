/*
 * Holds only a schema object descriptor for StoryStickerBlock, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoryStickerBlock {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "StoryStickerBlock").build()
    }
}

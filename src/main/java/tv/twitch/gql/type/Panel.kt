/*
 * Holds an Apollo interface type descriptor named Panel, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.InterfaceType

class Panel {
    companion object {
        val type: InterfaceType = InterfaceType.Builder(
                name = "Panel"
                ).build()
    }

}

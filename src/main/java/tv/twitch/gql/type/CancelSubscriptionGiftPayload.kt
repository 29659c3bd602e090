/*
 * Exposes the Apollo ObjectType descriptor named CancelSubscriptionGiftPayload, built once with
 * only a name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CancelSubscriptionGiftPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("CancelSubscriptionGiftPayload").build()
    }
}

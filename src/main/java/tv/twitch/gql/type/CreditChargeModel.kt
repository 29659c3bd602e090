/*
 * Holds the ObjectType descriptor for CreditChargeModel, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreditChargeModel {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreditChargeModel").build()
    }
}

/*
 * Holds only an Apollo ObjectType descriptor named SpendSubscriptionCreditPayload, built once when
 * the companion is initialised.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Payload for SpendSubscriptionCredit
 */
public class SpendSubscriptionCreditPayload {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SpendSubscriptionCreditPayload").build()
  }
}

/*
 * Holds only the Apollo descriptor that names the GraphQL object type
 * SpendSubscriptionCreditError.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

public class SpendSubscriptionCreditError {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SpendSubscriptionCreditError").build()
  }
}

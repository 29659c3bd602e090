/*
 * Publishes one shared Apollo ObjectType descriptor built from the schema name SubscriptionGift.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

public class SubscriptionGift {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SubscriptionGift").build()
  }
}

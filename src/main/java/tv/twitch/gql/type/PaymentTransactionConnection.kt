/*
 * Exposes one shared ObjectType descriptor named PaymentTransactionConnection, built with default
 * settings.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PaymentTransactionConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("PaymentTransactionConnection").build()
  }
}

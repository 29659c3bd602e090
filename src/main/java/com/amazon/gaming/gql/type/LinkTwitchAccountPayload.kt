/*
 * Exposes one ObjectType descriptor naming the GraphQL object type LinkTwitchAccountPayload.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.ObjectType

class LinkTwitchAccountPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "LinkTwitchAccountPayload").build()
  }
}

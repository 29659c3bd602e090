/*
 * Exposes one ObjectType descriptor naming the GraphQL object type LinkTwitchAccountError.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.ObjectType

class LinkTwitchAccountError {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "LinkTwitchAccountError").build()
  }
}

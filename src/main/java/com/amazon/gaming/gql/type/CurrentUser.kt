/*
 * Exposes one ObjectType descriptor naming the GraphQL object type CurrentUser.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.ObjectType

class CurrentUser {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CurrentUser").build()
  }
}

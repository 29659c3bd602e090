package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *  A token of encoded text.
 */
class TextToken {
  /**
   * TextToken is one of the TitleTokenNode union members, alongside DateToken and IntegerToken.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("TextToken").build()
  }
}

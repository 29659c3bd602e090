package tv.twitch.gql.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Next-gen base interface for a drop campaign.
 */
public class DropType {
  /**
   * This is built as an interface type, so object types such as EventBasedDrop can list it among
   * their interfaces.
   */
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("DropType").build()
  }
}

package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Error object that returns information about why a StartAd request failed.
 */
public class StartAdError {
  /**
   * Names "StartAdError" for matching the failure object of a StartAd request.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("StartAdError").build()
  }
}

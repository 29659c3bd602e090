/*
 * Joins subscription info and following status into one pair, subscription info first, which is
 * the input shape ChannelEmoteCardStatusHandler destructures.
 */
package tv.twitch.android.shared.chat.emotecard

internal object SubscriptionFollowingPairFactory : Function2<EmoteCardPresenter.SubscriptionInfo, FollowingStatus, Pair<EmoteCardPresenter.SubscriptionInfo, FollowingStatus>> {
  override fun invoke(subscriptionInfo: EmoteCardPresenter.SubscriptionInfo, followingStatus: FollowingStatus): kotlin.Pair<EmoteCardPresenter.SubscriptionInfo, FollowingStatus> {
      return subscriptionInfo to followingStatus
  }
}

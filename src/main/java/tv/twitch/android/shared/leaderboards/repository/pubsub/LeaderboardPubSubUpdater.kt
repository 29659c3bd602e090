/*
 * Turns pub-sub ranking events for one leaderboard into complete, ordered ranking updates.
 * observeEventsForLeaderboard subscribes to the leaderboard's topic and pairs each event with the
 * ranking held in the latest Loaded data state. It drops the event when no such ranking exists.
 * normalizePubSubRanking then reuses users already known from that ranking, looks up names for the
 * remaining user ids through the user API, and emits the merged list sorted by rank together with
 * the selected entry's new rank.
 */
package tv.twitch.android.shared.leaderboards.repository.pubsub

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubResourceTopic
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.models.leaderboard.ChannelLeaderboardRank
import tv.twitch.android.models.leaderboard.ChannelLeaderboardUser
import tv.twitch.android.shared.leaderboards.model.LeaderboardPubSubRankingUpdate
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataState
import tv.twitch.android.shared.user.pub.ICoreUserApi
import tv.twitch.android.util.async

class LeaderboardPubSubUpdater @Inject constructor(
  private val pubSubController: PubSubController,
  private val userApi: ICoreUserApi,
  @param:Named("mainThreadScheduler") private val mainThreadScheduler: Scheduler,
) {

  fun observeEventsForLeaderboard(
    leaderboardId: String,
    dataStateObserver: Flowable<LeaderboardsDataState>
  ): Flowable<LeaderboardPubSubRankingUpdate> {
    // withLatestFrom emits nothing until dataStateObserver has emitted once, so events before that
    // are lost. switchMapSingle cancels a pending user lookup when a newer event arrives.
    return pubSubController.subscribeToTopic(
      constructPubSubTopic(leaderboardId),
      LeaderboardPubSubUpdate::class.java
    )
      .withLatestFrom(dataStateObserver) { pubSubUpdate, currentState ->
        pubSubUpdate to (currentState as? LeaderboardsDataState.Loaded)
          ?.channelLeaderboards
          ?.getLeaderboardById(leaderboardId)
          ?.ranking
      }
      .switchMapMaybe { (pubSubUpdate, latestExistingRanking) ->
        if (latestExistingRanking != null) {
          Maybe.just(pubSubUpdate to latestExistingRanking)
        } else {
          // Skips the event while the state is not Loaded or the leaderboard id is absent from it.
          Maybe.empty()
        }
      }
      .subscribeOn(mainThreadScheduler)
      .switchMapSingle { (pubSubUpdate, latestExistingRanking) ->
        normalizePubSubRanking(pubSubUpdate, latestExistingRanking)
      }
  }

  // Topic id is the leaderboard id without its last "-" suffix
  private fun constructPubSubTopic(leaderboardId: String): PubSubResourceTopic {
    // For example "a-b-7" gives "a-b"; an id with no "-" is used whole.
    return PubSubTopic.LEADERBOARD_EVENTS.forLeaderboardId(leaderboardId.substringBeforeLast("-"))
  }

  private fun normalizePubSubRanking(
    update: LeaderboardPubSubUpdate,
    latestExistingRanking: List<ChannelLeaderboardRank>
  ): Single<LeaderboardPubSubRankingUpdate> {
    val selectedRanking = update.entryContext.entry
    val displayName = update.event.metadata?.get("display_name")

    // Pairs each entry with a match, tried in order: the previous rank with the same user id, then
    // a rank built from the metadata display_name, but only for the selected entry; otherwise
    // null.
    val matchState = update.currentRanking.map { entry ->
      entry to (
          latestExistingRanking.firstOrNull { existingRanking ->
            existingRanking.user.id == entry.userId
          } ?: displayName?.takeIf { entry.userId == selectedRanking.userId }
            ?.let { displayNameFromMetadata ->
              entry.normalize(displayNameFromMetadata)
            }
          )
    }

    val matchedRankings = matchState.filter { (_, user) ->
      user != null
    }
    val unmatchedRankings = matchState.filter { (_, user) ->
      user == null
    }

    // Keeps the known user but takes rank and score from the event.
    val result = matchedRankings.map { (entry, user) ->
      user!!.copy(
        rank = entry.rank,
        score = entry.score
      )
    }

    // The API is called only when some ids are unmatched. Ids are compared as strings, and entries
    // the API does not return are dropped from the result.
    val mergeUsersWithPreviousRanking: Single<List<ChannelLeaderboardRank>> =
      unmatchedRankings.map { it.first.userId }
        .takeIf { it.isNotEmpty() }
        ?.let { userIds ->
          userApi.getUsersByIds(userIds)
            .async()
            .map { userModels ->
              result + unmatchedRankings.mapNotNull { (entry, _) ->
                val matchedUser = userModels.find { it.id.toString() == entry.userId }
                matchedUser?.let { entry.normalize(it.displayName) }
              }
            }
        }
        ?: Single.just(result)

    // For example, ranks 3, 1, 2 come out as 1, 2, 3. updatedRank is null if the selected user did
    // not survive matching.
    return mergeUsersWithPreviousRanking.map { leaderBoardRanks ->
      val orderedRanking = leaderBoardRanks
        .sortedBy { it.rank }

      LeaderboardPubSubRankingUpdate(
        ranking = orderedRanking,
        updatedRank = leaderBoardRanks.find { it.user.id == selectedRanking.userId }
      )
    }
  }

  private fun LeaderboardPubSubEntry.normalize(displayName: String): ChannelLeaderboardRank {
    return ChannelLeaderboardRank(
      rank = this.rank,
      score = this.score,
      user = ChannelLeaderboardUser(
        id = this.userId,
        displayName = displayName
      )
    )
  }

  companion object
}

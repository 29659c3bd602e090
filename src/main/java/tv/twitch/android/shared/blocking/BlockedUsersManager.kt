/*
 * Keeps an in-memory set of the ids the signed-in user has blocked. The first read through
 * isUserBlocked or getBlockedIds while signed in starts a one-off query for the server's list.
 * Reads made before that query returns see only what the set already holds. blockUser and
 * unblockUser send their mutation and, on success, add or remove the id the server returns.
 */
package tv.twitch.android.shared.blocking

import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.blocking.pub.BlockContext
import tv.twitch.gql.BlockUserMutation
import tv.twitch.gql.GetBlockedUsersQuery
import tv.twitch.gql.UnblockUserMutation
import tv.twitch.gql.type.BlockUserInput
import tv.twitch.gql.type.UnblockUserInput

/**
 * The ids of the users the signed-in user blocked: loaded from the server once signed in, and
 * kept current by the block and unblock requests made through here.
 */
@Singleton
class BlockedUsersManager @Inject constructor(
    private val graphQlService: GraphQlService,
    private val accountManager: TwitchAccountManager,
) {
    /**
     * Wrapped by Collections.synchronizedSet, so single add, remove and contains calls do not
     * interleave; getBlockedIds hands out a copy, never this set.
     */
    private val blockedIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    private var hasFetchedBlockedIds = false

    fun isUserBlocked(userId: String?): Boolean {
        fetchBlockedIdsIfNeeded()
        // A null id is never reported as blocked, and while the first query is pending the answer
        // can be false for a blocked user.
        return userId != null && blockedIds.contains(userId)
    }

    fun getBlockedIds(): Set<String> {
        fetchBlockedIdsIfNeeded()
        return blockedIds.toSet()
    }

    fun blockUser(reason: String?, targetUserId: String, blockContext: BlockContext): Completable {
        val input = BlockUserInput(
            reason = Optional.presentIfNotNull(reason),
            sourceContext = Optional.Present(blockContext.toGqlBlockContext()),
            targetUserID = targetUserId
        )
        // The id added comes from the server's response, not from targetUserId.
        return graphQlService.singleForMutation(BlockUserMutation(input), transformer = { it.blockUser?.targetUser?.id })
            .doOnSuccess { blockedIds.add(it) }
            .ignoreElement()
    }

    fun unblockUser(targetUserId: String): Completable {
        return graphQlService.singleForMutation(UnblockUserMutation(UnblockUserInput(targetUserId)), transformer = { it.unblockUser?.targetUser?.id })
            .doOnSuccess { blockedIds.remove(it) }
            .ignoreElement()
    }

    private fun fetchBlockedIdsIfNeeded() {
        // While signed out nothing is fetched and the flag stays false, so the first read after
        // signing in starts the query.
        if (hasFetchedBlockedIds || !accountManager.isLoggedIn) {
            return
        }
        // Set before the query is sent, so reads made while it runs start no second one; the error
        // handler clears it so the next read retries.
        hasFetchedBlockedIds = true
        graphQlService.singleForQuery(GetBlockedUsersQuery(), transformer = { data ->
            data.currentUser?.blockedUsers?.mapNotNull { it?.id }
        }).subscribe({ blockedIds.addAll(it) }, { hasFetchedBlockedIds = false })
    }

    private fun BlockContext.toGqlBlockContext(): tv.twitch.gql.type.BlockContext = when (this) {
        BlockContext.CHAT -> tv.twitch.gql.type.BlockContext.CHAT
        BlockContext.FEED -> tv.twitch.gql.type.BlockContext.FEED
        BlockContext.WHISPER -> tv.twitch.gql.type.BlockContext.WHISPER
        BlockContext.UNKNOWN -> tv.twitch.gql.type.BlockContext.UNKNOWN__
    }
}

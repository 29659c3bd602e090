/*
 * Implements DropsInventoryProvider with fixed, locally built drop data, so drops screens can run
 * without network calls. Campaigns and their time-based drops are built once per instance from
 * date ranges computed at construction. Reward drops are generated anew on each call with random
 * ids and a random number. Most methods wrap a prebuilt model in Single.just or Flowable.just, and
 * only claimDrop adds a delay. The drop generators read dateRange and futureDateRange during
 * property initialization, so those two fields must stay declared above the campaign fields that
 * call the generators.
 */
package tv.twitch.android.shared.drops.network.inventory

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random
import tv.twitch.android.shared.drops.model.DropsClaim
import tv.twitch.android.shared.drops.pub.DropClaimResponse
import tv.twitch.android.shared.drops.pub.DropClaimStatus
import tv.twitch.android.shared.drops.pub.models.DropRewardModel
import tv.twitch.android.shared.drops.pub.models.DropSession
import tv.twitch.android.shared.drops.pub.models.DropsCampaignStatus
import tv.twitch.android.shared.drops.pub.models.GameMappedCampaignModel
import tv.twitch.android.shared.drops.pub.models.TimeBasedDropModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.util.DateRangeUtil

/**
 * Watch-time drops require 100 minutes, so this value marks one as complete. Passed as progress,
 * it also sets hasPrecondition in the generators.
 */
private const val DROP_PROGRESS_COMPLETE = 100

/**
 * Passed to getDateRangeIncludingToday to build dateRange, which the current campaigns and drops
 * use for their start and end.
 */
private const val DAYS_BEFORE_TODAY_IN_CAMPAIGN = 2
/**
 * Passed to getNextDateRange, starting from dateRange's end date, to build futureDateRange for
 * blocked drops.
 */
private const val DAYS_AFTER_TODAY_IN_CAMPAIGN = 10
/**
 * Subscription count that every sub-based drop requires, and that a claimed sub drop has already
 * reached.
 */
private const val FIVE_DROPS = 5

// DropsInventoryApi Debug Mode implementation providing fake models for testing
class DebugDropsInventoryProvider @Inject constructor(dateRangeUtil: DateRangeUtil) :
    DropsInventoryProvider {

    private val dateRange =
        dateRangeUtil.getDateRangeIncludingToday(DAYS_BEFORE_TODAY_IN_CAMPAIGN)
    private val futureDateRange =
        dateRangeUtil.getNextDateRange(dateRange.endDate, DAYS_AFTER_TODAY_IN_CAMPAIGN)

    private val boxArtUrl =
        "https://static-cdn.jtvnw.net/ttv-boxart/Twitch%20Drops%20Demo-285x380.jpg"
    private val bestImageUrl =
        "https://static-cdn.jtvnw.net/emoticons/v1/300787777_SG/3.0"
    private val anotherImageUrl =
        "https://static-cdn.jtvnw.net/emoticons/v1/300091507_SG/3.0"
    private val thirdImageUrl =
        "https://static-cdn.jtvnw.net/emoticons/v1/301658500_SG/3.0"

    /**
     * Active campaign with a connected account. Its time drops cover complete, partial, unstarted
     * and blocked states. It is returned by getUserDropCampaign, getViewerDropCampaigns and the
     * combined call, and it is wrapped in gameMapped1.
     */
    private val campaignActive1 = UserDropCampaignModel(
        id = UUID.randomUUID().toString(),
        name = "Overhyped Battle Royale",
        gameId = "id-0",
        gameName = "Hyper Scape",
        boxArtUrl = boxArtUrl,
        ownerName = "Ubisoft",
        imageUrl = bestImageUrl,
        connectionUrl = "https://www.example.com",
        detailsUrl = "",
        startAt = dateRange.startDate,
        endAt = dateRange.endDate,
        isAccountConnected = true,
        timeBasedDrops = listOf(
            generateInProgressDrop(progress = DROP_PROGRESS_COMPLETE),
            generateInProgressDrop(progress = 68),
            generateInProgressDrop(progress = 0),
            generateBlockedDrop(isClaimed = false)
        ),
        eventBasedDrops = listOf(),
        manualTriggerDrops = listOf(),
        status = DropsCampaignStatus.ACTIVE,
        isPermanentlyDismissible = false
    )

    /**
     * Key under which getGameMappedCampaigns returns gameMapped1, formed from the campaign's game
     * id and status.
     */
    private var gameMappedKey = "id-0-Active"
    /**
     * Groups campaignActive1 under its game, copying the campaign's game fields and using
     * dateRange for the group's start and end.
     */
    private val gameMapped1 = GameMappedCampaignModel(
        campaignActive1.gameId,
        campaignActive1.gameName,
        campaignActive1.boxArtUrl,
        campaignActive1.ownerName,
        dateRange.startDate,
        DropsCampaignStatus.ACTIVE,
        dateRange.endDate,
        mutableListOf(campaignActive1)
    )

    /**
     * Upcoming campaign with no drops of any kind; it appears only in getViewerDropCampaigns.
     */
    private val campaignUpcoming1 = UserDropCampaignModel(
        id = UUID.randomUUID().toString(),
        name = "Best Indie Title",
        gameId = "id-1",
        gameName = "Hollow Knight: Silksong",
        boxArtUrl = boxArtUrl,
        ownerName = "Team Cherry",
        imageUrl = thirdImageUrl,
        connectionUrl = "",
        detailsUrl = "",
        startAt = dateRange.startDate,
        endAt = dateRange.endDate,
        isAccountConnected = true,
        timeBasedDrops = listOf(),
        eventBasedDrops = listOf(),
        manualTriggerDrops = listOf(),
        status = DropsCampaignStatus.UPCOMING,
        isPermanentlyDismissible = false
    )

    /**
     * Active campaign without a connected account that mixes watch-time and sub-count drops in
     * claimed, complete, partial and blocked states. It is used only by the combined inventory
     * call. progress 5 on a sub drop reaches the 5-sub requirement, while 3 leaves it partial.
     */
    private val campaignActive2 = UserDropCampaignModel(
        id = UUID.randomUUID().toString(),
        name = "Dead Esports Game",
        gameId = "id-4",
        gameName = "Starcraft",
        boxArtUrl = boxArtUrl,
        ownerName = "Blizzard",
        imageUrl = anotherImageUrl,
        connectionUrl = "https://www.example.com",
        detailsUrl = "",
        startAt = dateRange.startDate,
        endAt = dateRange.endDate,
        isAccountConnected = false,
        timeBasedDrops = listOf(
            generateClaimedInProgressDrop(),
            generateInProgressDrop(progress = 100),
            generateInProgressDrop(progress = 50),
            generateClaimedInProgressSubDrop(),
            generateInProgressSubDrop(progress = 5),
            generateInProgressSubDrop(progress = 3),
            generateBlockedDrop(isClaimed = false),
            generateBlockedDrop(isClaimed = true)
        ),
        eventBasedDrops = listOf(),
        manualTriggerDrops = listOf(),
        status = DropsCampaignStatus.ACTIVE,
        isPermanentlyDismissible = false
    )

    /**
     * Starts in futureDateRange with 0 of 100 minutes watched and no dropInstanceId. The name
     * takes the first six characters of the random UUID so entries can be told apart.
     */
    private fun generateBlockedDrop(isClaimed: Boolean): TimeBasedDropModel {
        val id = UUID.randomUUID().toString()
        return TimeBasedDropModel(
            id = id,
            name = "Blocked drop ${id.substring(0, 6)}",
            startAt = futureDateRange.startDate,
            endAt = futureDateRange.endDate,
            minutesRequired = 100,
            minutesWatched = 0,
            requiredDropsSubs = 0,
            currentDropsSubs = 0,
            isClaimed = isClaimed,
            dropInstanceId = null,
            benefits = listOf(),
            hasPrecondition = false,
            hasMetPreconditions = true
        )
    }

    /**
     * Watch-time drop at 100 of 100 minutes, already claimed, with its dropInstanceId set to its
     * own id.
     */
    private fun generateClaimedInProgressDrop(): TimeBasedDropModel {
        val id = UUID.randomUUID().toString()
        return TimeBasedDropModel(
            id = id,
            name = "Claimed drop ${id.substring(0, 6)}",
            startAt = dateRange.startDate,
            endAt = dateRange.endDate,
            minutesRequired = 100,
            minutesWatched = 100,
            requiredDropsSubs = 0,
            currentDropsSubs = 0,
            isClaimed = true,
            dropInstanceId = id,
            benefits = listOf(),
            hasPrecondition = true,
            hasMetPreconditions = true
        )
    }

    /**
     * Sub-count counterpart of the claimed drop: it needs no minutes and has 5 of 5 subs.
     */
    private fun generateClaimedInProgressSubDrop(): TimeBasedDropModel {
        val id = UUID.randomUUID().toString()
        return TimeBasedDropModel(
            id = id,
            name = "Claimed drop ${id.substring(0, 6)}",
            startAt = dateRange.startDate,
            endAt = dateRange.endDate,
            minutesRequired = 0,
            minutesWatched = 0,
            requiredDropsSubs = FIVE_DROPS,
            currentDropsSubs = FIVE_DROPS,
            isClaimed = true,
            dropInstanceId = id,
            benefits = listOf(),
            hasPrecondition = true,
            hasMetPreconditions = true
        )
    }

    /**
     * progress is used as minutes out of 100, so 68 gives 68 minutes watched. Only progress 100
     * sets hasPrecondition. endAt is the moment the drop is built rather than dateRange's end.
     */
    private fun generateInProgressDrop(progress: Int): TimeBasedDropModel {
        val id = UUID.randomUUID().toString()
        return TimeBasedDropModel(
            id = id,
            name = "Generic drop ${id.substring(0, 6)}",
            startAt = dateRange.startDate,
            endAt = Date(),
            minutesRequired = 100,
            minutesWatched = progress,
            requiredDropsSubs = 0,
            currentDropsSubs = 0,
            isClaimed = false,
            dropInstanceId = null,
            benefits = listOf(),
            hasPrecondition = progress == DROP_PROGRESS_COMPLETE,
            hasMetPreconditions = true
        )
    }

    /**
     * progress sets currentDropsSubs out of FIVE_DROPS, so 3 gives 3 of 5 subs. hasPrecondition
     * compares progress with DROP_PROGRESS_COMPLETE (100), so it stays false for any count up to
     * 5.
     */
    private fun generateInProgressSubDrop(progress: Int): TimeBasedDropModel {
        val id = UUID.randomUUID().toString()
        return TimeBasedDropModel(
            id = id,
            name = "Generic drop ${id.substring(0, 6)}",
            startAt = dateRange.startDate,
            endAt = Date(),
            minutesRequired = 0,
            minutesWatched = 0,
            requiredDropsSubs = FIVE_DROPS,
            currentDropsSubs = progress,
            isClaimed = false,
            dropInstanceId = null,
            benefits = listOf(),
            hasPrecondition = progress == DROP_PROGRESS_COMPLETE,
            hasMetPreconditions = true
        )
    }

    /**
     * Emits one claim with placeholder fields for the given user and then completes.
     */
    override fun subscribeToClaimUpdates(userId: Int): Flowable<DropsClaim> {
        return Flowable.just(DropsClaim("fake", "fake", userId))
    }

    /**
     * Reports success after one second whatever id is passed. RxJava's delay uses the computation
     * scheduler by default, so the result arrives off the calling thread.
     */
    override fun claimDrop(id: String): Single<DropClaimResponse> {
        return Single.just(DropClaimResponse("dropId", DropClaimStatus.CLAIM_SUCCESS, false))
            .delay(1L, TimeUnit.SECONDS)
    }

    /**
     * Returns the same active session with fixed values for any userId.
     */
    override fun getCurrentDropSession(userId: String): Single<DropSession> {
        return Single.just(DropSession.Active("9001", "fakeid", "fakename"))
    }

    /**
     * Ignores id and always returns campaignActive1.
     */
    override fun getUserDropCampaign(id: String): Single<UserDropCampaignModel> {
        return Single.just(campaignActive1)
    }

    /**
     * The sixth argument is a random value from 1 through 69, since nextInt excludes its upper
     * bound. isInCampaign is passed through unchanged.
     */
    private fun generateRewardDrop(isInCampaign: Boolean): DropRewardModel {
        val id = UUID.randomUUID().toString()
        return DropRewardModel(
            "Generic drop ${id.substring(0, 6)}",
            id,
            "NotaReal Game",
            thirdImageUrl,
            dateRange.startDate,
            Random.nextInt(1, 70),
            isInCampaign,
            "https://www.example.com"
        )
    }

    /**
     * Builds a new single-entry map on each call, but the campaign list inside gameMapped1 is the
     * same mutable list every time.
     */
    override fun getGameMappedCampaigns(): Single<Map<String, GameMappedCampaignModel>> {
        return Single.just(mutableMapOf(gameMappedKey to gameMapped1))
    }

    override fun getViewerDropCampaigns(
        limit: Int,
    ): Single<List<UserDropCampaignModel>> {
        // limit is ignored, and the result is always the active and upcoming campaigns.
        return Single.just(listOf(campaignActive1, campaignUpcoming1))
    }

    override fun getCombinedInventoryAndInProgressCampaigns():
        Single<Pair<List<DropRewardModel>, List<UserDropCampaignModel>>> {
            // Pairs three freshly generated reward drops, two in a campaign and one not, with both
            // active campaigns.
            return Single.just(
                Pair(
                    listOf(
                        generateRewardDrop(true),
                        generateRewardDrop(false),
                        generateRewardDrop(true)
                    ),
                    listOf(campaignActive1, campaignActive2)
                )
            )
    }
}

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
 * Progress equal to this value marks a drop as complete and gives it a precondition in the
 * generators below.
 */
private const val DROP_PROGRESS_COMPLETE = 100

/**
 * The fake campaign window spans this many days before today plus today itself.
 */
private const val DAYS_BEFORE_TODAY_IN_CAMPAIGN = 2
/**
 * Blocked drops use a range starting after the campaign window ends, so they are never inside the
 * active period.
 */
private const val DAYS_AFTER_TODAY_IN_CAMPAIGN = 10
/**
 * Subscription drops require this many subs; the claimed sub drop starts already at that count.
 */
private const val FIVE_DROPS = 5

// DropsInventoryApi Debug Mode implementation providing fake models for testing
class DebugDropsInventoryProvider @Inject constructor(dateRangeUtil: DateRangeUtil) :
    DropsInventoryProvider {

    /**
     * Evaluated once at construction, so all fake campaigns share the same dates for the lifetime
     * of this instance.
     */
    private val dateRange =
        dateRangeUtil.getDateRangeIncludingToday(DAYS_BEFORE_TODAY_IN_CAMPAIGN)
    /**
     * Declared after dateRange because it reads dateRange.endDate during initialization;
     * reordering would read an uninitialized value.
     */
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
     * Property initializers run top to bottom, so the generate helpers called here rely on
     * dateRange and futureDateRange being declared above.
     */
    private val campaignActive1 = UserDropCampaignModel(
        id = UUID.randomUUID().toString(),
        name = "Overhyped Battle Royale",
        gameId = "id-0",
        gameTitle = "Hyper Scape",
        boxArtUrl = boxArtUrl,
        gameOwnerName = "Ubisoft",
        imageUrl = bestImageUrl,
        clickThroughUrl = "https://www.example.com",
        detailsUrl = "",
        startDateTime = dateRange.startDate,
        endDateTime = dateRange.endDate,
        isConnectStatusEligible = true,
        timeBasedDrops = listOf(
            generateInProgressDrop(progress = DROP_PROGRESS_COMPLETE),
            generateInProgressDrop(progress = 68),
            generateInProgressDrop(progress = 0),
            generateBlockedDrop(isClaimed = false)
        ),
        channels = listOf(),
        unclaimedDropInstances = listOf(),
        campaignStatus = DropsCampaignStatus.ACTIVE,
        isClaimedInAggregate = false
    )

    /**
     * This key is what getGameMappedCampaigns returns gameMapped1 under.
     */
    private var gameMappedKey = "id-0-Active"
    /**
     * Wraps campaignActive1 so the game-mapped view and the campaign list show the same object.
     */
    private val gameMapped1 = GameMappedCampaignModel(
        campaignActive1.gameId,
        campaignActive1.gameTitle,
        campaignActive1.boxArtUrl,
        campaignActive1.gameOwnerName,
        dateRange.startDate,
        DropsCampaignStatus.ACTIVE,
        dateRange.endDate,
        mutableListOf(campaignActive1)
    )

    /**
     * Marked UPCOMING but uses the current date window and has no drops, exercising the empty drop
     * list case.
     */
    private val campaignUpcoming1 = UserDropCampaignModel(
        id = UUID.randomUUID().toString(),
        name = "Best Indie Title",
        gameId = "id-1",
        gameTitle = "Hollow Knight: Silksong",
        boxArtUrl = boxArtUrl,
        gameOwnerName = "Team Cherry",
        imageUrl = thirdImageUrl,
        clickThroughUrl = "",
        detailsUrl = "",
        startDateTime = dateRange.startDate,
        endDateTime = dateRange.endDate,
        isConnectStatusEligible = true,
        timeBasedDrops = listOf(),
        channels = listOf(),
        unclaimedDropInstances = listOf(),
        campaignStatus = DropsCampaignStatus.UPCOMING,
        isClaimedInAggregate = false
    )

    /**
     * Covers watch-time and subscription drops, claimed and unclaimed, and blocked drops, with
     * connect status not eligible.
     */
    private val campaignActive2 = UserDropCampaignModel(
        id = UUID.randomUUID().toString(),
        name = "Dead Esports Game",
        gameId = "id-4",
        gameTitle = "Starcraft",
        boxArtUrl = boxArtUrl,
        gameOwnerName = "Blizzard",
        imageUrl = anotherImageUrl,
        clickThroughUrl = "https://www.example.com",
        detailsUrl = "",
        startDateTime = dateRange.startDate,
        endDateTime = dateRange.endDate,
        isConnectStatusEligible = false,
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
        channels = listOf(),
        unclaimedDropInstances = listOf(),
        campaignStatus = DropsCampaignStatus.ACTIVE,
        isClaimedInAggregate = false
    )

    /**
     * Starts in the future window with zero minutes watched and is never claimable.
     */
    private fun generateBlockedDrop(isClaimed: Boolean): TimeBasedDropModel {
        val id = UUID.randomUUID().toString()
        return TimeBasedDropModel(
            id = id,
            name = "Blocked drop ${id.substring(0, 6)}",
            startDateTime = futureDateRange.startDate,
            endDateTime = futureDateRange.endDate,
            requiredMinutesWatched = 100,
            currentMinutesWatched = 0,
            requiredSubsToAccess = 0,
            currentMinutesWatchedForAccessRequirement = 0,
            isClaimed = isClaimed,
            isClaimable = false,
            isClaimedInAggregate = true,
            benefits = listOf(),
            preCondition = null
        )
    }

    /**
     * Fully watched (100 of 100 minutes) and already claimed.
     */
    private fun generateClaimedInProgressDrop(): TimeBasedDropModel {
        val id = UUID.randomUUID().toString()
        return TimeBasedDropModel(
            id = id,
            name = "Claimed drop ${id.substring(0, 6)}",
            startDateTime = dateRange.startDate,
            endDateTime = dateRange.endDate,
            requiredMinutesWatched = 100,
            currentMinutesWatched = 100,
            requiredSubsToAccess = 0,
            currentMinutesWatchedForAccessRequirement = 0,
            isClaimed = true,
            isClaimable = true,
            isClaimedInAggregate = true,
            benefits = listOf(),
            preCondition = "zzz"
        )
    }

    /**
     * Both sub requirement and current count are FIVE_DROPS, so the access requirement is met with
     * no watch minutes.
     */
    private fun generateClaimedInProgressSubDrop(): TimeBasedDropModel {
        val id = UUID.randomUUID().toString()
        return TimeBasedDropModel(
            id = id,
            name = "Claimed drop ${id.substring(0, 6)}",
            startDateTime = dateRange.startDate,
            endDateTime = dateRange.endDate,
            requiredMinutesWatched = 0,
            currentMinutesWatched = 0,
            requiredSubsToAccess = FIVE_DROPS,
            currentMinutesWatchedForAccessRequirement = FIVE_DROPS,
            isClaimed = true,
            isClaimable = true,
            isClaimedInAggregate = true,
            benefits = listOf(),
            preCondition = "zzz"
        )
    }

    /**
     * progress is minutes watched out of 100, so 68 shows as 68 percent; ending at Date() puts the
     * end at construction time.
     */
    private fun generateInProgressDrop(progress: Int): TimeBasedDropModel {
        val id = UUID.randomUUID().toString()
        return TimeBasedDropModel(
            id = id,
            name = "Generic drop ${id.substring(0, 6)}",
            startDateTime = dateRange.startDate,
            endDateTime = Date(),
            requiredMinutesWatched = 100,
            currentMinutesWatched = progress,
            requiredSubsToAccess = 0,
            currentMinutesWatchedForAccessRequirement = 0,
            isClaimed = true,
            isClaimable = false,
            isClaimedInAggregate = false,
            benefits = listOf(),
            preCondition = if (progress == DROP_PROGRESS_COMPLETE) { "xyz" } else { null }
        )
    }

    /**
     * progress counts toward FIVE_DROPS subs, but the precondition only triggers at 100, which
     * these sample values never reach.
     */
    private fun generateInProgressSubDrop(progress: Int): TimeBasedDropModel {
        val id = UUID.randomUUID().toString()
        return TimeBasedDropModel(
            id = id,
            name = "Generic drop ${id.substring(0, 6)}",
            startDateTime = dateRange.startDate,
            endDateTime = Date(),
            requiredMinutesWatched = 0,
            currentMinutesWatched = 0,
            requiredSubsToAccess = FIVE_DROPS,
            currentMinutesWatchedForAccessRequirement = progress,
            isClaimed = true,
            isClaimable = false,
            isClaimedInAggregate = false,
            benefits = listOf(),
            preCondition = if (progress == DROP_PROGRESS_COMPLETE) {
                "xyz"
            } else {
                null
            }
        )
    }

    /**
     * Emits a single fake claim for the given user and then completes.
     */
    override fun subscribeToClaimUpdates(userId: Int): Flowable<DropsClaim> {
        return Flowable.just(DropsClaim("fake", "fake", userId))
    }

    /**
     * The one-second delay simulates network latency so loading states are visible; the id
     * argument is ignored.
     */
    override fun claimDrop(id: String): Single<DropClaimResponse> {
        return Single.just(DropClaimResponse("dropId", DropClaimStatus.CLAIM_SUCCESS, false))
            .delay(1L, TimeUnit.SECONDS)
    }

    override fun getCurrentDropSession(userId: String): Single<DropSession> {
        return Single.just(DropSession.Active("9001", "fakeid", "fakename"))
    }

    /**
     * Returns campaignActive1 for any id.
     */
    override fun getUserDropCampaign(id: String): Single<UserDropCampaignModel> {
        return Single.just(campaignActive1)
    }

    /**
     * Minutes value is random in 1 to 69 since the upper bound of Random.nextInt is exclusive.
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

    override fun getGameMappedCampaigns(): Single<MutableMap<String, GameMappedCampaignModel>> {
        return Single.just(mutableMapOf(gameMappedKey to gameMapped1))
    }

    /**
     * limit is ignored; both fake campaigns are always returned.
     */
    override fun getViewerDropCampaigns(
        limit: Int,
    ): Single<List<UserDropCampaignModel>> {
        return Single.just(listOf(campaignActive1, campaignUpcoming1))
    }

    override fun getCombinedInventoryAndInProgressCampaigns():
        Single<Pair<List<DropRewardModel>, List<UserDropCampaignModel>>> {
            // New reward drops with fresh UUIDs are generated per call, while the campaigns are
            // the same shared instances.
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

/*
 * Reads channel chat information over GraphQL: rules, the current chatter list, the creator color,
 * and the restrictions that apply to the current viewer. Each public method runs one query and
 * maps the response in a lambda. getChatRestrictions alone delegates to a chain of private
 * parsers: parseChatRestrictions builds the model, parseRestrictionReason filters the viewer's
 * reasons, and parseVerificationOptions calls parseVerificationMode once for email and once for
 * phone. The chatters and restrictions queries force a refresh, while the rules and creator color
 * queries pass no refresh flag.
 */
package tv.twitch.android.shared.chat.network.info

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.chat.ChatRestrictionModel
import tv.twitch.android.models.chat.ChatRestrictionReason
import tv.twitch.android.models.chat.ChatVerificationOptions
import tv.twitch.android.models.chat.Chatters
import tv.twitch.android.models.chat.RestrictionModes
import tv.twitch.android.models.chat.VerificationMode
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.ChatInfoApi
import tv.twitch.android.shared.chat.pub.rules.ChatRulesModel
import tv.twitch.android.util.Optional
import tv.twitch.gql.ChatRestrictionsFromIdQuery
import tv.twitch.gql.ChatRulesQuery
import tv.twitch.gql.ChattersQuery
import tv.twitch.gql.UserCreatorColorQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PartialVerificationConfigFragment
import tv.twitch.gql.type.ChatRestrictedReason
import tv.twitch.gql.type.ChatVerificationMode
import com.apollographql.apollo3.api.Optional as GqlOptional

class ChatInfoApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : ChatInfoApi {

    /** A channel that is not found fails the Single. */
    override fun getChatRules(channelId: String): Single<ChatRulesModel> {
        // Missing rules and a missing profile image become empty values, so only a missing user
        // yields no model.
        return graphQlService.singleForQuery(ChatRulesQuery(channelId), { data ->
            data.user?.let { user ->
                ChatRulesModel(
                    id = user.id,
                    rules = user.chatSettings?.rules.orEmpty(),
                    channelName = user.displayName,
                    channelIconUrl = user.profileImageURL.orEmpty()
                )
            }
        })
    }

    /** Always fetched from the network: the list changes as people join and leave. */
    override fun getChatters(channelLogin: String): Single<Chatters> {
        // Each role list keeps logins only. The count comes straight from the response, not from
        // the sizes of the lists.
        return graphQlService.singleForQuery(ChattersQuery(channelLogin), { data ->
            data.channel?.chatters?.let { chatters ->
                Chatters(
                    broadcasters = chatters.broadcasters.map { it.login },
                    moderators = chatters.moderators.map { it.login },
                    vips = chatters.vips.map { it.login },
                    staff = chatters.staff.map { it.login },
                    viewers = chatters.viewers.map { it.login },
                    count = chatters.count
                )
            }
        }, true)
    }

    /** Empty when the channel has no creator color set. */
    override fun getCreatorColor(channelId: Int): Single<Optional<String>> {
        // The color hex is passed through as received, without parsing.
        return graphQlService.singleForQuery(UserCreatorColorQuery(channelId.toString()), { data ->
            Optional.of(data.user?.primaryColorHex)
        })
    }

    /** Always fetched from the network, so a changed mode shows on the next request. */
    override fun getChatRestrictions(channelId: Int): Single<ChatRestrictionModel> {
        return graphQlService.singleForQuery(
            ChatRestrictionsFromIdQuery(GqlOptional.Present(channelId.toString())),
            { data -> data.user?.let(::parseChatRestrictions) },
            true
        )
    }

    private fun parseChatRestrictions(user: ChatRestrictionsFromIdQuery.User): ChatRestrictionModel? {
        // Without chat settings there is no model at all, even if the viewer's own restriction
        // data is present.
        val settings = user.chatSettings ?: return null
        // Verified-only mode is on only when email verification applies to everyone. A PARTIAL
        // email mode leaves it false and is described in verificationOptions instead. A missing
        // self section gives no reasons and sets isFirstTimeChatter to false.
        return ChatRestrictionModel(
            modes = RestrictionModes(
                followersOnlyDurationMinutes = settings.followersOnlyDurationMinutes,
                isVerifiedOnlyModeEnabled =
                    settings.accountVerificationOptions.emailVerificationMode == ChatVerificationMode.ALL,
                isSubscriberOnlyModeEnabled = settings.isSubscribersOnlyModeEnabled,
                isEmoteOnlyModeEnabled = settings.isEmoteOnlyModeEnabled,
                slowModeDurationSeconds = settings.slowModeDurationSeconds
            ),
            potentialChatRestrictionReasons =
                user.self?.chatRestrictedReasons.orEmpty().mapNotNull(::parseRestrictionReason),
            verificationOptions =
                parseVerificationOptions(settings.accountVerificationOptions.chatAccountVerificationOptionsFragment),
            isFirstTimeChatter = user.self?.isFirstTimeChatter ?: false
        )
    }

    /** Reasons that only describe a chat mode (slow, followers, subscribers) come with the modes instead. */
    private fun parseRestrictionReason(reason: ChatRestrictedReason): ChatRestrictionReason? = when (reason) {
        // Only these five reasons are kept. Every other value, including any this mapping does not
        // list, maps to null and is dropped by mapNotNull in parseChatRestrictions.
        ChatRestrictedReason.REQUIRE_VERIFIED_PHONE_NUMBER -> ChatRestrictionReason.REQUIRE_VERIFIED_PHONE_NUMBER
        ChatRestrictedReason.VERIFIED_EMAIL_ONLY -> ChatRestrictionReason.VERIFIED_EMAIL_ONLY
        ChatRestrictedReason.VERIFIED_PHONE_NUMBER_ONLY -> ChatRestrictionReason.VERIFIED_PHONE_NUMBER_ONLY
        ChatRestrictedReason.EMAIL_ALIAS_BANNED_FROM_CHANNEL -> ChatRestrictionReason.EMAIL_ALIAS_BANNED_FROM_CHANNEL
        ChatRestrictedReason.PHONE_NUMBER_ALIAS_BANNED_FROM_CHANNEL -> ChatRestrictionReason.PHONE_NUMBER_ALIAS_BANNED_FROM_CHANNEL
        else -> null
    }

    /**
     * Email and phone are parsed the same way, each with its own partial configuration. The three
     * exemption flags are copied as they are.
     */
    private fun parseVerificationOptions(options: ChatAccountVerificationOptionsFragment): ChatVerificationOptions {
        return ChatVerificationOptions(
            emailVerificationMode = parseVerificationMode(
                options.emailVerificationMode,
                options.partialEmailVerificationConfig.partialVerificationConfigFragment
            ),
            phoneVerificationMode = parseVerificationMode(
                options.phoneVerificationMode,
                options.partialPhoneVerificationConfig.partialVerificationConfigFragment
            ),
            isModeratorExempt = options.isModeratorExempt,
            isSubscriberExempt = options.isSubscriberExempt,
            isVIPExempt = options.isVIPExempt
        )
    }

    /**
     * The partial configuration is only read for PARTIAL; with ALL or any other mode it is
     * ignored.
     */
    private fun parseVerificationMode(
        mode: ChatVerificationMode,
        partialConfig: PartialVerificationConfigFragment
    ): VerificationMode = when (mode) {
        ChatVerificationMode.ALL -> VerificationMode.Full
        // For example, PARTIAL with a minimum account age of 10 minutes and
        // shouldRestrictBasedOnAccountAge true yields Partial with minAccountAgeMinutes 10 and
        // shouldRestrictAccountAge true.
        ChatVerificationMode.PARTIAL -> VerificationMode.Partial(
            minAccountAgeMinutes = partialConfig.minimumAccountAgeInMinutes,
            minFollowerAgeMinutes = partialConfig.minimumFollowerAgeInMinutes,
            shouldRestrictAccountAge = partialConfig.shouldRestrictBasedOnAccountAge,
            shouldRestrictFollowerAge = partialConfig.shouldRestrictBasedOnFollowerAge,
            shouldRestrictFirstTimeChatter = partialConfig.shouldRestrictFirstTimeChatters
        )
        else -> VerificationMode.None
    }
}

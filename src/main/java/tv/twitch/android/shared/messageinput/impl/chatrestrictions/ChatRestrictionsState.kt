/*
 * Holds the chat restriction settings and the user's standing in a channel, picks which potential
 * restriction actually blocks the user, and stores itself in an Android Parcel.
 * applicableRestrictionReason walks potentialChatRestrictionReasons in list order, using the role
 * flags and canBypassVerificationOptions, which reads createdAt, followedAt, isFirstTimeChatter
 * and the current wall clock. Because the properties are mutable vars and the clock moves, the
 * result is recomputed on every read. writeToParcel and Creator.createFromParcel must keep the
 * same field order and encoding, and CREATOR exposes the Creator to the Parcelable framework.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit
import tv.twitch.android.models.ResourceRestriction
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.chat.ChatRestrictionReason
import tv.twitch.android.models.chat.ChatVerificationOptions
import tv.twitch.android.models.chat.VerificationMode

/**
 * @property followRequired Enables the follower-only chat setting.
 * @property subscriptionRequired Enables subscriber chat setting.
 * @property emoteOnly Enables chat restriction to only receive emote messages.
 * @property verificationRequired Enables chat restriction to only receive messages from verified accounts.
 * @property slowModeDuration Amount of time before user may send another message in chat.
 * @property potentialChatRestrictionReasons The potential list of chat restrictions that may apply to a channel/user.
 * @property channelChatVerificationOptions The verification exemptions for a channel (only email / phone verification exemptions are supported)
 * @property isFirstTimeChatter if the account is first time users
 * @property canWatchStream if the user can watch the stream.
 * @property channelRestriction restriction information for the current channel, if the user has lost access.
 */
data class ChatRestrictionsState(
    val forceHideRestrictionsBanner: Boolean = false,
    val bypassSendChatMessageRestrictions: Boolean = false,
    var userIsFollowing: Boolean = false,
    var userIsSubscribed: Boolean = false,
    var userIsVerified: Boolean = false,
    var userIsVip: Boolean = false,
    var userIsMod: Boolean = false,
    var isFirstTimeChatter: Boolean = false,
    var requiredFollowDuration: Int = 0,
    var followedAt: Long = 0L,
    var createdAt: Long = 0L,
    var followRequired: Boolean = false,
    var subscriptionRequired: Boolean = false,
    var subscriptionEligible: Boolean = true,
    var verificationRequired: Boolean = false,
    var potentialChatRestrictionReasons: List<ChatRestrictionReason> = emptyList(),
    var channelChatVerificationOptions: ChatVerificationOptions = ChatVerificationOptions.DEFAULT,
    var channelInfo: ChannelInfo? = null,
    var canWatchStream: Boolean? = true,
    var channelRestriction: ResourceRestriction? = null,
    var slowModeDuration: Int = 0,
    var emoteOnly: Boolean = false
) :
    Parcelable {

    /** The first potential restriction the user cannot bypass, or null if none applies. */
    val applicableRestrictionReason: ChatRestrictionReason?
        get() = potentialChatRestrictionReasons.firstOrNull { chatRestrictionReason ->
            when (chatRestrictionReason) {
                // Because firstOrNull returns the first reason whose branch yields true, list
                // order decides which reason is reported; for example, with [VERIFIED_EMAIL_ONLY,
                // EMAIL_ALIAS_BANNED_FROM_CHANNEL] and a role-exempted mod, the email check is
                // skipped and the alias ban is returned. Here only VIPs and mods get past the
                // phone-number requirement.
                ChatRestrictionReason.REQUIRE_VERIFIED_PHONE_NUMBER -> {
                    return@firstOrNull !(userIsVip || userIsMod)
                }
                // Blocks unless the channel's options exempt one of the user's roles, or the
                // channel's phone verification mode lets this account through.
                ChatRestrictionReason.VERIFIED_PHONE_NUMBER_ONLY -> {
                    return@firstOrNull !(channelChatVerificationOptions.doesRoleExemptUser(
                        userIsMod,
                        userIsSubscribed,
                        userIsVip
                    ) || canBypassVerificationOptions(channelChatVerificationOptions.phoneVerificationMode))
                }
                // Same test as the phone case, but it checks the channel's email verification
                // mode.
                ChatRestrictionReason.VERIFIED_EMAIL_ONLY -> {
                    return@firstOrNull !(channelChatVerificationOptions.doesRoleExemptUser(
                        userIsMod,
                        userIsSubscribed,
                        userIsVip
                    ) || canBypassVerificationOptions(channelChatVerificationOptions.emailVerificationMode))
                }
                // Alias bans apply regardless of role or verification mode.
                ChatRestrictionReason.EMAIL_ALIAS_BANNED_FROM_CHANNEL,
                ChatRestrictionReason.PHONE_NUMBER_ALIAS_BANNED_FROM_CHANNEL -> {
                    return@firstOrNull true
                }
            }
        }

    /**
     * Full never lets the account through and None always does. Partial passes the elapsed minutes
     * and the first-time flag to the mode's own check.
     */
    private fun canBypassVerificationOptions(targetVerificationMode: VerificationMode) =
        when (targetVerificationMode) {
            VerificationMode.Full -> false
            VerificationMode.None -> true
            is VerificationMode.Partial -> {
                // Whole minutes elapsed since createdAt, measured against the device clock.
                // toMinutes truncates, so 119,999 ms gives 1.
                val minutesSinceVerifEmailUpdated =
                    TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - createdAt).toInt()
                // Measured from followedAt in the same way; for example, a follow 45 minutes ago
                // yields 45.
                val minutesSinceFollow =
                    TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - followedAt).toInt()
                targetVerificationMode.doesAccountSatisfyPartialVerificationMode(
                    minutesSinceVerifEmailUpdated,
                    minutesSinceFollow,
                    isFirstTimeChatter
                )
            }
        }

    /**
     * No special objects such as file descriptors are flattened here, so 0 is returned.
     */
    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 ints. Every value must be written in the exact order
     * createFromParcel reads it, or all later fields shift.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(if (forceHideRestrictionsBanner) 1 else 0)
        writeInt(if (bypassSendChatMessageRestrictions) 1 else 0)
        writeInt(if (userIsFollowing) 1 else 0)
        writeInt(if (userIsSubscribed) 1 else 0)
        writeInt(if (userIsVerified) 1 else 0)
        writeInt(if (userIsVip) 1 else 0)
        writeInt(if (userIsMod) 1 else 0)
        writeInt(if (isFirstTimeChatter) 1 else 0)
        writeInt(requiredFollowDuration)
        writeLong(followedAt)
        writeLong(createdAt)
        writeInt(if (followRequired) 1 else 0)
        writeInt(if (subscriptionRequired) 1 else 0)
        writeInt(if (subscriptionEligible) 1 else 0)
        writeInt(if (verificationRequired) 1 else 0)
        // The list is written as a count followed by each enum name. Reading uses valueOf, so a
        // name the reader's enum lacks throws.
        writeInt(potentialChatRestrictionReasons.size)
        potentialChatRestrictionReasons.forEach { value -> writeString(value.name) }
        // Written by writeParcelable. The reader applies !! to it, which relies on this property's
        // non-null type.
        writeParcelable(channelChatVerificationOptions, flags)
        writeParcelable(channelInfo, flags)

        // The nullable Boolean is written as a presence flag and then a value: null gives [0],
        // true gives [1,1], false gives [1,0]. The reader first checks the flag before reading a
        // second int.
        canWatchStream?.let {
            writeInt(1)
            writeInt(if (canWatchStream == true) 1 else 0)
        } ?: writeInt(0)

        // May be null. The reader gets it back through readParcelable as a nullable value.
        writeParcelable(channelRestriction, flags)
        writeInt(slowModeDuration)
        writeInt(if (emoteOnly) 1 else 0)
    }

    /**
     * Rebuilds the state by reading fields in the same sequence writeToParcel writes them. Any
     * reordering or new field must be changed in both places.
     */
    class Creator : Parcelable.Creator<ChatRestrictionsState> {
        override fun createFromParcel(source: Parcel): ChatRestrictionsState = source.run {
            // Any nonzero int is read as true. Parcelables are loaded with this class's class
            // loader.
            ChatRestrictionsState(
                forceHideRestrictionsBanner = readInt() != 0,
                bypassSendChatMessageRestrictions = readInt() != 0,
                userIsFollowing = readInt() != 0,
                userIsSubscribed = readInt() != 0,
                userIsVerified = readInt() != 0,
                userIsVip = readInt() != 0,
                userIsMod = readInt() != 0,
                isFirstTimeChatter = readInt() != 0,
                requiredFollowDuration = readInt(),
                followedAt = readLong(),
                createdAt = readLong(),
                followRequired = readInt() != 0,
                subscriptionRequired = readInt() != 0,
                subscriptionEligible = readInt() != 0,
                verificationRequired = readInt() != 0,
                potentialChatRestrictionReasons = List(readInt()) { ChatRestrictionReason.valueOf(readString()!!) },
                channelChatVerificationOptions = readParcelable<ChatVerificationOptions>(ChatRestrictionsState::class.java.classLoader)!!,
                channelInfo = readParcelable(ChatRestrictionsState::class.java.classLoader),
                canWatchStream = if (readInt() == 0) null else readInt() != 0,
                channelRestriction = readParcelable(ChatRestrictionsState::class.java.classLoader),
                slowModeDuration = readInt(),
                emoteOnly = readInt() != 0
            )
        }

        /**
         * Gives the framework a typed array of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<ChatRestrictionsState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRestrictionsState> = Creator()
    }
}

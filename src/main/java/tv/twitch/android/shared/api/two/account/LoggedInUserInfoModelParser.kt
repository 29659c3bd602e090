/*
 * Merges the current-user and account fragments of one user into a LoggedInUserInfoModel. It first
 * builds the base user model with CoreUserModelParser, then fills in the account fields on that
 * model.
 */
package tv.twitch.android.shared.api.two.account

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreUserModelParser
import tv.twitch.android.models.LoggedInUserInfoModel
import tv.twitch.android.models.security.TwoFactorAuthenticationStatus
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment

class LoggedInUserInfoModelParser @Inject constructor(private val userModelParser: CoreUserModelParser) {

    fun fromCurrentUserModelFragment(
        currentUserModelFragment: CurrentUserModelFragment,
        userAccountModel: UserAccountModelFragment,
    ): LoggedInUserInfoModel {

        // The returned model is changed in place below, so its email, phone and role fields come
        // from the account fragment, not the current-user fragment.
        val userModel = userModelParser.fromCurrentUserModelFragment(currentUserModelFragment)

        userModel.email = userAccountModel.email ?: ""
        userModel.phoneNumber = userAccountModel.phoneNumber ?: ""
        userModel.isPartner = userAccountModel.roles?.isPartner ?: false
        userModel.isAffiliate = userAccountModel.roles?.isAffiliate ?: false

        // Tri-state: a missing settings object or a missing flag gives Unknown, so absent data is
        // never reported as Disabled.
        val twoFactorAuthenticationStatus = when (userAccountModel.settings?.hasTwoFactorEnabled) {
            null -> TwoFactorAuthenticationStatus.Unknown
            true -> TwoFactorAuthenticationStatus.Enabled
            false -> TwoFactorAuthenticationStatus.Disabled
        }
        val isCurrentEmailReusable = userAccountModel.accountHealth?.isEmailReusable ?: false
        // Only the first referral edge is used, and no edges or a null node gives a null link.
        val affiliateCreatorUrl = userAccountModel.creatorReferralLinks?.edges?.firstOrNull()?.node?.url
        val isReadableChatColorsEnabled = userAccountModel.chatUISettings?.isReadableChatColorsEnabled ?: false
        // Unlike readable chat colors, these two stay null when chatUISettings or the value is
        // absent.
        val isEmoteAnimationsEnabled = userAccountModel.chatUISettings?.isEmoteAnimationsEnabled
        val isEmoteAnimationsSettingCalloutDismissed = userAccountModel.chatUISettings?.isEmoteAnimationsSettingCalloutDismissed

        // The two-factor status goes in as its toString() text, not as the enum.
        return LoggedInUserInfoModel(
            userModel = userModel,
            isEmailReuseable = isCurrentEmailReusable,
            hasTwoFactorAuthEnabled = twoFactorAuthenticationStatus.toString(),
            referralLink = affiliateCreatorUrl,
            isReadableChatColorsEnabled = isReadableChatColorsEnabled,
            isEmoteAnimationsEnabled = isEmoteAnimationsEnabled,
            isAnimatedEmotesSettingsCalloutDismissed = isEmoteAnimationsSettingCalloutDismissed
        )
    }

}

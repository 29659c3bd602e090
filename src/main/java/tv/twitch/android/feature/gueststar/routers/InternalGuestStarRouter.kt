/*
 * Groups the screen changes of the guest star participation flow for one FragmentActivity. The
 * onboarding, broadcast, call-end, not-invited and removed screens go through IFragmentRouter,
 * alert dialogs go through DialogRouter, and the host profile goes through IntentRouter. Screens
 * that need a model receive it either in an arguments Bundle or through a create factory. The host
 * preview is handled separately, through the activity's supportFragmentManager, and its show and
 * hide methods are tied together by a shared tag. exitGuestStar simply finishes the activity.
 */
package tv.twitch.android.feature.gueststar.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastFragment
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastModel
import tv.twitch.android.feature.gueststar.broadcast.callend.GuestStarCallEndFragment
import tv.twitch.android.feature.gueststar.error.GuestStarNotInvitedFragment
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedFragment
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedModel
import tv.twitch.android.feature.gueststar.onboarding.GuestStarAckOnboardingFragment
import tv.twitch.android.feature.gueststar.pip.GuestStarHostPreviewFragment
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.IntentRouter
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel

class InternalGuestStarRouter @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val dialogRouter: DialogRouter,
    private val intentRouter: IntentRouter
) {
    fun showAckOnboarding(activity: FragmentActivity) {
        // Onboarding is added without a back stack entry, while every later screen replaces the
        // current default fragment.
        fragmentRouter.addDefaultFragmentWithoutBackStack(
            activity,
            GuestStarAckOnboardingFragment.create(),
            "GuestStarAckOnboardingFragment",
        )
    }

    fun showGuestStarBroadcast(
        activity: FragmentActivity,
        broadcastModel: GuestStarBroadcastModel,
    ) {
        val guestStarBroadcastFragment = GuestStarBroadcastFragment()
        // The model travels as a Parcelable under the key "GuestStarBroadcastModel". Arguments are
        // attached before the fragment goes to the router, so they are in place when it is created
        // and are kept across recreation.
        val args = Bundle().apply {
            putParcelable("GuestStarBroadcastModel", broadcastModel)
        }
        guestStarBroadcastFragment.arguments = args
        fragmentRouter.replaceDefaultFragment(
            activity,
            guestStarBroadcastFragment,
            "GuestStarBroadcastFragment",
            false,
        )
    }

    fun showCallEnded(
        activity: FragmentActivity,
        hostChannel: GuestStarUserModel,
    ) {
        fragmentRouter.replaceDefaultFragment(
            activity,
            GuestStarCallEndFragment.create(hostChannel),
            "GuestStarCallEndFragment",
            false,
        )
    }

    fun showErrorDialog(
        activity: FragmentActivity,
        message: StringResource,
        onConfirm: () -> Unit,
    ) {
        // Shows a single-button alert titled with the generic unexpected-error string, with the
        // caller's message resolved against the activity as the body. The other button slots are
        // null.
        dialogRouter.showTwitchAlertDialog(
            activity,
            activity.getString(StringR.string.unexpected_error),
            message.getString(activity),
            TwitchAlertDialogButtonModel.Default(
                activity.getString(StringR.string.guest_star_exit_guest_star),
                Button.Variant.SECONDARY,
            ) {
                // The dialog is dismissed first and then onConfirm runs. showConfirmExitDialog
                // uses the same order for both of its buttons.
                it.dismiss()
                onConfirm()
            },
            null,
            null,
            false,
        )
    }

    fun showNotInvitedScreen(
        activity: FragmentActivity,
        model: GuestStarUserModel?,
    ) {
        // model may be null and is passed unchanged to GuestStarNotInvitedFragment.create.
        fragmentRouter.replaceDefaultFragment(
            activity,
            GuestStarNotInvitedFragment.create(model),
            "GuestStarNotInvitedFragment",
            false,
        )
    }

    fun showUserRemovedScreen(
        activity: FragmentActivity,
        userRemovedModel: GuestStarUserRemovedModel
    ) {
        val guestStarUserRemovedFragment = GuestStarUserRemovedFragment()
        // This follows the same pattern as showGuestStarBroadcast, with the model stored under
        // "GuestStarUserRemovedModel" before the fragment is handed over.
        val args = Bundle().apply {
            putParcelable("GuestStarUserRemovedModel", userRemovedModel)
        }
        guestStarUserRemovedFragment.arguments = args

        fragmentRouter.replaceDefaultFragment(
            activity,
            guestStarUserRemovedFragment,
            "GuestStarUserRemovedFragment",
            false,
        )
    }

    fun exitGuestStar(activity: FragmentActivity) {
        // Finishes the host activity instead of popping a fragment, so all the guest star screens
        // it holds close together.
        activity.finish()
    }

    fun goToHostProfile(
        activity: FragmentActivity,
        hostChannel: GuestStarUserModel,
    ) {
        val bundle = Bundle()
        // The user name is both the route target and an extra stored under "channelName" in the
        // bundle given to IntentRouter.
        bundle.putString("channelName", hostChannel.userName)
        intentRouter.goToProfile(
            activity,
            hostChannel.userName,
            bundle,
        )
    }

    fun showConfirmExitDialog(
        activity: FragmentActivity,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    ) {
        val title = activity.getString(StringR.string.guest_star_confirm_exit_title)
        val body = activity.getString(StringR.string.guest_star_confirm_exit_body)

        // Confirm uses the ALERT variant and cancel uses the default one. Each button dismisses
        // the dialog before calling back, and the third button slot is null.
        dialogRouter.showTwitchAlertDialog(
            activity,
            title,
            body,
            TwitchAlertDialogButtonModel.Default(
                activity.getString(StringR.string.guest_star_confirm_exit_confirm),
                Button.Variant.ALERT,
            ) {
                it.dismiss()
                onConfirm()
            },
            TwitchAlertDialogButtonModel.Default(
                activity.getString(StringR.string.guest_star_confirm_exit_cancel),
            ) {
                it.dismiss()
                onCancel()
            },
            null,
            true,
        )
    }

    fun showHostPreviewFragment(activity: FragmentActivity) {
        // Uses add rather than replace, so each call puts another preview fragment into
        // gs_host_preview_container under the same tag. commit is asynchronous, so the fragment
        // cannot be found by tag until the transaction has run.
        activity.supportFragmentManager.beginTransaction()
            .add(
                R.id.gs_host_preview_container,
                GuestStarHostPreviewFragment.create(),
                FRAGMENT_TAG,
            )
            .commit()
    }

    fun hideHostPreviewFragment(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        // The lookup uses the same tag as showHostPreviewFragment. When nothing is found, no
        // transaction is made and the call does nothing.
        val hostPreviewFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
        hostPreviewFragment?.let {
            fragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
    }

    companion object {
        /**
         * This tag is shared by showHostPreviewFragment and hideHostPreviewFragment, so changing
         * it in one place changes both.
         */
        private const val FRAGMENT_TAG = "GuestStarHostPreviewFragment"
    }
}

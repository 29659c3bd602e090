/*
 * Renders the guest-star hair-check screen from the presenter's State and turns taps on the
 * continue button into JoinBackstageButtonClicked events. Each render sets the host avatar, the
 * stream title and the annotated heading, then the join button, then the audio level UI, and last
 * applies the portrait or landscape constraints to the root. calloutContainer,
 * controlsViewDelegate and previewContainer expose child areas of the same binding for other code
 * to fill. showSnackbar is separate from render and only passes its state to the snackbar
 * delegate.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsViewDelegate
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarAudioIndicatorUtil
import tv.twitch.android.feature.gueststar.databinding.HairCheckScreenBinding
import tv.twitch.android.shared.ui.elements.snackbar.DefaultSnackBarViewDelegate
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class GuestStarHairCheckViewDelegate(
    context: Context,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val viewBinding: HairCheckScreenBinding = HairCheckScreenBinding.inflate(LayoutInflater.from(context))
) : RxViewDelegate<GuestStarHairCheckPresenter.State, GuestStarHairCheckPresenter.UpdateEvent.View>(
    contentView = viewBinding.root
) {
    /**
     * Built over the content view and the join-backstage container; showSnackbar is its only user
     * here.
     */
    private val snackbarViewDelegate =
        DefaultSnackBarViewDelegate(
            context,
            contentView,
            viewBinding.joinBackstageContainer
        )

    internal val calloutContainer = viewBinding.guestStarCallout.toContainer()
    internal val controlsViewDelegate = GuestStarControlsViewDelegate(
        context,
        viewBinding.previewControlsContainer
    )
    internal val previewContainer = viewBinding.cameraPreviewContainer.toContainer()

    init {
        viewBinding.continueButton.setOnClickListener {
            pushEvent(
                GuestStarHairCheckPresenter.UpdateEvent.View.JoinBackstageButtonClicked
            )
        }
    }

    /**
     * Returns a layout resource id that render uses only as a source of constraints, never
     * inflated: true gives hair_check_screen, false gives hair_check_screen_landscape.
     */
    private fun getPreviewConstraints(isHairCheckScreenPortrait: Boolean) = if (isHairCheckScreenPortrait) {
        R.layout.hair_check_screen
    } else {
        R.layout.hair_check_screen_landscape
    }

    /**
     * Enabled and Disabled differ only in isEnabled. In both, a null joinButtonText hides the
     * button, so Enabled with null text shows nothing. WaitingToJoin shows the loading UI and
     * hides the button but keeps its old text. Any other state leaves both views as they were.
     */
    private fun setupJoinBackstageButton(
        joinState: GuestStarHairCheckPresenter.JoinButtonState,
        joinButtonText: StringResource?
    ) = with(viewBinding) {
        when (joinState) {
            GuestStarHairCheckPresenter.JoinButtonState.Enabled -> {
                joinBackstageLoadingUi.visibility = View.GONE
                continueButton.visibility = if (joinButtonText != null) View.VISIBLE else View.GONE
                continueButton.text = joinButtonText?.getString(context)
                continueButton.isEnabled = true
            }
            GuestStarHairCheckPresenter.JoinButtonState.Disabled -> {
                joinBackstageLoadingUi.visibility = View.GONE
                continueButton.visibility = if (joinButtonText != null) View.VISIBLE else View.GONE
                continueButton.text = joinButtonText?.getString(context)
                continueButton.isEnabled = false
            }
            GuestStarHairCheckPresenter.JoinButtonState.WaitingToJoin -> {
                joinBackstageLoadingUi.visibility = View.VISIBLE
                continueButton.visibility = View.GONE
            }
            else -> Unit
        }
    }

    /**
     * The "channelName" annotation in the heading string is colored with the text_link color, and
     * the formatted host name, built from displayName and userName, is passed as the string's
     * argument.
     */
    private fun setupStreamInformation(titleState: GuestStarHairCheckPresenter.TitleState) {
        val accentColor = ContextCompat.getColor(context, CoreR.color.text_link)

        viewBinding.guestStarHostAvatar.setAvatarUrl(titleState.host.profileImageUrl)
        viewBinding.streamTitle.text = titleState.streamTitle

        viewBinding.hairCheckTitle.text = annotationSpanHelper.createAnnotatedSpannable(
            resId = CoreStringsR.string.guest_star_haircheck_title,
            annotationSpanArgTypeMap = mapOf(
                "channelName" to AnnotationSpanArgType.ForegroundColor(accentColor)
            ),
            DisplayNameFormatter.internationalizedDisplayName(
                context,
                titleState.host.displayName,
                titleState.host.userName
            )
        )
    }

    fun showSnackbar(state: DefaultSnackBarViewDelegate.State) {
        snackbarViewDelegate.render(state)
    }

    /**
     * The audio level update must run before the ConstraintSet is applied; the visibility mode set
     * below keeps that update from being undone.
     */
    override fun render(state: GuestStarHairCheckPresenter.State) {
        setupStreamInformation(state.titleState)
        setupJoinBackstageButton(state.joinButtonState, state.joinButtonText)
        GuestStarAudioIndicatorUtil.updateAudioLevelUi(
            context = context,
            overlayContainer = viewBinding.hairCheckOverlayOutline,
            audioLevelIndicator = viewBinding.audioLevelIndicator,
            audioMutedContentDescription = context.getString(
                CoreStringsR.string.guest_star_hair_check_mute_icon_content_description
            ),
            isAudioEnabled = state.micState.isControlOn,
            audioLevelRms = state.audioLevelRms
        )

        // Cloning from a layout resource copies that layout's constraints, and applyTo rewrites
        // the root's constraints, so orientation changes without inflating a new view.
        ConstraintSet().apply {
            clone(context, getPreviewConstraints(state.isPortraitMode))
            // VISIBILITY_MODE_IGNORE stops the cloned set from applying its own visibility to the
            // audio level indicator, so the visibility chosen by updateAudioLevelUi above stays in
            // place.
            setVisibilityMode(R.id.audio_level_indicator, ConstraintSet.VISIBILITY_MODE_IGNORE)
        }.applyTo(viewBinding.root)
    }
}

/*
 * Draws the acknowledgement screen from a State and reports taps as events. Render picks one of
 * two ConstraintSets, cloned from the portrait and landscape layouts, and applies it to the parent
 * layout. It also shows either the scroll view or a loading indicator, depending on whether the
 * session is active, and fills the body with the broadcaster's formatted name. The footnote text
 * is built once in init with a colored annotation. The footnote and the confirmation button push
 * events to observers of this delegate, while snackbars are drawn separately through showSnackbar.
 */
package tv.twitch.android.feature.gueststar.onboarding

import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import kotlin.collections.mapOf
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.snackbar.DefaultSnackBarViewDelegate
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR

class GuestStarAckOnboardingViewDelegate(view: View) :
    RxViewDelegate<GuestStarAckOnboardingViewDelegate.State, GuestStarAckOnboardingViewDelegate.Event>(
        view
    ) {
    /**
     * Sent through pushEvent by the click listeners set up in init.
     */
    sealed class Event : ViewDelegateEvent {
        object ConfirmationClicked : Event()
        object CommunityGuidelinesClicked : Event()
    }

    data class State(
        val isSessionActive: Boolean,
        val isPortraitMode: Boolean,
        val broadcasterDisplayName: String?,
        val broadcasterName: String?
    ) : ViewDelegateState

    private val ackParentLayout =
        view.findViewById<ConstraintLayout>(R.id.guest_star_ack_onboarding_layout)

    /**
     * Cloning takes only the constraints from the named layout. Applying the set later moves the
     * children of ackParentLayout without inflating the layout again.
     */
    private val landscapeContraints = ConstraintSet().also {
        it.clone(context, R.layout.guest_star_ack_onboarding_fragment_land)
    }
    private val portraitConstraints = ConstraintSet().also {
        it.clone(context, R.layout.guest_star_ack_onboarding_fragment)
    }

    private val annotationSpanHelper = AnnotationSpanHelper(context)
    /**
     * Render passes isPortraitMode here. True applies the portrait constraints with start-aligned
     * footnote text, and false applies the landscape constraints with centered text.
     */
    private fun setConstraintsForExp(expanded: Boolean) {
        if (expanded) {
            communityGuidelinesText.gravity = Gravity.START
            portraitConstraints.applyTo(ackParentLayout)
        } else {
            communityGuidelinesText.gravity = Gravity.CENTER
            landscapeContraints.applyTo(ackParentLayout)
        }
    }

    private val acknowledgementsContainer: ScrollView =
        view.findViewById(R.id.guest_star_ack_scroll_view)
    private val loadingIndicator: View = view.findViewById(R.id.guest_star_loading_indicator)
    private val bodyText: TextView = view.findViewById(R.id.guest_star_ack_onboarding_body)
    private val communityGuidelinesText: TextView =
        view.findViewById(R.id.guest_star_ack_onboarding_comm_guidelines)
    private val confirmationButton: Button =
        view.findViewById(R.id.guest_star_ack_onboarding_confirmation)
    /**
     * Built on contentView so the presenter can link this screen to a bottom sheet.
     */
    internal val bottomSheetViewDelegate = BottomSheetBehaviorViewDelegate.create(contentView)
    private val snackbarViewDelegate: DefaultSnackBarViewDelegate = DefaultSnackBarViewDelegate(
        context,
        contentView,
        confirmationButton
    )

    init {
        // Only the span annotated community_guidelines gets the link color, but the click listener
        // below covers the whole TextView.
        communityGuidelinesText.text = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.guest_star_ack_onboarding_footnote,
            mapOf(
                "community_guidelines" to AnnotationSpanArgType.ForegroundColor(
                    ContextCompat.getColor(
                        view.context, ResourcesR.color.text_link
                    )
                )
            )
        )
        communityGuidelinesText.setOnClickListener { pushEvent(Event.CommunityGuidelinesClicked) }
        confirmationButton.setOnClickListener { pushEvent(Event.ConfirmationClicked) }
    }

    fun showSnackbar(stateModel: DefaultSnackBarViewDelegate.State) {
        snackbarViewDelegate.render(stateModel)
    }

    override fun render(state: State) {
        setConstraintsForExp(state.isPortraitMode)

        // The two visibility lines are exact opposites, so only one of the scroll view and the
        // loading indicator is ever shown.
        acknowledgementsContainer.visibility =
            if (state.isSessionActive) View.VISIBLE else View.GONE
        loadingIndicator.visibility = if (!state.isSessionActive) View.VISIBLE else View.GONE

        // Computed once and passed as both format arguments, since the body string uses the name
        // twice.
        val broadcasterDisplayName = DisplayNameFormatter.internationalizedDisplayName(
            context,
            state.broadcasterDisplayName,
            state.broadcasterName
        )
        bodyText.text = context.getString(
            StringsR.string.guest_star_ack_onboarding_body,
            broadcasterDisplayName,
            broadcasterDisplayName
        )
        // The button stays disabled while the loading indicator is shown, so ConfirmationClicked
        // is only pushed for an active session.
        confirmationButton.isEnabled = state.isSessionActive
    }
}

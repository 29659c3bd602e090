/*
 * Builds a demo screen of Callout variants from one inflated layout: plain, pill, pill with icon
 * and pill with image, each in no-CTA, single-CTA and double-CTA forms. Construction looks up all
 * twelve Callout views, builds two reusable alert dialogs, then the init block wires listeners.
 * Each close listener calls dismiss() on the argument its callout passes in, each primary CTA
 * opens the primary alert, and each secondary CTA opens the secondary alert. No state or events
 * flow through the delegate, so all behavior comes from these listeners.
 */
package tv.twitch.android.catalog.ui.patterns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.Alert
import tv.twitch.android.core.ui.kit.patterns.Callout

/**
 * The layout is inflated with the given parent only for layout params (attachToRoot false), so the
 * caller must add the returned view to a hierarchy itself.
 */
class CatalogCalloutViewDelegate(context: Context, view: ViewGroup) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
    context, LayoutInflater.from(context).inflate(R.layout.pattern_callout, view, false)
) {
    /**
     * These lookups run during construction after the superclass holds the inflated root, and each
     * id must exist in pattern_callout or the lookup fails at creation time.
     */
    private val callout = findView<Callout>(R.id.pattern_callout)
    private val calloutSingleCTA = findView<Callout>(R.id.pattern_callout_single_cta)
    private val calloutDoubleCTA = findView<Callout>(R.id.pattern_callout_double_cta)
    private val calloutPill = findView<Callout>(R.id.pattern_callout_pill)
    private val calloutPillSingleCTA = findView<Callout>(R.id.pattern_callout_pill_single_cta)
    private val calloutPillDoubleCTA = findView<Callout>(R.id.pattern_callout_pill_double_cta)
    private val calloutPillIcon = findView<Callout>(R.id.pattern_callout_pill_icon)
    private val calloutPillIconSingleCTA = findView<Callout>(R.id.pattern_callout_pill_icon_single_cta)
    private val calloutPillIconDoubleCTA = findView<Callout>(R.id.pattern_callout_pill_icon_double_cta)
    private val calloutPillImage = findView<Callout>(R.id.pattern_callout_pill_image)
    private val calloutPillImageSingleCTA = findView<Callout>(R.id.pattern_callout_pill_image_single_cta)
    private val calloutPillImageDoubleCTA = findView<Callout>(R.id.pattern_callout_pill_image_double_cta)

    /**
     * Created once and shared by every primary CTA, so repeated taps reuse this same dialog; its
     * only button dismisses the alert through the dialog passed to onClickListener.
     */
    private val primaryAlert = Alert(
        context = context,
        descriptionText = "Description",
        primaryAlertButton = DismissibleDialogButton(
            buttonText = "Primary",
            onClickListener = { it.dismiss() }
        )
    )
    /**
     * Shared by the four double-CTA callouts in the same way as primaryAlert, differing only in
     * its button text.
     */
    private val secondaryAlert = Alert(
        context = context,
        descriptionText = "Description",
        primaryAlertButton = DismissibleDialogButton(
            buttonText = "Secondary",
            onClickListener = { it.dismiss() }
        )
    )

    /**
     * Only the SingleCTA and DoubleCTA callouts get a primary handler (eight in all), and only the
     * DoubleCTA ones get a secondary handler (four).
     */
    init {
        callout.setOnCloseListener {
            it.dismiss()
        }
        calloutSingleCTA.setOnCloseListener {
            it.dismiss()
        }
        // The lambdas capture the alert properties and read them only on click, so the alerts are
        // already built by the time any handler runs.
        calloutSingleCTA.setOnPrimaryCTAClickListener {
            primaryAlert.show()
        }
        calloutDoubleCTA.setOnCloseListener {
            it.dismiss()
        }
        calloutDoubleCTA.setOnPrimaryCTAClickListener {
            primaryAlert.show()
        }
        calloutDoubleCTA.setOnSecondaryCTAClickListener {
            secondaryAlert.show()
        }
        calloutPill.setOnCloseListener {
            it.dismiss()
        }
        calloutPillSingleCTA.setOnCloseListener {
            it.dismiss()
        }
        calloutPillSingleCTA.setOnPrimaryCTAClickListener {
            primaryAlert.show()
        }
        calloutPillDoubleCTA.setOnCloseListener {
            it.dismiss()
        }
        calloutPillDoubleCTA.setOnPrimaryCTAClickListener {
            primaryAlert.show()
        }
        calloutPillDoubleCTA.setOnSecondaryCTAClickListener {
            secondaryAlert.show()
        }
        calloutPillIcon.setOnCloseListener {
            it.dismiss()
        }
        calloutPillIconSingleCTA.setOnCloseListener {
            it.dismiss()
        }
        calloutPillIconSingleCTA.setOnPrimaryCTAClickListener {
            primaryAlert.show()
        }
        calloutPillIconDoubleCTA.setOnCloseListener {
            it.dismiss()
        }
        calloutPillIconDoubleCTA.setOnPrimaryCTAClickListener {
            primaryAlert.show()
        }
        calloutPillIconDoubleCTA.setOnSecondaryCTAClickListener {
            secondaryAlert.show()
        }
        calloutPillImage.setOnCloseListener {
            it.dismiss()
        }
        calloutPillImageSingleCTA.setOnCloseListener {
            it.dismiss()
        }
        calloutPillImageSingleCTA.setOnPrimaryCTAClickListener {
            primaryAlert.show()
        }
        calloutPillImageDoubleCTA.setOnCloseListener {
            it.dismiss()
        }
        calloutPillImageDoubleCTA.setOnPrimaryCTAClickListener {
            primaryAlert.show()
        }
        calloutPillImageDoubleCTA.setOnSecondaryCTAClickListener {
            secondaryAlert.show()
        }
    }

    /**
     * Takes no action for any state, so the callouts keep whatever visibility the user leaves them
     * in after dismissing.
     */
    override fun render(state: ViewDelegateState) {
    }
}

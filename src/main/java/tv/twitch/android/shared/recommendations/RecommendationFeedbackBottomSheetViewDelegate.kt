/*
 * Inflates the recommendation feedback bottom sheet layout and exposes a click hook on its
 * not-interested row. The public constructor inflates the layout without attaching it to the
 * container. The private constructor hands that view to BaseViewDelegate.
 */
package tv.twitch.android.shared.recommendations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.InteractiveRowView

class RecommendationFeedbackBottomSheetViewDelegate
private constructor(context: Context, view: View) :
    BaseViewDelegate(context, view) {

    constructor(context: Context, container: ViewGroup? = null) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.recommendations_feedback_bottom_sheet, container, false)
    )

    private val notInterestedAction: InteractiveRowView = view.findViewById(R.id.not_interested_action)

    // Each call replaces the row's previous click listener.
    fun setNotInterestedActionListener(listener: () -> Unit) {
        notInterestedAction.setOnClickListener { listener() }
    }
}

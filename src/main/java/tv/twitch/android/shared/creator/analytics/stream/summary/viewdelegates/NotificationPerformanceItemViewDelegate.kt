/*
 * Binds one notification performance stat row. The constructor looks up six child views inside the
 * given content view. render copies a display model's texts onto those views and shows or hides
 * the change indicator. Each call to render overwrites every view, so the same delegate can be
 * rebound to a new model.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.viewdelegates

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.creator.analytics.stream.summary.R
import tv.twitch.android.shared.creator.analytics.stream.summary.models.NotificationPerformanceDisplayModel

class NotificationPerformanceItemViewDelegate(context: Context, contentView: View) :
    BaseViewDelegate(context, contentView) {

    private val title: TextView = findView(R.id.notification_stat_title)
    private val description: TextView = findView(R.id.notification_stat_description)
    private val statValue: TextView = findView(R.id.notification_stat_value)
    private val changeIndicator: ImageView = findView(R.id.notification_stat_change_indicator)
    private val changeText: TextView = findView(R.id.notification_stat_change)
    private val extraInfo: TextView = findView(R.id.notification_stat_extra_info)

    fun render(displayModel: NotificationPerformanceDisplayModel.NotificationItemDisplayModel) {
        title.setText(displayModel.title)
        description.setText(displayModel.description)
        statValue.setText(displayModel.valueText)
        // The indicator shows only when isPositiveChange is true. changeText is set either way, so
        // a non-positive change still shows its text without the icon.
        changeIndicator.visibilityForBoolean(displayModel.isPositiveChange)
        changeText.setText(displayModel.changeText)
        extraInfo.setText(displayModel.extraInfo)
    }
}

/*
 * Inflates the close-ad layout and turns a tap on its close item into a CloseAdClicked event,
 * which subscribers of eventObserver receive; the nested factory builds it from the injected
 * activity.
 */
package tv.twitch.android.feature.app.install

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

/** The app install ad's overflow menu, shown in the player's bottom sheet: it offers to close the ad. */
class AppInstallBottomSheetViewDelegate(context: Context, contentView: View) : BaseViewDelegate(context, contentView) {

    /**
     * Each delegate has its own dispatcher, so subscribers see only this instance's clicks.
     */
    private val eventDispatcher = EventDispatcher<AppInstallPresenter.Event>()

    init {
        findView<View>(R.id.app_install_close_ad).setOnClickListener {
            eventDispatcher.pushEvent(AppInstallPresenter.Event.CloseAdClicked)
        }
    }

    fun eventObserver(): Flowable<AppInstallPresenter.Event> = eventDispatcher.eventObserver()

    class AppInstallBottomSheetViewDelegateFactory @Inject constructor(
        private val activity: FragmentActivity
    ) {
        // Inflated with no parent and not attached, so the caller decides where the view goes.
        fun create(): AppInstallBottomSheetViewDelegate =
            AppInstallBottomSheetViewDelegate(
                activity,
                LayoutInflater.from(activity).inflate(R.layout.app_install_bottom_sheet, null, false)
            )
    }
}

package tv.twitch.android.feature.app.install

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate

/**
 * The app install ad banner under the player: the app's icon and title, an install button and an overflow
 * button. It shows while an app install ad plays and the player shows video and chat.
 */
class AppInstallViewDelegate(context: Context, contentView: View) :
    RxViewDelegate<AppInstallPresenter.State, AppInstallPresenter.Event>(context, contentView) {

    private val dataWrapper = findView<View>(R.id.app_install_data_wrapper)
    private val icon = findView<ImageView>(R.id.app_install_ad_icon)
    private val productName = findView<TextView>(R.id.app_install_product_name)
    private val installButton = findView<TextView>(R.id.app_install_install_button)
    private val overflowButton = findView<View>(R.id.app_install_overflow_button)
    private val adPill = findView<View>(R.id.tag_pill)

    /** The banner's views, which the ad measurement reports as covering the player. */
    val allViews: List<View>
        get() = listOfNotNull(contentView, dataWrapper, icon, productName, installButton, overflowButton, adPill)

    init {
        installButton.setOnClickListener { pushEvent(AppInstallPresenter.Event.InstallClicked) }
        overflowButton.setOnClickListener { pushEvent(AppInstallPresenter.Event.OverflowClicked) }
    }

    override fun render(state: AppInstallPresenter.State) {
        when (state) {
            AppInstallPresenter.State.AdFinished -> hide()
            is AppInstallPresenter.State.AdInfoLoaded -> {
                val info = state.adMetadata.appInstallInfo
                productName.text = info.appTitle
                info.buttonText?.let { installButton.text = it }
                info.iconUrl?.let { Glide.with(context).load(it).into(icon) }
                setVisible(state.visible)
            }
        }
    }

    companion object {
        fun create(context: Context): AppInstallViewDelegate =
            AppInstallViewDelegate(
                context,
                LayoutInflater.from(context).inflate(R.layout.app_install_view_delegate, null, false)
            )
    }
}

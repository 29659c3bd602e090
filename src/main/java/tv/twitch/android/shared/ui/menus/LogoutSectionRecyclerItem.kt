/*
 * Supplies the settings list's footer row as a RecyclerAdapterItem. It names the layout, gives a
 * generator that wraps each inflated view in LogoutSectionViewHolder, and fills that holder on
 * bind. Every displayed value comes from constructor arguments, so rebinding the item shows the
 * same text. The logout button only calls the supplied callback.
 */
package tv.twitch.android.shared.ui.menus

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.buildconfig.BuildCiData
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R as StringsR

/**
 * The footer of the main settings list: the logout button above the app version (with the video
 * player in use); debug, alpha and beta builds also show their build date.
 */
class LogoutSectionRecyclerItem(
    private val requireActivity: FragmentActivity,
    private val videoPlayer: String,
    private val buildConfigUtil: BuildConfigUtil,
    private val buildConfig: IBuildConfig,
    private val buildCiData: BuildCiData,
    private val onLogoutClicked: () -> Unit
) : RecyclerAdapterItem {

    /**
     * Views are looked up once per holder, so settings_logout_footer needs all three ids.
     */
    class LogoutSectionViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val logoutButton: Button = itemView.findViewById(R.id.app_settings_logout_button)
        val version: TextView = itemView.findViewById(R.id.app_settings_version)
        val buildDate: TextView = itemView.findViewById(R.id.app_settings_build_date)
    }

    override fun getViewHolderResId(): Int = R.layout.settings_logout_footer

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> LogoutSectionViewHolder(view) }
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A holder of another type is left untouched and causes no error.
        val holder = viewHolder as? LogoutSectionViewHolder ?: return
        // The listener is set on every bind, so a recycled holder always calls this item's
        // callback.
        holder.logoutButton.setOnClickListener { onLogoutClicked() }
        // Version text is "name (player tag)", the form the about dialog uses too.
        holder.version.text = requireActivity.getString(
            StringsR.string.version_label,
            "${buildConfig.versionName} ($videoPlayer)"
        )
        // The date is shown when any one of the debug, alpha or beta checks is true.
        val showBuildDate = buildConfigUtil.isDebugConfigEnabled() || buildConfigUtil.isAlpha() ||
            buildConfigUtil.isBeta()
        // Visibility is set on both branches because a recycled holder may still be visible from
        // an earlier bind.
        holder.buildDate.visibility = if (showBuildDate) View.VISIBLE else View.GONE
        if (showBuildDate) {
            // Text is written only when the date is shown, so a hidden view may keep an older
            // date.
            holder.buildDate.text = DateUtil.localizedDate(requireActivity, buildCiData.buildDate)
        }
    }
}

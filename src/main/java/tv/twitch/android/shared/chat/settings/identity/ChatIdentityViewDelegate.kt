/*
 * Renders the chat identity settings screen from a State and turns user actions into events. Each
 * view is looked up once, when its field is initialized. render hides the loading spinner, then
 * rewrites every row: the name preview, the badge rows, the two toggle rows and which grids are
 * shown. The three grids are built once by createGridListViewDelegate and get their items only
 * through setAdapters, never from render. Close clicks and switch flips are pushed as Event
 * values; the custom-badge switch also shows or hides its grid at once, without waiting for a new
 * State.
 */
package tv.twitch.android.shared.chat.settings.identity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.shared.chat.settings.R
import tv.twitch.android.shared.chat.settings.models.ChatAppearanceViewModel
import tv.twitch.android.shared.chat.settings.viewutil.IdentityPreviewUtil
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class ChatIdentityViewDelegate(
    context: Context,
    root: View = LayoutInflater.from(context).inflate(R.layout.chat_identity_view, null, false)
) : RxViewDelegate<ChatIdentityViewDelegate.State, ChatIdentityViewDelegate.Event>(context, root) {

    /**
     * Events pushed to subscribers; a switch event is sent only when the user flips it, because
     * render detaches the listeners while it sets the checked state.
     */
    sealed class Event : ViewDelegateEvent {
        object CloseClicked : Event()
        /**
         * channelId and badge are copied from the State that was current when render last attached
         * the listener, not read again when the user flips the switch.
         */
        data class UseCustomBadgeToggled(
            val enabled: Boolean,
            val channelId: String,
            val badge: BadgeModel?
        ) : Event()

        data class HideSubBadgeFlairToggled(val hidden: Boolean) : Event()
    }

    /**
     * imageUrl is loaded into the row's network icon, and subtitle is resolved against the context
     * at render time.
     */
    data class BadgeRow(val imageUrl: String, val subtitle: StringResource)

    /**
     * channelBadgesAvailable decides whether the custom badge section and its toggle row appear at
     * all. channelBadgesEnabled sets the toggle's checked state and whether the custom grid shows.
     * defaultCustomBadge is only passed through into UseCustomBadgeToggled.
     */
    data class State(
        val channelId: String,
        val channelName: String,
        val chatAppearanceModel: ChatAppearanceViewModel,
        val channelBadgeExplainerText: StringResource,
        val subFlairSwitchAvailable: Boolean,
        val subFlairHidden: Boolean,
        val globalBadgesAvailable: Boolean,
        val channelBadgesAvailable: Boolean,
        val channelBadgesEnabled: Boolean,
        val defaultCustomBadge: BadgeModel?,
        val roleBadgeRow: BadgeRow?,
        val subBadgeRow: BadgeRow?
    ) : ViewDelegateState

    private val loadingContainer: ViewGroup = findView(R.id.loading_spinner_container)
    private val contentContainer: ViewGroup = findView(R.id.content_container)
    private val contentHeader: ViewGroup = findView(R.id.content_header)
    private val identityPreview: TextView = findView(R.id.chat_identity_preview_name)
    private val identityText: TextView = findView(R.id.identity_text)
    private val channelBadgeText: TextView = findView(R.id.channel_badge_text)
    private val closeButton: ImageView = findView(R.id.close_button)

    /**
     * Finds the row container in the root, then looks up title, subtitle and icon only inside that
     * container, so several rows can reuse the same child ids without clashing.
     */
    inner class BadgeRowViewHolder(@IdRes id: Int) {
        val container: ViewGroup = findView(id)
        val title: TextView = container.findViewById(R.id.title)
        val subTitle: TextView = container.findViewById(R.id.subtitle)
        val icon: NetworkImageWidget = container.findViewById(R.id.icon)
    }

    private val emptyBadgeRow = BadgeRowViewHolder(R.id.empty_badge_row)
    private val subBadgeRow = BadgeRowViewHolder(R.id.sub_badge_row)
    private val roleBadgeRow = BadgeRowViewHolder(R.id.role_badge_row)

    /**
     * Same scoped lookup as BadgeRowViewHolder, with a switch in place of the icon.
     */
    inner class ToggleRowViewHolder(@IdRes id: Int) {
        val container: ViewGroup = findView(id)
        val title: TextView = container.findViewById(R.id.title)
        val subTitle: TextView = container.findViewById(R.id.subtitle)
        val toggle: SwitchCompat = container.findViewById(R.id.toggle)
    }

    private val subFlairRow = ToggleRowViewHolder(R.id.sub_flair_toggle_row)

    private val customBadgeGroup: Group = findView(R.id.custom_badges)
    private val customBadgeGridTitle: TextView = findView(R.id.custom_badge_grid_title)
    private val customBadgeRow = ToggleRowViewHolder(R.id.custom_badge_toggle_row)

    /**
     * Builds a grid whose span count comes from a maximum item width dimension, inflated into the
     * ViewGroup with the given id and using the wrapped recycler layout. It shows the default
     * no-content config when it has nothing to display.
     */
    private fun createGridListViewDelegate(
        view: View,
        context: Context,
        @IdRes viewGroupId: Int
    ): ContentListViewDelegate {
        val listConfig = ListViewDelegateConfig.custom(
            null,
            SpanCountStrategy.MaxItemWidth(R.dimen.chat_settings_badge_item_width)
        )

        val viewGroup = view.findViewById<ViewGroup>(viewGroupId)
        val inflater = LayoutInflater.from(context)
        val contentListViewDelegate = ContentListViewDelegate.createCustom(
            inflater,
            viewGroup,
            listConfig,
            NoContentConfig.createDefaultConfig(context),
            customRecyclerIdConfig = ContentListViewDelegate.CustomRecyclerIdConfig(
                R.layout.wrapped_recyclerview_content_list,
                R.id.wrapped_content_list_recycler
            )
        )

        contentListViewDelegate.removeFromParentAndAddTo(viewGroup)
        return contentListViewDelegate
    }

    /**
     * The three grids are created while fields are initialized, using the constructor's root, so
     * they exist before init and before any render or setAdapters call.
     */
    private val globalBadgeGridDelegate =
        createGridListViewDelegate(root, context, R.id.grid_global_badges)

    private val customBadgeGridDelegate =
        createGridListViewDelegate(root, context, R.id.grid_custom_badges)

    private val nameColorGridDelegate =
        createGridListViewDelegate(root, context, R.id.grid_name_colors)

    init {
        closeButton.setOnClickListener { pushEvent(Event.CloseClicked) }
    }

    /**
     * Every call rewrites each section from the given State with no diffing, so calling it twice
     * with the same State leaves the same screen.
     */
    override fun render(state: State) {
        loadingContainer.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
        contentHeader.visibility = View.VISIBLE
        // The global grid's no-results view and the empty badge row below both key off the same
        // flag, so they appear together when there are no global badges.
        globalBadgeGridDelegate.setNoResultsVisible(!state.globalBadgesAvailable)
        customBadgeGroup.visibilityForBoolean(state.channelBadgesAvailable)
        setCustomGridVisibility(state.channelBadgesEnabled)
        identityText.text = context.getString(string.identity_explainer, state.channelName)
        channelBadgeText.text = state.channelBadgeExplainerText.getString(context)

        // Preview + text.
        val preview = IdentityPreviewUtil.getIdentityPreview(state.chatAppearanceModel)
        // Loads the images embedded in the spanned preview into the identityPreview TextView, then
        // sets the same spanned text on it.
        GlideHelper.loadImagesFromSpanned(context, preview, identityPreview)
        identityPreview.text = preview

        setupNoResultsRow(state.globalBadgesAvailable)
        setupRoleBadgeRow(state.roleBadgeRow)
        setupSubBadgeRow(state.subBadgeRow)
        setupCustomBadgeToggleRow(state)
        setupFlairToggleRow(state.subFlairSwitchAvailable, state.subFlairHidden)
    }

    private fun setCustomGridVisibility(visible: Boolean) {
        customBadgeGridDelegate.setVisible(visible)
        customBadgeGridTitle.visibilityForBoolean(visible)
    }

    /**
     * Forwarded to all three grids as well as the base class.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        globalBadgeGridDelegate.onConfigurationChanged()
        customBadgeGridDelegate.onConfigurationChanged()
        nameColorGridDelegate.onConfigurationChanged()
    }

    /**
     * render never fills the grids; their content comes only from these adapters, which are
     * attached independently of any State.
     */
    fun setAdapters(
        globalBadgeAdapter: TwitchAdapter,
        channelBadgeAdapter: TwitchAdapter,
        nameColorAdapter: TwitchAdapter,
    ) {
        globalBadgeGridDelegate.setAdapter(globalBadgeAdapter)
        customBadgeGridDelegate.setAdapter(channelBadgeAdapter)
        nameColorGridDelegate.setAdapter(nameColorAdapter)
    }

    /**
     * Fills the placeholder row with no title and shows it only when globalBadgesAvailable is
     * false.
     */
    private fun setupNoResultsRow(globalBadgesAvailable: Boolean) {
        emptyBadgeRow.title.visibility = View.GONE
        emptyBadgeRow.icon.setImageResource(drawable.ic_sparkle_placeholder_badge)
        emptyBadgeRow.subTitle.setText(string.global_badge_no_badges)
        emptyBadgeRow.container.visibilityForBoolean(!globalBadgesAvailable)
    }

    /**
     * The row's views are written only when row is non-null. When row is null the old text and
     * icon stay in place, but the container is hidden.
     */
    private fun setupRoleBadgeRow(row: BadgeRow?) {
        if (row != null) {
            roleBadgeRow.title.setText(string.role_badge_title)
            roleBadgeRow.icon.setImageURL(row.imageUrl)
            roleBadgeRow.icon.isActivated = true
            roleBadgeRow.subTitle.text = row.subtitle.getString(context)
        }

        roleBadgeRow.container.visibilityForBoolean(row != null)
    }

    /**
     * The row is always shown. With a null row, the star placeholder stays deactivated and the
     * subtitle reads as unsubscribed. With a non-null row, the icon is activated, the subtitle
     * comes from the row, and the image URL is loaded over the placeholder.
     */
    private fun setupSubBadgeRow(row: BadgeRow?) {
        subBadgeRow.title.setText(string.sub_badge_title)
        subBadgeRow.icon.setImageResource(drawable.ic_sub_star)
        subBadgeRow.icon.isActivated = row != null
        subBadgeRow.subTitle.text =
            row?.subtitle?.getString(context) ?: context.getString(string.sub_badge_subtitle_unsubbed)

        if (row != null) {
            subBadgeRow.icon.setImageURL(row.imageUrl)
        }
    }

    /**
     * The row shows only when channelBadgesAvailable is true, matching customBadgeGroup in render.
     */
    private fun setupCustomBadgeToggleRow(state: State) {
        customBadgeRow.title.setText(string.custom_badge_title)
        customBadgeRow.subTitle.text = context.getString(
            string.custom_badge_explainer,
            state.channelName,
        )

        customBadgeRow.container.visibilityForBoolean(state.channelBadgesAvailable)
        // The listener is removed before isChecked is set, so a render that changes the state does
        // not push a UseCustomBadgeToggled event back. For example, rendering with
        // channelBadgesEnabled = true while the switch is off would otherwise send an event with
        // enabled = true.
        customBadgeRow.toggle.setOnCheckedChangeListener(null)
        customBadgeRow.toggle.isChecked = state.channelBadgesEnabled
        customBadgeRow.toggle.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.UseCustomBadgeToggled(isChecked, state.channelId, state.defaultCustomBadge))
            // The grid follows the switch right away. The next render then sets it from
            // channelBadgesEnabled again.
            setCustomGridVisibility(isChecked)
        }
    }

    /**
     * A checked switch means the sub flair is hidden. The row shows only when switchAvailable is
     * true.
     */
    private fun setupFlairToggleRow(switchAvailable: Boolean, hidden: Boolean) {
        subFlairRow.title.setText(string.sub_flair_title)
        subFlairRow.subTitle.setText(string.sub_flair_explainer)
        subFlairRow.container.visibilityForBoolean(switchAvailable)
        // Detached for the same reason as the custom badge toggle: rendering subFlairHidden must
        // not push HideSubBadgeFlairToggled.
        subFlairRow.toggle.setOnCheckedChangeListener(null)
        subFlairRow.toggle.isChecked = hidden
        subFlairRow.toggle.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.HideSubBadgeFlairToggled(isChecked))
        }
    }
}

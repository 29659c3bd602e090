/*
 * A list section that is itself the item rendered as its header row. Its view type is the header
 * layout, and HeaderViewHolder binds the section's HeaderConfig into the title text, the title
 * style and an optional action button with an icon. The holder reads the config from the bound
 * section both at bind time and when clicked. A config swapped in by updateHeaderConfig therefore
 * shows on the next bind, and its listener takes effect on the next click. The header mode given
 * to the superclass is a separate copy that updateHeaderConfig keeps in step.
 */
package tv.twitch.android.core.adapters

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.resources.R as ResourcesR

/**
 * A section that can display an optional header row.
 */
open class ContentAdapterSection(
    private var headerConfig: HeaderConfig,
    items: MutableList<RecyclerAdapterItem>,
    spanCountStrategy: SpanCountStrategy
) : RecyclerAdapterSection(items, headerConfig.headerMode, spanCountStrategy) {

    companion object {
        /**
         * This icon is used when useActionIcon is true but the config has no actionIconDrawable.
         */
        private val DEFAULT_ACTION_ICON_DRAWABLE = ResourcesR.drawable.ic_plus
    }

    /**
     * View holder for the section header shown by [ContentAdapterSection].
     */
    class HeaderViewHolder(v: View) : AbstractTwitchRecyclerViewHolder(v) {
        private val headerText: TextView = v.findViewById(R.id.header_text)
        private val actionText: TextView = v.findViewById(R.id.action_text)
        private val actionWrapper: ViewGroup = v.findViewById(R.id.action_wrapper)
        private val actionIconContainer: FrameLayout = v.findViewById(R.id.action_icon_container)
        private val actionIcon: ImageView = v.findViewById(R.id.action_icon)
        private val headerContainer: View = v.findViewById(R.id.header_container)

        init {
            // Lets links inside a spanned titleText respond to taps.
            headerText.movementMethod = LinkMovementMethod()
            actionWrapper.setOnClickListener {
                // The section is looked up at click time, so a recycled holder calls the listener
                // of the section it is bound to now. If there is no section or no listener, the
                // click does nothing.
                val section = getBindingDataItem(ContentAdapterSection::class.java)
                if (null != section) {
                    val actionListener = section.headerConfig.actionListener
                    actionListener?.onActionRequested()
                }
            }
        }

        private fun bindHeaderContent(section: ContentAdapterSection) {
            val context = itemView.context
            val config = section.headerConfig
            headerText.text = section.headerConfig.titleText
            headerText.gravity = config.titleGravity
            headerText.tag = config.headerTagForUiTests

            // The two styles differ in caps, colour and size. The dimension is read in pixels and
            // applied with COMPLEX_UNIT_PX, so it is not scaled a second time.
            when (config.headerStyle) {
                SectionHeaderStyle.CLASSIC -> {
                    headerText.setAllCaps(true)
                    headerText.setTextColor(ContextCompat.getColor(context, ResourcesR.color.text_alt_2))
                    headerText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(ResourcesR.dimen.font_small).toFloat()
                    )
                }
                SectionHeaderStyle.NEW -> {
                    headerText.setAllCaps(false)
                    headerText.setTextColor(ContextCompat.getColor(context, ResourcesR.color.text_base))
                    headerText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(ResourcesR.dimen.font_xlarge).toFloat()
                    )
                }
            }

            if (config.actionListener != null) {
                actionText.text = config.actionText
                // The icon shows only when a listener exists and useActionIcon is true.
                if (config.useActionIcon) {
                    actionIconContainer.visibility = View.VISIBLE
                    actionIcon.setImageDrawable(
                        config.actionIconDrawable
                            ?: ContextCompat.getDrawable(context, DEFAULT_ACTION_ICON_DRAWABLE)
                    )
                } else {
                    actionIconContainer.visibility = View.GONE
                }

                // The wrapper shows if there is action text or an icon. For example, a listener
                // with actionText "" and useActionIcon false still hides the action area.
                if ((!actionText.getText().isNullOrEmpty()) || actionIconContainer.visibility != View.GONE) {
                    actionWrapper.visibility = View.VISIBLE
                } else {
                    actionWrapper.visibility = View.GONE
                }
            } else {
                // Without a listener the action area is hidden, whatever text or icon the config
                // holds.
                actionWrapper.visibility = View.GONE
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, ContentAdapterSection::class.java)?.let { section ->
                if (section.headerConfig.maxWidth > 0) {
                    headerContainer.layoutParams.width = section.headerConfig.maxWidth
                }
                bindHeaderContent(section)
            }
        }
    }

    /**
     * The header is never shown, the item list is empty and the default span strategy is used.
     */
    constructor() : this(
        HeaderConfig(
            SectionHeaderDisplayConfig.NEVER_SHOW
        ),
        mutableListOf(),
        SpanCountStrategy.default
    )

    constructor(headerConfig: HeaderConfig, items: MutableList<RecyclerAdapterItem>) : this(
        headerConfig,
        items,
        SpanCountStrategy.default
    )

    /**
     * The list is copied into a new mutable list because the primary constructor requires one.
     */
    constructor(items: List<RecyclerAdapterItem>) : this(
        HeaderConfig(
            SectionHeaderDisplayConfig.NEVER_SHOW
        ),
        items.toMutableList(),
        SpanCountStrategy.default
    )

    /**
     * Every ContentAdapterSection reports this same layout id, so the adapter caches a single
     * HeaderViewHolder generator for all of them.
     */
    override fun getViewHolderResId() = R.layout.recycler_header_item

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator { view -> HeaderViewHolder(view) }

    /**
     * headerMode is set alongside the config because the superclass received its own copy of the
     * mode at construction.
     */
    fun updateHeaderConfig(newHeaderConfig: HeaderConfig) {
        headerConfig = newHeaderConfig
        headerMode = newHeaderConfig.headerMode
    }
}

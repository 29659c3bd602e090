/*
 * Builds and drives the cookie-consent settings screen, where consent rows are listed in a
 * RecyclerView added inside an inflated menu frame. The create factory builds the list and the
 * delegate. bind then attaches the binder's adapter, and rows appear only after that. Rendering a
 * ViewState does not rebuild rows; its only effect is to scroll an expanding accordion to the top.
 * AccordionInfo is parcelable, so an accordion's type, position and child count can be saved and
 * restored.
 */
package tv.twitch.android.settings.cookieconsent

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.settings.R as SettingsR
import tv.twitch.android.shared.ui.menus.R

class CookieConsentViewDelegate(
    context: Context,
    view: View,
    private val recyclerView: RecyclerView
) : RxViewDelegate<CookieConsentViewDelegate.ViewState, ViewDelegateEvent>(
    context = context,
    contentView = view
) {
    enum class CookieSection {
        CROSS_USE,
        OPERATIONAL,
        ADVERTISING,
        ANALYTICS,
        PURPOSES,
        SPECIAL_PURPOSES,
        FEATURES,
        SPECIAL_FEATURES
    }

    /**
     * One list row: the item, whether it shows a checkbox, and whether that box is ticked.
     */
    data class CookieConsentViewItem(
        val cookieConsentItem: CookieConsentItem,
        val hasCheckbox: Boolean,
        val isChecked: Boolean
    )

    /**
     * The type is written by its constant name, so renaming an AccordionType constant makes
     * parcels written earlier fail in valueOf when read back.
     */
    data class AccordionInfo(val accordionType: AccordionType, val accordionPosition: Int, val numberOfItemsUnderIt: Int) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(accordionType.name)
            out.writeInt(accordionPosition)
            out.writeInt(numberOfItemsUnderIt)
        }

        class Creator : Parcelable.Creator<AccordionInfo> {
            /**
             * Reads the fields in the exact order writeToParcel wrote them: type name, position,
             * then item count. Swapping the two readInt calls would silently swap position and
             * count.
             */
            override fun createFromParcel(parcel: Parcel): AccordionInfo =
                AccordionInfo(AccordionType.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<AccordionInfo?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccordionInfo> = Creator()
        }
    }

    enum class AccordionType {
        ADS_THIRD_PARTY_VENDORS,
        ANALYTICS_THIRD_PARTY_VENDORS,
        PURPOSE_CONSENTS
    }

    data class ViewState(
        val viewItems: List<CookieConsentViewItem>,
        val accordionChangeStatus: AccordionChangeStatus
    ) : ViewDelegateState

    sealed class AccordionChangeStatus {
        object NoChange : AccordionChangeStatus()
        /**
         * When isExpanding is false the accordion is collapsing, and render does not scroll.
         */
        data class Changing(val accordionInfo: AccordionInfo, val isExpanding: Boolean) : AccordionChangeStatus()
    }

    /**
     * The RecyclerView has no adapter until this runs, so no rows show before it. Calling it again
     * replaces the adapter.
     */
    fun bind(cookieConsentAdapterBinder: CookieConsentAdapterBinder) {
        recyclerView.adapter = cookieConsentAdapterBinder.twitchAdapter
    }

    /**
     * Only a Changing status that is expanding has any effect. NoChange, collapsing and viewItems
     * are all ignored here, and row content is left to the adapter set in bind.
     */
    override fun render(state: ViewState) {
        val accordionChangeStatus = state.accordionChangeStatus
        if (accordionChangeStatus != AccordionChangeStatus.NoChange) {
            if (accordionChangeStatus is AccordionChangeStatus.Changing) {
                // The lookup works only if the accordion's view carries its type name as a tag and
                // is attached; otherwise nothing scrolls. For example, a view whose top is 240 px
                // below the list's top is scrolled up 240 px to sit at the top edge.
                if (accordionChangeStatus.isExpanding) {
                    // Scroll the expanded accordion, found by its type tag, to the top of the list
                    recyclerView.findViewWithTag<View>(accordionChangeStatus.accordionInfo.accordionType.name)
                        ?.let { expandedAccordion ->
                            recyclerView.scrollBy(0, expandedAccordion.top)
                        }
                }
            }
        }
    }

    companion object {
        /**
         * Inflates the shared menu layout, adds a full-size list into its app_settings_frame, and
         * returns a delegate that wraps both views.
         */
        fun create(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean
        ): CookieConsentViewDelegate {
            val view = inflater.inflate(R.layout.menu_view, container, attachToRoot)
            val frame = view.findViewById<ViewGroup>(R.id.app_settings_frame)
            val recyclerView = RecyclerView(inflater.context)
            // A view without an id does not save its state, so this id lets the list's scroll
            // position be restored.
            recyclerView.id = SettingsR.id.cookie_consent_recycler_view
            // LinearLayoutManager defaults to a vertical single-column list.
            recyclerView.layoutManager = LinearLayoutManager(inflater.context)
            val frameLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The double default margin is applied to all four sides, which insets the list within
            // the frame.
            val defaultMargin =
                inflater.context.resources.getDimensionPixelSize(CoreR.dimen.default_margin_double)
            frameLayoutParams.setMargins(
                defaultMargin, defaultMargin, defaultMargin, defaultMargin
            )
            recyclerView.layoutParams = frameLayoutParams
            frame.addView(recyclerView)
            return CookieConsentViewDelegate(inflater.context, view, recyclerView)
        }
    }
}

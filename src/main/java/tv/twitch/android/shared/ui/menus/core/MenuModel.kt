/*
 * A sealed hierarchy describes menu entries before they become recycler items. It has two abstract
 * branches: SingleItemModel yields exactly one item, and MultipleItemsModel yields an iterable of
 * items. The display fields live on the base class. The multiple-items branch passes null for
 * every field, because each item it produces carries its own data. Internal wrappers give the
 * binder in this module a call point, while subclasses implement only the protected abstract
 * conversion hooks.
 */
package tv.twitch.android.shared.ui.menus.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.shared.ui.menus.SettingActionListener

/**
 * Every field is nullable; topMarginDimenRes is a dimension resource id, and null means no value
 * was given.
 */
sealed class MenuModel(
    val primaryText: CharSequence?,
    val secondaryText: CharSequence?,
    val auxiliaryText: String?,
    val icon: Drawable?,
    val clickListener: View.OnClickListener?,
    val topMarginDimenRes: Int?
) {
    /** Model representing a menu item slice that corresponds to exactly one [RecyclerAdapterItem]. */
    abstract class SingleItemModel(
        primaryText: CharSequence?,
        secondaryText: CharSequence? = null,
        auxiliaryText: String? = null,
        icon: Drawable? = null,
        clickListener: View.OnClickListener? = null,
        topMarginDimenRes: Int? = null
    ) : MenuModel(primaryText, secondaryText, auxiliaryText, icon, clickListener, topMarginDimenRes) {
        /**
         * This is the entry point used by MenuAdapterBinder. It delegates straight to the subclass
         * hook and passes along the activity context, the optional listener and the optional
         * visibility provider.
         */
        internal fun toAdapterItem(
            context: Context,
            listener: SettingActionListener?,
            visibilityProvider: VisibilityProvider?
        ): RecyclerAdapterItem = toRecyclerAdapterItem(context, listener, visibilityProvider)

        /** Creates a [RecyclerAdapterItem] instance for the provided [context]. */
        protected abstract fun toRecyclerAdapterItem(
            context: Context,
            listener: SettingActionListener?,
            visibilityProvider: VisibilityProvider?
        ): RecyclerAdapterItem
    }

    /** Model representing a menu item slice that corresponds to one or more [RecyclerAdapterItem] instances. */
    abstract class MultipleItemsModel protected constructor() : MenuModel(null, null, null, null, null, null) {
        /**
         * This returns an Iterable, so a subclass may return an empty one, in which case the
         * binder adds nothing for this model.
         */
        internal fun toAdapterItems(
            context: Context,
            listener: SettingActionListener?,
            visibilityProvider: VisibilityProvider?
        ): Iterable<RecyclerAdapterItem> = toRecyclerAdapterItems(context, listener, visibilityProvider)

        /** Creates all instances of [RecyclerAdapterItem] for the provided [context]. */
        protected abstract fun toRecyclerAdapterItems(
            context: Context,
            listener: SettingActionListener?,
            visibilityProvider: VisibilityProvider?
        ): Iterable<RecyclerAdapterItem>
    }
}

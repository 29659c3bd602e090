/*
 * Models catalog menu entries. A Simple entry pairs a display name with a factory that builds the
 * component's view delegate. A Nested entry carries an optional name and an optional list of
 * Simple children.
 */
package tv.twitch.android.catalog.ui.menu

import android.content.Context
import android.view.ViewGroup

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

sealed class CatalogItemViewModel {

    data class Simple(
            val name: String,
            val viewDelegateGenerator: (Context, ViewGroup, BottomSheetBehaviorViewDelegate) -> BaseViewDelegate
    ) : CatalogItemViewModel()

    /**
     * Compares by name and children rather than by identity, and hashCode is built from the same
     * two fields.
     */
    class Nested protected constructor() : CatalogItemViewModel() {
        private var children: List<Simple>? = null

        var name: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Nested) return false
            if (name != other.name) return false
            if (children != other.children) return false
            return true
        }

        /**
         * Treats a null name or children as zero. equals likewise
         * tolerates nulls.
         */
        override fun hashCode(): Int = (name?.hashCode() ?: 0) * 31 + (children?.hashCode() ?: 0)

        override fun toString(): String = "Nested(name=$name, children=$children)"
    }
}

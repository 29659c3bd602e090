/*
 * Builds navigation paths as chains of tags linked by parent, running from a parentless root out
 * to a leaf. content() renders the chain as a string, and medium() returns the root's name. append
 * either replaces the whole path, when the subpath's root is a NavRoot, or grafts the subpath in
 * at a matching node, when its root is a NavIntermediateStep. Tags are parcelled recursively,
 * parent first.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
open class NavTag(
    var parent: NavTag? = null,
    val name: String
) : Parcelable {

    // Puts tag in place of the part of this path that starts at the node named like tag's root.
    private fun combine(tag: NavTag): NavTag {
        // Example: this is a>b>c and tag is b>x; getPathUpTo("b") finds b, so x is rebuilt under
        // a, giving a>b>x; with no match, tag hangs under this whole path.
        val pathUpTo = getPathUpTo(tag.root().name)
        return tag.prepend(pathUpTo?.parent ?: this)
    }

    private fun getPathUpTo(name: String): NavTag? =
        when {
            this.name == name -> this
            parent != null -> parent?.getPathUpTo(name)
            else -> null
        }

    /**
     * Rebuilds this chain with new nodes and puts newParent above the old root; the original tags
     * are left unchanged, and every copied node becomes a plain NavTag.
     */
    private fun prepend(newParent: NavTag): NavTag {
        return NavTag(parent?.prepend(newParent) ?: newParent, this.name)
    }

    /**
     * The root adds no text, and the first name after it gets no separator, so root>b>c yields
     * "b_c".
     */
    fun content(): String {
        return when (parent) {
            null -> ""
            else -> parent?.content() + getSeperator(parent) + this.name
        }
    }

    private fun root(): NavTag {
        return when (parent) {
            null -> this
            else -> parent!!.root()
        }
    }

    private fun getSeperator(parent: NavTag?): String {
        return when (parent?.parent) {
            null -> ""
            else -> "_"
        }
    }

    fun append(subpath: NavTag): NavTag {
        // Only a NavRoot-rooted subpath replaces this path outright; any other root type throws.
        return when (subpath.root()) {
            is NavRoot -> subpath
            is NavIntermediateStep -> combine(subpath)
            else -> throw IllegalArgumentException("Passed NavTag is neither a NavRoot or a NavIntermediateStep: $subpath")
        }
    }

    /**
     * Keeps only this tag's name and drops all of its existing ancestors.
     */
    fun withRoot(newRoot: NavTag): NavTag {
        return NavTag(parent = newRoot, name = this.name)
    }

    fun medium(): String {
        return root().name
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the whole parent chain recursively before the name; the Creator reads them back in
     * the same order.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeParcelable(parent, i)
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<NavTag> {
        override fun createFromParcel(parcel: Parcel): NavTag {
            return NavTag(
                parent = parcel.readParcelable(NavTag::class.java.classLoader),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NavTag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavTag> = Creator()
    }
}

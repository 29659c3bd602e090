/*
 * Defines the search navigation root and a set of child navigation tags for search suggestions and
 * result tabs, all parcelable. Search and every nested object write a single int 1 as their whole
 * parcel payload, and each creator reads and discards that int, so no state crosses the parcel.
 * Nested objects pass a new Search() as their parent and a fixed string key to NavTag, and their
 * creators return the object itself, so identity survives a round trip.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Search passes null as its parent, unlike the nested tags whose parent is a Search instance, and
 * it also implements NavRoot.
 */
@Keep
class Search : NavTag(null, "search"), NavRoot {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Search> {
            override fun createFromParcel(p: Parcel): Search {
                // The int is read only to consume what writeToParcel wrote; its value is not
                // checked, and a new Search is built each time, so two unparcelled Search values
                // are separate instances.
                p.readInt();
                return Search()
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects for
            // typed arrays.
            override fun newArray(p: Int) = arrayOfNulls<Search?>(p)
        }
    }

    /**
     * This single int is the entire payload; every creator here reads exactly one int, so adding a
     * field means adding a matching read in the creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    // Suggestion tags
    @Keep
    object SearchSuggestionChannel : NavTag(Search(), "suggestion_channel") {
        // Singleton: the creator returns the single instance
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchSuggestionChannel> {
            // Reading the int keeps the parcel position in step with writeToParcel even though the
            // value is ignored.
            override fun createFromParcel(p: Parcel): SearchSuggestionChannel {
                p.readInt()
                return SearchSuggestionChannel
            }

            override fun newArray(p: Int) = arrayOfNulls<SearchSuggestionChannel>(p)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Same pattern as SearchSuggestionChannel under the key suggestion_game; each object builds
     * its own Search() parent when it is first initialized.
     */
    @Keep
    object SearchSuggestionGame : NavTag(Search(), "suggestion_game") {
        // Singleton: the creator returns the single instance
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchSuggestionGame> {
            override fun createFromParcel(p: Parcel): SearchSuggestionGame {
                p.readInt()
                return SearchSuggestionGame
            }

            override fun newArray(p: Int) = arrayOfNulls<SearchSuggestionGame?>(p)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    // Results tags
    @Keep
    object SearchResultsLiveTag : NavTag(Search(), "results_channel_tag") {
        // Singleton: the creator returns the single instance
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultsLiveTag> {
            // The returned object is the same instance that was written, so reference comparisons
            // against SearchResultsLiveTag still hold after unparcelling.
            override fun createFromParcel(p: Parcel): SearchResultsLiveTag {
                p.readInt()
                return SearchResultsLiveTag
            }

            override fun newArray(p: Int) = arrayOfNulls<SearchResultsLiveTag?>(p)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * The key results_tag differs from results_channel_tag used by SearchResultsLiveTag, so the
     * two remain distinct tags.
     */
    @Keep
    object SearchResultsTag : NavTag(Search(), "results_tag") {
        // Singleton: the creator returns the single instance
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultsTag> {
            override fun createFromParcel(p: Parcel): SearchResultsTag {
                p.readInt()
                return SearchResultsTag
            }

            override fun newArray(p: Int) = arrayOfNulls<SearchResultsTag?>(p)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Key results_channel; offline channel results use the separate key results_offline_channel
     * below.
     */
    @Keep
    object SearchResultsLive : NavTag(Search(), "results_channel") {
        // Singleton: the creator returns the single instance
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultsLive> {
            override fun createFromParcel(p: Parcel): SearchResultsLive {
                p.readInt()
                return SearchResultsLive
            }

            override fun newArray(p: Int) = arrayOfNulls<SearchResultsLive?>(p)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    @Keep
    object SearchResultsGame : NavTag(Search(), "results_game") {
        // Singleton: the creator returns the single instance
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultsGame> {
            override fun createFromParcel(p: Parcel): SearchResultsGame {
                p.readInt()
                return SearchResultsGame
            }

            override fun newArray(p: Int) = arrayOfNulls<SearchResultsGame?>(p)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    @Keep
    object SearchResultsVideo : NavTag(Search(), "results_video") {
        // Singleton: the creator returns the single instance
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultsVideo> {
            override fun createFromParcel(p: Parcel): SearchResultsVideo {
                p.readInt()
                return SearchResultsVideo
            }

            override fun newArray(p: Int) = arrayOfNulls<SearchResultsVideo?>(p)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    @Keep
    object SearchResultsClip : NavTag(Search(), "results_clip") {
        // Singleton: the creator returns the single instance
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultsClip> {
            override fun createFromParcel(p: Parcel): SearchResultsClip {
                p.readInt()
                return SearchResultsClip
            }

            override fun newArray(p: Int) = arrayOfNulls<SearchResultsClip?>(p)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Last results tag; like the others, its parcel holds one int and its creator ignores the
     * value.
     */
    @Keep
    object SearchResultsOfflineChannel : NavTag(Search(), "results_offline_channel") {
        // Singleton: the creator returns the single instance
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultsOfflineChannel> {
            override fun createFromParcel(p: Parcel): SearchResultsOfflineChannel {
                p.readInt()
                return SearchResultsOfflineChannel
            }

            override fun newArray(p: Int) = arrayOfNulls<SearchResultsOfflineChannel?>(p)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}

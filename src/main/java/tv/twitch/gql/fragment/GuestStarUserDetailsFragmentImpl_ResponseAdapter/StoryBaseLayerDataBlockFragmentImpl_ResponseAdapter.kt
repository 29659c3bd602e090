/*
 * Decodes a story base-layer block whose concrete kind is chosen by its `__typename`. `fromJson`
 * first scans the object only for `__typename`. For each of six block kinds, it then checks
 * whether that typename belongs to the kind, rewinds the reader and lets that kind's own adapter
 * parse the same object again. `toJson` does the reverse: it writes `__typename` and then lets
 * every non-null variant write its fields into the same object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StoryBaseLayerDataBlockFragmentImpl_ResponseAdapter {
    object StoryBaseLayerDataBlockFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryBaseLayerDataBlockFragment> {
        /**
         * Only `__typename` is selected in the first pass, and the variant adapters read every
         * other field later after a rewind.
         */
        private val RESPONSE_NAMES = listOf<String>("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryBaseLayerDataBlockFragment {
            var typename: String? = null

            // The loop stops at the first name that is not `__typename`, or when `selectName`
            // reports no match.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Variant selection depends entirely on the typename, so an object without it cannot
            // be decoded and is rejected here.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Each check tests the typename against a single-name set, so for a given typename at
            // most one of the six variants is built; for example, "StoryVideoBackgroundBlock" sets
            // only `storyVideoBackgroundBlock` and leaves the other five null. An unknown typename
            // leaves all six null but still yields a result.
            val storyClipBlock = if (possibleTypes("StoryClipBlock").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                // The first pass has already moved past `__typename`, so without this rewind the
                // variant adapter would start mid-object and miss fields.
                reader.rewind()
                StoryClipBlockImpl_ResponseAdapter.StoryClipBlock.fromJson(reader, customScalarAdapters)
            } else null
            val storyGradientBackgroundBlock = if (possibleTypes("StoryGradientBackgroundBlock").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                StoryGradientBackgroundBlockImpl_ResponseAdapter.StoryGradientBackgroundBlock.fromJson(reader, customScalarAdapters)
            } else null
            val storyImageBackgroundBlock = if (possibleTypes("StoryImageBackgroundBlock").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                StoryImageBackgroundBlockImpl_ResponseAdapter.StoryImageBackgroundBlock.fromJson(reader, customScalarAdapters)
            } else null
            val storyTwitchImageBackgroundBlock = if (possibleTypes("StoryTwitchImageBackgroundBlock").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                StoryTwitchImageBackgroundBlockImpl_ResponseAdapter.StoryTwitchImageBackgroundBlock.fromJson(reader, customScalarAdapters)
            } else null
            val storyReshareBackgroundBlock = if (possibleTypes("StoryReshareBackgroundBlock").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                StoryReshareBackgroundBlockImpl_ResponseAdapter.StoryReshareBackgroundBlock.fromJson(reader, customScalarAdapters)
            } else null
            val storyVideoBackgroundBlock = if (possibleTypes("StoryVideoBackgroundBlock").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                StoryVideoBackgroundBlockImpl_ResponseAdapter.StoryVideoBackgroundBlock.fromJson(reader, customScalarAdapters)
            } else null

            // The typename is stored as read, whether or not any variant matched.
            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryBaseLayerDataBlockFragment(
                __typename = typename,
                storyClipBlock = storyClipBlock,
                storyGradientBackgroundBlock = storyGradientBackgroundBlock,
                storyImageBackgroundBlock = storyImageBackgroundBlock,
                storyTwitchImageBackgroundBlock = storyTwitchImageBackgroundBlock,
                storyReshareBackgroundBlock = storyReshareBackgroundBlock,
                storyVideoBackgroundBlock = storyVideoBackgroundBlock
            )
        }

        /**
         * The caller must have opened the object, because this method writes only name/value pairs
         * into it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryBaseLayerDataBlockFragment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Variant adapters write their fields straight into the current object with no
            // wrapping name, so the output is flat. Null variants write nothing.
            if (value.storyClipBlock != null) {
                StoryClipBlockImpl_ResponseAdapter.StoryClipBlock.toJson(writer, customScalarAdapters, value.storyClipBlock)
            }
            if (value.storyGradientBackgroundBlock != null) {
                StoryGradientBackgroundBlockImpl_ResponseAdapter.StoryGradientBackgroundBlock.toJson(writer, customScalarAdapters, value.storyGradientBackgroundBlock)
            }
            if (value.storyImageBackgroundBlock != null) {
                StoryImageBackgroundBlockImpl_ResponseAdapter.StoryImageBackgroundBlock.toJson(writer, customScalarAdapters, value.storyImageBackgroundBlock)
            }
            if (value.storyTwitchImageBackgroundBlock != null) {
                StoryTwitchImageBackgroundBlockImpl_ResponseAdapter.StoryTwitchImageBackgroundBlock.toJson(writer, customScalarAdapters, value.storyTwitchImageBackgroundBlock)
            }
            if (value.storyReshareBackgroundBlock != null) {
                StoryReshareBackgroundBlockImpl_ResponseAdapter.StoryReshareBackgroundBlock.toJson(writer, customScalarAdapters, value.storyReshareBackgroundBlock)
            }
            if (value.storyVideoBackgroundBlock != null) {
                StoryVideoBackgroundBlockImpl_ResponseAdapter.StoryVideoBackgroundBlock.toJson(writer, customScalarAdapters, value.storyVideoBackgroundBlock)
            }
        }
    }
}

/*
 * Parses and writes the share-viewer-milestone mutation's response: Data holds an optional
 * shareViewerMilestone result, which carries an optional milestone and an optional error. The
 * milestone is read twice. The first pass reads its required __typename; then the reader is
 * rewound and the ViewerMilestoneFragment adapter reads the same object again. That is why
 * milestone is wrapped with obj(true), which buffers the object. The error holds a required code
 * decoded by ShareViewerMilestoneErrorCode_ResponseAdapter, and toJson writes the same names in a
 * fixed order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ShareViewerMilestoneMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerMilestoneFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerMilestoneFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.ShareViewerMilestoneErrorCode
import tv.twitch.gql.type.adapter.ShareViewerMilestoneErrorCode_ResponseAdapter

object ShareViewerMilestoneMutation_ResponseAdapter {
  object Data : Adapter<ShareViewerMilestoneMutation.Data> {
    /**
     * Only one name, so index 0 is the only field this adapter fills.
     */
    private val RESPONSE_NAMES: List<String> = listOf("shareViewerMilestone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareViewerMilestoneMutation.Data {
      var _shareViewerMilestone: ShareViewerMilestoneMutation.ShareViewerMilestone? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shareViewerMilestone = ShareViewerMilestone.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShareViewerMilestoneMutation.Data(
        shareViewerMilestone = _shareViewerMilestone
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareViewerMilestoneMutation.Data) {
      writer.name("shareViewerMilestone")
      ShareViewerMilestone.obj().nullable().toJson(writer, customScalarAdapters, value.shareViewerMilestone)
    }
  }

  object ShareViewerMilestone : Adapter<ShareViewerMilestoneMutation.ShareViewerMilestone> {
    /**
     * Index 0 fills milestone and index 1 fills error. Both may be absent or null, and nothing
     * here requires exactly one of them to be set.
     */
    private val RESPONSE_NAMES: List<String> = listOf("milestone", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareViewerMilestoneMutation.ShareViewerMilestone {
      var _milestone: ShareViewerMilestoneMutation.Milestone? = null
      var _error: ShareViewerMilestoneMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the milestone object so Milestone.fromJson can rewind and read it a
          // second time for the fragment.
          0 -> _milestone = Milestone.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShareViewerMilestoneMutation.ShareViewerMilestone(
        milestone = _milestone,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareViewerMilestoneMutation.ShareViewerMilestone) {
      writer.name("milestone")
      Milestone.obj(true).nullable().toJson(writer, customScalarAdapters, value.milestone)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Milestone : Adapter<ShareViewerMilestoneMutation.Milestone> {
    /**
     * Only __typename is read by name here; the fragment's own fields are read in the second pass
     * after rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareViewerMilestoneMutation.Milestone {
      // Stays null if the object lacks __typename, in which case the !! below throws
      // NullPointerException.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the start of the buffered milestone object, so the fragment adapter
      // reads the whole object from its beginning.
      reader.rewind()
      val _viewerMilestoneFragment = ViewerMilestoneFragmentImpl_ResponseAdapter.ViewerMilestoneFragment.fromJson(reader, customScalarAdapters)

      return ShareViewerMilestoneMutation.Milestone(
        __typename = __typename!!,
        viewerMilestoneFragment = _viewerMilestoneFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareViewerMilestoneMutation.Milestone) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same JSON object right after __typename, with no
      // name of their own, matching how fromJson reads both from one object.
      ViewerMilestoneFragmentImpl_ResponseAdapter.ViewerMilestoneFragment.toJson(writer, customScalarAdapters, value.viewerMilestoneFragment)
    }
  }

  object Error : Adapter<ShareViewerMilestoneMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareViewerMilestoneMutation.Error {
      var _code: ShareViewerMilestoneErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // code is required: if it is absent, _code stays null and the !! below throws
          // NullPointerException.
          0 -> _code = ShareViewerMilestoneErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShareViewerMilestoneMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareViewerMilestoneMutation.Error) {
      writer.name("code")
      // Uses the same error-code adapter for writing as for reading.
      ShareViewerMilestoneErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}


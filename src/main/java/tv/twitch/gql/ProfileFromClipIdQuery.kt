/*
 * Describes one GraphQL query that looks up a clip by its slug and returns the clip broadcaster's
 * profile, with the broadcaster's live stream and ad properties added when the caller asks for
 * them. The query object holds the three variables. serializeVariables hands those variables to a
 * separate adapter when the request is built, and adapter() parses the JSON reply into Data. Data
 * holds Clip, which holds Broadcaster (with ChannelMetadata) and ActiveStreamResponse. Each model
 * class compares by value through its own equals and hashCode over all of its fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ProfileFromClipIdQuery_ResponseAdapter
import tv.twitch.gql.adapter.ProfileFromClipIdQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment
import tv.twitch.gql.selections.ProfileFromClipIdQuerySelections

class ProfileFromClipIdQuery(val clipSlugId: String, val includeActiveStream: Boolean, val includeIsParticipatingDJ: Optional<Boolean>) : Query<ProfileFromClipIdQuery.Data> {
    /**
     * The id is a fixed string, so every instance returns the same value whatever its variables
     * are.
     */
    override fun id(): String {
        return "b981e20fa7b421222766ad6bd52913c8f1e6076ed9ce0950d411d305106f0160"
    }
    
    /**
     * The name must match the operation name written at the start of OPERATION_DOCUMENT.
     */
    override fun name(): String {
        return "ProfileFromClipIdQuery"
    }
    
    /**
     * Returns the whole text, including every fragment the query spreads, so the server needs
     * nothing more to resolve it.
     */
    override fun document(): String {
        return OPERATION_DOCUMENT
      }
    
      /**
       * clip is nullable, so callers must handle a reply whose clip object is null.
       */
      class Data(
          val clip: Clip?
      ) : Query.Data {
        /**
         * Equality depends only on clip, which recursively compares the nested models by value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            
            if (this.clip != other.clip) return false
            
            return true
        }
        
        /**
         * The same 31-multiplier pattern is used in every class here, and a null field adds 0. For
         * example, a null clip gives 0 * 31 + 0 = 0.
         */
        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + if (clip != null) clip.hashCode() else 0
            
            return hash
        }
        
        override fun toString(): String {
            return "Data(clip=$clip)"
        }
        
        }
    
      /**
       * Both fields read the same broadcaster field of the clip. The second is an alias that is
       * selected only when includeActiveStream is true. With false, GraphQL omits it from the
       * reply, so activeStreamResponse is expected to be null.
       */
      class Clip(
          val broadcaster: Broadcaster?,
          val activeStreamResponse: ActiveStreamResponse?
      ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Clip) return false
            
            if (this.broadcaster != other.broadcaster) return false
            if (this.activeStreamResponse != other.activeStreamResponse) return false
            
            return true
        }
        
        /**
         * With both fields null, the hash is (0 * 31 + 0) * 31 + 0 = 0. The field order matters,
         * because swapping the two lines changes the hash of non-null values.
         */
        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + if (broadcaster != null) broadcaster.hashCode() else 0
            hash = hash * 31 + if (activeStreamResponse != null) activeStreamResponse.hashCode() else 0
            
            return hash
        }
        
        override fun toString(): String {
            return "Clip(broadcaster=$broadcaster, activeStreamResponse=$activeStreamResponse)"
        }
        
        }
    
      /**
       * channelModelFragment is non-null and holds the fields of the ChannelModelFragment spread,
       * which include the nested ChannelModelWithoutStreamModelFragment. channelMetadata is the
       * aliased channel field of the same user.
       */
      class Broadcaster(
          val __typename: String,
          val channelMetadata: ChannelMetadata?,
          val primaryColorHex: String?,
          val channelModelFragment: ChannelModelFragment
      ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Broadcaster) return false
            
            if (this.__typename != other.__typename) return false
            if (this.channelMetadata != other.channelMetadata) return false
            if (this.primaryColorHex != other.primaryColorHex) return false
            if (this.channelModelFragment != other.channelModelFragment) return false
            
            return true
        }
        
        /**
         * hashCode uses exactly the fields that equals compares, so equal objects get equal
         * hashes. Adding a field to one method without the other breaks that rule.
         */
        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + __typename.hashCode()
            hash = hash * 31 + if (channelMetadata != null) channelMetadata.hashCode() else 0
            hash = hash * 31 + if (primaryColorHex != null) primaryColorHex.hashCode() else 0
            hash = hash * 31 + channelModelFragment.hashCode()
            
            return hash
        }
        
        override fun toString(): String {
            return "Broadcaster(__typename=$__typename, channelMetadata=$channelMetadata, primaryColorHex=$primaryColorHex, channelModelFragment=$channelModelFragment)"
        }
        
        }
    
      /**
       * This is the broadcaster's channel field under the alias channelMetadata, and its content
       * comes from ChannelProfileMetadataFragment.
       */
      class ChannelMetadata(
          val __typename: String,
          val channelProfileMetadataFragment: ChannelProfileMetadataFragment
      ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChannelMetadata) return false
            
            if (this.__typename != other.__typename) return false
            if (this.channelProfileMetadataFragment != other.channelProfileMetadataFragment) return false
            
            return true
        }
        
        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + __typename.hashCode()
            hash = hash * 31 + channelProfileMetadataFragment.hashCode()
            
            return hash
        }
        
        override fun toString(): String {
            return "ChannelMetadata(__typename=$__typename, channelProfileMetadataFragment=$channelProfileMetadataFragment)"
        }
        
        }
    
      /**
       * Both fragment holders are non-null because both fragments are spread on this same User
       * selection.
       */
      class ActiveStreamResponse(
          val __typename: String,
          val activeStreamResponseModelFragment: ActiveStreamResponseModelFragment,
          val adPropertiesFragment: AdPropertiesFragment
      ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActiveStreamResponse) return false
            
            if (this.__typename != other.__typename) return false
            if (this.activeStreamResponseModelFragment != other.activeStreamResponseModelFragment) return false
            if (this.adPropertiesFragment != other.adPropertiesFragment) return false
            
            return true
        }
        
        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + __typename.hashCode()
            hash = hash * 31 + activeStreamResponseModelFragment.hashCode()
            hash = hash * 31 + adPropertiesFragment.hashCode()
            
            return hash
        }
        
        override fun toString(): String {
            return "ActiveStreamResponse(__typename=$__typename, activeStreamResponseModelFragment=$activeStreamResponseModelFragment, adPropertiesFragment=$adPropertiesFragment)"
        }
        
        }
    
    /**
     * Wraps the Data response adapter with obj() so that it reads a JSON object into Data. The
     * field-by-field parsing lives in ProfileFromClipIdQuery_ResponseAdapter.
     */
    override fun adapter(): Adapter<Data> {
        return ProfileFromClipIdQuery_ResponseAdapter.Data.obj()
      }
    
    /**
     * Describes, in compiled form, the same selection tree that OPERATION_DOCUMENT spells out,
     * rooted at a field named "data" of the schema's Query type.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", tv.twitch.gql.type.Query.type).selections(ProfileFromClipIdQuerySelections.__root).build()
      }
    
      /**
       * All variable writing is delegated to the adapter, including how an Optional value for
       * includeIsParticipatingDJ is emitted.
       */
      override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ProfileFromClipIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
      }
    
    /**
     * Two queries are equal when all three variables match. Optional values are compared with
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFromClipIdQuery) return false
        if (this.clipSlugId != other.clipSlugId) return false
        if (this.includeActiveStream != other.includeActiveStream) return false
        if (this.includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
        return true
      }
    
    /**
     * includeActiveStream adds 1231 for true and 1237 for false, following the JVM Boolean
     * hashCode.
     */
    override fun hashCode(): Int {
        var hash = 0
        hash = hash * 31 + clipSlugId.hashCode()
        hash = hash * 31 + includeActiveStream.hashCode()
        hash = hash * 31 + includeIsParticipatingDJ.hashCode()
        return hash
      }
    
    override fun toString(): String {
        return "ProfileFromClipIdQuery(clipSlugId=$clipSlugId, includeActiveStream=$includeActiveStream, includeIsParticipatingDJ=$includeIsParticipatingDJ)"
      }
    
      companion object {
        /**
         * Every dollar sign is escaped as \$ so that Kotlin does not treat the variable names as
         * string templates. ChannelModelFragment is reached twice, once directly under broadcaster
         * and again through StreamModelFragment's streamBroadcaster. As a result,
         * includeIsParticipatingDJ controls isParticipatingDJ in both places.
         */
        val OPERATION_DOCUMENT: String =
            "query ProfileFromClipIdQuery(\$clipSlugId: ID!, \$includeActiveStream: Boolean!, \$includeIsParticipatingDJ: Boolean = false ) { clip(slug: \$clipSlugId) { broadcaster { __typename ...ChannelModelFragment channelMetadata: channel { __typename ...ChannelProfileMetadataFragment } primaryColorHex } activeStreamResponse: broadcaster @include(if: \$includeActiveStream) { __typename ...ActiveStreamResponseModelFragment ...AdPropertiesFragment } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment SocialMediasFragment on Channel { socialMedias { id name title url } }  fragment ChannelProfileMetadataFragment on Channel { __typename ...SocialMediasFragment home { preferences { heroPreset } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment ActiveStreamResponseModelFragment on User { stream { __typename ...StreamModelFragment } }  fragment AdPropertiesFragment on User { adProperties { adServerDefault hasTurboDisabled hasVodAdsEnabled hasPrerollsDisabled requiredAge vodArchiveMidrolls vodArchiveMidrollsBreakLength vodArchiveMidrollsFrequency } }"
      }
}

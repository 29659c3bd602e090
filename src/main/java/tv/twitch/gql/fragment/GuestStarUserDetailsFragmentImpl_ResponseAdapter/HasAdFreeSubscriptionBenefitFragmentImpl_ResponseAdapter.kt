/*
 * Reads and writes the nested HasAdFreeSubscriptionBenefitFragment tree with one adapter object
 * per level. The top adapter parses self, which delegates to subscriptionBenefit, then product,
 * then the hasAdFree Boolean. Each nested call is wrapped by obj(), which handles the inner JSON
 * object, and by nullable(), which maps JSON null to Kotlin null and back. Each level's toJson
 * writes only its own key, so its caller must have opened the enclosing object. For example,
 * {"self":{"subscriptionBenefit":{"product":{"hasAdFree":true}}}} gives hasAdFree true, while
 * {"self":null} stops at a null self.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object HasAdFreeSubscriptionBenefitFragmentImpl_ResponseAdapter {
  public object Self : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("subscriptionBenefit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.Self {
      var subscriptionBenefit: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.SubscriptionBenefit? = null

      // Only index 0 stores a value; any other result from selectName ends the loop, and a missing
      // key leaves subscriptionBenefit null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> subscriptionBenefit = SubscriptionBenefit.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.Self(
        subscriptionBenefit = subscriptionBenefit
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.Self,
    ) {
      writer.name("subscriptionBenefit")
      // A null subscriptionBenefit is written as JSON null under the key rather than by omitting
      // the key.
      SubscriptionBenefit.obj().nullable().toJson(writer, customScalarAdapters,
          value.subscriptionBenefit)
    }
  }

  public object SubscriptionBenefit : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.SubscriptionBenefit> {
    private val RESPONSE_NAMES: List<String> = listOf("product")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.SubscriptionBenefit {
      var product: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.Product? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and an absent product both leave product null, so the resulting value
          // cannot tell the two apart.
          0 -> product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.SubscriptionBenefit(
        product = product
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.SubscriptionBenefit,
    ) {
      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  /**
   * Leaf of the chain; unlike the levels above, its field cannot be null once parsed.
   */
  public object Product : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.Product> {
    private val RESPONSE_NAMES: List<String> = listOf("hasAdFree")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.Product {
      var hasAdFree: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasAdFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasAdFree is the one required field in this tree: a product object without it, such as
      // {"product":{}}, leaves the local null and !! throws NullPointerException.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.Product(
        hasAdFree = hasAdFree!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.Product,
    ) {
      writer.name("hasAdFree")
      // Written as a plain boolean with no null wrapper, because the model field is a non-null
      // Boolean.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdFree)
    }
  }

  /**
   * Top of the chain; within this file, the other three adapters are reached only through this
   * one's fromJson and toJson.
   */
  public object HasAdFreeSubscriptionBenefitFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment {
      var self: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment.Self? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Self.obj().nullable() descends one level, and the nested adapters chain the same way
          // down to Product, so one call parses the whole tree.
          0 -> self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment(
        self = self
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HasAdFreeSubscriptionBenefitFragment,
    ) {
      writer.name("self")
      // The write side mirrors fromJson: the key comes first, then the nested object or null, so
      // the output uses the same keys that fromJson reads.
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }
}

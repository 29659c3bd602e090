/*
 * Converts the JSON response of BitsBalanceInChannelQuery into its Kotlin model and back. The root
 * carries two independent branches. The first is currentUser, with its bits balance. The second is
 * user, which leads through self to a bitsBadge holding the current and next badge images, the
 * bits still needed, the progress and the total bits. Every object level is optional, but inside
 * BitsBadge progress and totalBits are required, and each badge object requires its image URL.
 * toJson writes the same fields in the same order, null values included.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.BitsBalanceInChannelQuery

object BitsBalanceInChannelQuery_ResponseAdapter {
  object Data : Adapter<BitsBalanceInChannelQuery.Data> {
    /**
     * selectName returns 0 for currentUser and 1 for user, in whatever order the server sends
     * them.
     */
    private val RESPONSE_NAMES: List<String> = listOf("currentUser", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsBalanceInChannelQuery.Data {
      var _currentUser: BitsBalanceInChannelQuery.CurrentUser? = null
      var _user: BitsBalanceInChannelQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Either branch may be absent or null independently of the other; a missing branch
          // simply stays null.
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BitsBalanceInChannelQuery.Data(
        currentUser = _currentUser,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsBalanceInChannelQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object CurrentUser : Adapter<BitsBalanceInChannelQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("bitsBalance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsBalanceInChannelQuery.CurrentUser {
      var _bitsBalance: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // bitsBalance may be JSON null, which NullableIntAdapter keeps as null instead of
          // failing.
          0 -> _bitsBalance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BitsBalanceInChannelQuery.CurrentUser(
        bitsBalance = _bitsBalance
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsBalanceInChannelQuery.CurrentUser) {
      writer.name("bitsBalance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.bitsBalance)
    }
  }

  object User : Adapter<BitsBalanceInChannelQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsBalanceInChannelQuery.User {
      var _self: BitsBalanceInChannelQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // self is nullable, so a user without it parses with self = null and no badge.
          0 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BitsBalanceInChannelQuery.User(
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsBalanceInChannelQuery.User) {
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<BitsBalanceInChannelQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("bitsBadge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsBalanceInChannelQuery.Self {
      var _bitsBadge: BitsBalanceInChannelQuery.BitsBadge? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _bitsBadge = BitsBadge.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BitsBalanceInChannelQuery.Self(
        bitsBadge = _bitsBadge
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsBalanceInChannelQuery.Self) {
      writer.name("bitsBadge")
      BitsBadge.obj().nullable().toJson(writer, customScalarAdapters, value.bitsBadge)
    }
  }

  object BitsBadge : Adapter<BitsBalanceInChannelQuery.BitsBadge> {
    /**
     * Each name's index selects its branch below: current 0, next 1, nextBits 2, progress 3,
     * totalBits 4.
     */
    private val RESPONSE_NAMES: List<String> = listOf("current", "next", "nextBits", "progress", "totalBits")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsBalanceInChannelQuery.BitsBadge {
      var _current: BitsBalanceInChannelQuery.Current? = null
      var _next: BitsBalanceInChannelQuery.Next? = null
      var _nextBits: Int? = null
      var _progress: Double? = null
      var _totalBits: Int? = null
      // Every field starts null. Only the fields marked with !! in the constructor call must
      // actually have been read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _current = Current.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _next = Next.obj().nullable().fromJson(reader, customScalarAdapters)
          // nextBits is read with the nullable Int adapter, unlike totalBits.
          2 -> _nextBits = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // progress is read with the plain DoubleAdapter rather than a nullable wrapper.
          3 -> _progress = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _totalBits = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"progress": 0.25, "totalBits": 300} gives BitsBadge(current = null, next = null,
      // nextBits = null, progress = 0.25, totalBits = 300). Leaving out totalBits throws
      // NullPointerException.
      return BitsBalanceInChannelQuery.BitsBadge(
        current = _current,
        next = _next,
        nextBits = _nextBits,
        progress = _progress!!,
        totalBits = _totalBits!!
      )
    }

    /**
     * All five names are written every time, so current, next and nextBits appear as JSON null
     * when unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsBalanceInChannelQuery.BitsBadge) {
      writer.name("current")
      Current.obj().nullable().toJson(writer, customScalarAdapters, value.current)
      writer.name("next")
      Next.obj().nullable().toJson(writer, customScalarAdapters, value.next)
      writer.name("nextBits")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.nextBits)
      writer.name("progress")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.progress)
      writer.name("totalBits")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalBits)
    }
  }

  /**
   * Current and Next read the same shape into separate model types, one for each badge.
   */
  object Current : Adapter<BitsBalanceInChannelQuery.Current> {
    private val RESPONSE_NAMES: List<String> = listOf("imageURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsBalanceInChannelQuery.Current {
      var _imageURL: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _imageURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // imageURL is required: a current badge object without it throws NullPointerException.
      return BitsBalanceInChannelQuery.Current(
        imageURL = _imageURL!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsBalanceInChannelQuery.Current) {
      writer.name("imageURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageURL)
    }
  }

  object Next : Adapter<BitsBalanceInChannelQuery.Next> {
    private val RESPONSE_NAMES: List<String> = listOf("imageURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsBalanceInChannelQuery.Next {
      var _imageURL: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _imageURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The same rule as Current applies: a next badge without imageURL throws
      // NullPointerException.
      return BitsBalanceInChannelQuery.Next(
        imageURL = _imageURL!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsBalanceInChannelQuery.Next) {
      writer.name("imageURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageURL)
    }
  }
}


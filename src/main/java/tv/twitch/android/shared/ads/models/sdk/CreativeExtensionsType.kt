package tv.twitch.android.shared.ads.models.sdk

/**
 * Creative extensions by name; a later value for the same name replaces the earlier one.
 */
class CreativeExtensionsType {
    private val extensions = linkedMapOf<String, String?>()

    fun addCreativeExtension(name: String, value: String?) {
        extensions[name] = value
    }

    fun getValueFor(name: String): String? = extensions[name]

    override fun toString(): String = "CreativeExtensionsType{$extensions}"
}

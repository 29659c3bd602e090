package tv.twitch.android.util

/**
 * A value that may be absent, for streams that cannot carry null (RxJava rejects null items).
 * Holding null and being empty are the same thing.
 */
class Optional<T> private constructor(private val value: T?) {

    val isPresent: Boolean
        get() = value != null

    fun get(): T? = value

    inline fun ifPresent(consumer: (T) -> Unit) {
        get()?.let(consumer)
    }

    inline fun ifPresentOrElse(consumer: (T) -> Unit, orElse: () -> Unit) {
        val current = get()
        if (current != null) consumer(current) else orElse()
    }

    override fun equals(other: Any?): Boolean = other is Optional<*> && other.value == value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = if (value != null) "Optional[$value]" else "Optional.empty"

    companion object {
        private val EMPTY = Optional<Any>(null)

        @JvmStatic
        fun <T> of(value: T?): Optional<T> = if (value == null) empty() else Optional(value)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> empty(): Optional<T> = EMPTY as Optional<T>
    }
}

fun <T> T?.toOptional(): Optional<T> = Optional.of(this)

package tv.twitch.android.navigator

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key under which a module registers the [NavigationResolver] for one destination class; the
 * [Navigator] looks resolvers up by the destination's class.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class NavigationKey(val value: KClass<out NavigationDestination>)

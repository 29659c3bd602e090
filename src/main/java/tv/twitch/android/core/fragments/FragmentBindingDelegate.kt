package tv.twitch.android.core.fragments

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * Reads a fragment's view binding from a nullable backing property, failing when it is
 * accessed outside the fragment's view lifecycle.
 */
class FragmentBindingDelegate<FragmentType : Fragment, BindingType> internal constructor(
    private val backingProperty: KMutableProperty0<BindingType?>
) : ReadOnlyProperty<FragmentType, BindingType> {
    /**
     * Returns the backing value when it is non-null and throws otherwise, so a null backing
     * property fails on every read.
     */
    override fun getValue(thisRef: FragmentType, property: KProperty<*>): BindingType =
        backingProperty.get() ?: error("binding is only valid between onCreateView and onDestroyView")
}

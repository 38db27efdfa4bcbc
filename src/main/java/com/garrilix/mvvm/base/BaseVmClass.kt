package com.garrilix.mvvm.base

import java.lang.reflect.ParameterizedType

/** The n-th type argument of the screen's generic base class (its view model or binding type). */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(index: Int): Class<T> {
    var type: Class<*> = javaClass
    // Climbs to the nearest parameterized superclass, so subclasses of a concrete screen still
    // resolve.
    while (type.genericSuperclass !is ParameterizedType) type = type.superclass
    return (type.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<T>
}

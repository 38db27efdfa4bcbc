package com.garrilix.common.utils

/**
 * Creates the value once from the first argument passed to getValue; later arguments are ignored.
 * A value of null is kept too: the creator runs only once.
 */
open class SynchronizedLazy<T, in A>(creator: (A) -> T) {
    @Volatile
    private var value: T? = null
    private var initializer: ((A) -> T)? = creator

    fun getValue(arg: A): T {
        // 双重检查锁（DCL），确保线程安全且高效
        val cached = value
        if (cached != null) {
            return cached
        }
        return synchronized(this) {
            val current = value
            if (initializer != null) {
                val created = initializer!!(arg)
                value = created
                // Clearing the creator lets anything it captured be collected, and marks the
                // value (null too) as made.
                initializer = null // 释放引用，防内存泄漏
                created
            } else {
                current as T
            }
        }
    }
}

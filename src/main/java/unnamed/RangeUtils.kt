package unnamed

/**
 * Counts down by one from this to to, with both ends included. If to is greater than this, the
 * progression is empty.
 */
fun Int.downTo(to: Int) = IntProgression.fromClosedRange(this, to, -1)

fun Int.until(endExclusive: Int): IntRange {
    // Guards the subtraction below, since Int.MIN_VALUE - 1 would wrap to Int.MAX_VALUE and yield
    // a huge range instead of an empty one.
    if (endExclusive <= Integer.MIN_VALUE) return IntRange.EMPTY
    return this .. endExclusive - 1
}

/**
 * 将值限制在 [minimumValue, maximumValue] 范围内
 */
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Equal bounds are allowed and return that single value. Only a minimum greater than the
    // maximum throws.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 */
public infix fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 */
public infix fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 */
public fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 */
public infix fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

package im

import kotlin.math.roundToInt

object DensityUtils {
    /** The nearest whole number of pixels. */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}

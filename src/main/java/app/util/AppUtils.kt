/*
 * Collects general helpers in the companion object of AppUtils: checked integer arithmetic, bit
 * packing, binary searches over sorted ints and spans, array and message formatting, stream and
 * file I/O, coroutine and flow wrappers, Android drawable and typeface builders, and accessors for
 * an IntArray that stores five ints per element. Most helpers stand alone, but a few call each
 * other: readBytes uses copyStream, setOf uses singletonSet and expandCapacity, insertionIndex
 * uses findIndexByOffset, and computeSize uses toWeightClass. The packed-long helpers share one
 * layout, which compareFloatsPacked reads. The instance methods implement the listed interfaces,
 * mostly with fixed results or by calling createTypeface.
 */
package app.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.node.LayoutNode
import ck.r_2
import com.applovin.mediation.MaxAd
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.gms.common.internal.Preconditions
import com.google.mlkit.vision.face.internal.FaceDetectorImpl
import com.yandex.div.json.ParsingException
import com.yandex.div.json.ParsingExceptionReason
import com.telriro.premiumhelper.util.PHResult
import gh.o_2
import gh.p_2
import gh.t_2
import im.b1_2
import im.c0_2
import j0.u_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.ArrayList
import java.util.TreeSet
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.NoWhenBranchMatchedException
import kotlin.Pair
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowKt__DistinctKt
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.internal.ThreadContextKt
import okio.ByteString
import p1.k0_2
import r.h0_2
import r.l0_2
import t7.x_2

/**
 * The instance side keeps no fields. Its overrides return constants (a is true, e is 0, d does
 * nothing) or delegate to the companion's createTypeface.
 */
class AppUtils : com.google.gson.internal.m_2<Any>, n0.m_2, sj.b_2, x_2 {

    constructor() {
        m0.b_2<Any?>()
    }

    constructor(context: Context, owner: androidx.compose.ui.platform.h_2)

    constructor(layoutNode: LayoutNode) {
        com.google.android.play.core.appupdate.e_2.a0(null, l0_2.a)
    }

    constructor(value: Int)

    companion object {
        var thread: Thread? = null
        fun wrapStateFlow(impl: StateFlowImpl<Any?>): lm.h_2<Any?> =
            lm.h_2(impl, null)

        // Runs action only for a PHResult.a_2 and passes it the result itself. A PHResult.b_2 is
        // ignored. Any other subtype reaches else and throws NoWhenBranchMatchedException, so a
        // new subtype must be handled here and in onSuccess.
        fun onFailure(
            result: PHResult<*>, action: xl.l_2<PHResult.a_2, ml.l_2>
        ) {
            when (result) {
                is PHResult.b_2 -> {}
                is PHResult.a_2 -> action.invoke(result)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // arr must be sorted ascending. Returns the index of value, or -(insertion point + 1) when
        // value is absent, so the result is negative exactly on a miss. Example: for [1, 3, 5] and
        // 4, mid 1 sets low to 2, mid 2 sets high to 1, and the result is -3.
        fun binarySearch(value: Int, arr: IntArray): Int {
            var low = 0
            var high = arr.size - 1
            while (low <= high) {
                // ushr reads the sum as unsigned, so even a sum above Int.MAX_VALUE halves to the
                // correct nonnegative midpoint.
                val mid = (low + high).ushr(1) // safe from overflows
                val midVal = arr[mid]

                if (value > midVal) low = mid + 1
                else if (value < midVal) high = mid - 1
                else return mid // value found
            }
            return -(low + 1) // value not present
        }

        // Mirrors onFailure. Invokes action with b of a PHResult.b_2 and ignores a PHResult.a_2.
        fun onSuccess(result: PHResult<*>, action: xl.l_2<Any?, ml.l_2>) {
            when (result) {
                is PHResult.b_2 -> action.invoke(result.b)
                is PHResult.a_2 -> {}
                else -> throw NoWhenBranchMatchedException()
            }
        }


        // Calls b() on the backing and sets its n before choosing the result. When j is not
        // positive, the shared SetBuilder.d is returned instead of this builder.
        fun build(builder: SetBuilder<Any?>): Set<Any?> {
            val backing = builder.c
            backing.b()
            backing.n = true
            return if (backing.j > 0) builder
            else SetBuilder.d
        }


        @Throws(IOException::class)
        fun readBytes(stream: InputStream): ByteArray {
            // available() is only an estimate and may be 0, so the buffer starts at
            // DEFAULT_BUFFER_SIZE or more and grows as it is written. The stream is read to its
            // end but never closed.
            val buffer = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, stream.available()))
            copyStream(stream, buffer)
            return buffer.toByteArray()
        }

        /**
         * Appends the class name of [instance], a '{' and its identity hash code
         * in hex, or "null" when [instance] is null.
         */
        fun appendIdentity(builder: StringBuilder, instance: Any?) {
            val name = if (instance == null) {
                "null"
            } else {
                // An empty simpleName, as anonymous classes have, falls back to the part of the
                // full name after its last '.'. The class name is appended inside also, then '{',
                // and the if-expression yields the hex hash that the final append writes. No
                // closing brace is added.
                instance.javaClass.simpleName.ifEmpty {
                    instance.javaClass.name.run {
                        val simpleNameIndex = lastIndexOf('.')
                        if (simpleNameIndex > 0) substring(simpleNameIndex + 1) else this
                    }
                }.also { builder.append(it) }
                builder.append('{')
                Integer.toHexString(System.identityHashCode(instance))
            }
            builder.append(name)
        }

        /**
         * Reads the whole [file] as text.
         */
        fun readFileText(file: File): String =
            file.inputStream().reader(charset = gm.a_2.b).use { it.readText() }

        fun checkArgument(b: Boolean, message: String) {
            if (!b) {
                throw IllegalArgumentException(message)
            }
        }

        // Adds " must not be null" to message, unlike requireNonNull, which throws with message
        // unchanged.
        fun checkNotNull(nullable: Any?, message: String) {
            if (nullable == null) {
                throw NullPointerException("$message must not be null")
            }
        }

        fun checkNonNegative(index: Int) {
            if (index < 0) {
                throw IllegalArgumentException()
            }
        }

        // Only that exact sentinel is replaced, by this.e(). Every other size, negatives included,
        // is returned as is.
        fun ByteString.sizeOrDefault(size: Int): Int =
            if (size == -1234567890) this.e() else size

        // Only the first count slots are checked, and count 0 checks nothing. A count above
        // array.size throws ArrayIndexOutOfBoundsException once it reaches past the end.
        fun checkElementsNotNull(
            count: Int, array: Array<*>
        ) {
            repeat(count) { index ->
                if (array[index] == null) throw NullPointerException("at index $index")
            }
        }

        fun addExactInt(x: Int, y: Int): Int {
            val result = x + y
            // Overflow occurred exactly when x and y share a sign but the result has the other
            // sign. Example: Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE, both tests hold, and the
            // method throws.
            if (x xor result < 0 && x xor y >= 0) {
                throw ArithmeticException("Addition overflows an int: $x + $y")
            }
            return result
        }

        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        fun addExactLong(x: Long, y: Long): Long {
            val result = x + y
            // The same sign test as addExactInt, on 64 bits. Long.MAX_VALUE + Long.MIN_VALUE gives
            // -1 because the operands differ in sign.
            if (x xor result < 0L && x xor y >= 0L) {
                throw ArithmeticException("Addition overflows a long: $x + $y")
            }
            return result
        }

        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // offset or byteCount is negative when either one is, so a single test rejects both.
            // Comparing size - offset rather than offset + byteCount avoids overflow. Example:
            // size 10, offset 4, byteCount 7 gives 6 < 7, so it throws.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        // The Long product is exact, so it fits an Int only if narrowing leaves it unchanged.
        // Example: 65536 * 65536 = 4294967296 narrows to 0, so the method throws.
        fun multiplyExactInt(x: Int, y: Int): Int {
            val r = x.toLong() * y
            val ir = r.toInt()
            if (r == ir.toLong()) return ir
            throw ArithmeticException("Multiplication overflows an int: $x * $y")
        }

        fun checkParallelism(parallelism: Int) {
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        fun multiplyLongByInt(multiplier: Int, i: Long): Long {
            // -1 needs its own branch: Long.MIN_VALUE * -1 wraps to Long.MIN_VALUE, and dividing
            // that by -1 gives Long.MIN_VALUE again, which would slip past the division check
            // below.
            return when (multiplier) {
                -1 -> if (i == Long.MIN_VALUE) throw ArithmeticException("Multiplication overflows a long: $i * $multiplier")
                else -i
                0 -> 0L
                1 -> i
                else -> {
                    val multiplierLong = multiplier.toLong()
                    val result = i * multiplierLong
                    // A wrapped product no longer divides back to i. Example: Long.MAX_VALUE * 2
                    // is -2, and -2 / 2 = -1, not i. Multipliers 0 and 1 never reach here, so the
                    // divisor is never 0.
                    if (result / multiplierLong != i) {
                        throw ArithmeticException(
                            "Multiplication overflows a long: $i * $multiplier"
                        )
                    }
                    result
                }
            }
        }

        fun anyOf(vararg functions: xl.l_2<*, *>): pl.a_2 {
            require(functions.isNotEmpty())
            return pl.a_2(functions)
        }

        // The early returns skip the division check and keep y from being 0. Long.MIN_VALUE * -1
        // gives Long.MIN_VALUE and passes the division test, so the MIN_VALUE and -1 pairings are
        // rejected explicitly.
        fun multiplyExactLong(x: Long, y: Long): Long {
            if (y == 1L) return x
            if (x == 1L) return y
            if (x == 0L || y == 0L) return 0

            val result = x * y
            if (result / y == x && !(x == Long.MIN_VALUE && y == -1L) && !(y == Long.MIN_VALUE && x == -1L)) return result
            else throw ArithmeticException("Multiplication overflows a long: $x * $y")
        }

        fun compareLongs(lhs: Long, rhs: Long): Int = if (lhs < rhs) -1 else if (lhs > rhs) 1 else 0

        fun subtractExactLong(x: Long, y: Long): Long {
            val result = x - y
            // shr 63 turns a sign bit into 0 or -1. Overflow needs x and y to differ in sign and
            // the result to differ in sign from x. Example: Long.MIN_VALUE - 1 wraps to
            // Long.MAX_VALUE, so it throws.
            if (x xor y shr 63 != 0L && x xor result shr 63 != 0L) throw ArithmeticException(
                "Subtraction overflows a long: $x - $y"
            )
            return result
        }

        // Reads the layout that packFloatBool writes: float bits in the high half and a flag in
        // the low half. Any nonzero low half counts as set, and a set value sorts first. Example:
        // packFloatBool(5f, true) against packFloatBool(1f, false) gives -1. Between equally
        // flagged values, the result is the sign of the float difference.
        fun compareFloatsPacked(x: Long, y: Long): Int {
            val xIsNan = x and UInt.MAX_VALUE.toLong() != 0L
            val yIsNan = y and UInt.MAX_VALUE.toLong() != 0L
            return if (xIsNan != yIsNan) {
                if (xIsNan) -1 else 1
            } else {
                val numX = Float.fromBits((x shr 32).toInt())
                val numY = Float.fromBits((y shr 32).toInt())
                Math.signum(numX - numY).toInt()
            }
        }

        // Both Int bounds convert. 2147483648 throws.
        fun toIntExact(long: Long): Int {
            if (long > Int.MAX_VALUE || long < Int.MIN_VALUE) {
                throw ArithmeticException("Calculation overflows an int: $long")
            }
            return long.toInt()
        }

        // The reference check makes two nulls, or the same object, equal without calling
        // compareTo. Otherwise null sorts before any non-null value.
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int =
            if (a === b) 0 else if (a == null) -1 else if (b == null) 1 else a.compareTo(b)

        // spans must be sorted by resolved start. A negative a counts back from the end of the
        // text: with textLength 20, a = -5 resolves to 15. Same result contract as binarySearch.
        // Example: starts [2, 5, 9] and offset 6 give -3.
        fun findIndexByOffset(
            spans: ArrayList<r.a_2>,
            offset: Int,
            textLength: Int
        ): Int {
            var low = 0
            var high = spans.size - 1

            while (low <= high) {
                val mid = (low + high) ushr 1 // Safer than (low + high) / 2
                val midVal = spans[mid]
                val spanStart = if (midVal.a >= 0) {
                    midVal.a
                } else {
                    textLength + midVal.a
                }

                // Compare spans to offset
                when {
                    spanStart < offset -> low = mid + 1

                    spanStart > offset -> high = mid - 1

                    else -> return mid // Exact match found
                }
            }

            return -(low + 1) // Not found, insertion point
        }

        // Example: 300 gives 255 and -4 gives 0.
        fun clampToByte(value: Int): Int = min(max(value, 0), 255)


        fun singletonSet(element: Any?): Set<Any?> = java.util.Collections.singleton(element)

        // accumulator holds the arrays on the current recursion path, so an array that contains
        // itself prints "[...]" instead of recursing forever. contains compares arrays by
        // reference.
        fun appendArrayDeep(array: Array<Any?>, builder: StringBuilder, accumulator: java.util.ArrayList<Any?>) {
            if (accumulator.contains(array)) {
                builder.append("[...]")
                return
            }
            accumulator.add(array)

            builder.append('[')
            for (index in array.indices) {
                if (index != 0) {
                    builder.append(", ")
                }

                val element = array[index]
                when (element) {
                    null -> {
                        builder.append("null")
                    }

                    is Array<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        appendArrayDeep(element as Array<Any?>, builder, accumulator)
                    }

                    else -> {
                        // Primitive arrays use contentToString. Each ml type prints its c contents
                        // comma-separated in brackets, or "null" when c is null. Any other element
                        // yields null here and falls back to toString().
                        val appended = when (element) {
                            is ByteArray -> element.contentToString()
                            is ShortArray -> element.contentToString()
                            is IntArray -> element.contentToString()
                            is LongArray -> element.contentToString()
                            is FloatArray -> element.contentToString()
                            is DoubleArray -> element.contentToString()
                            is CharArray -> element.contentToString()
                            is BooleanArray -> element.contentToString()
                            is ml.d_2 -> {
                                element.c?.let {
                                    kotlin.collections.b_2.S0(ml.d_2(it), ", ", "[", "]", null, 56)
                                } ?: "null"
                            }
                            is ml.k_2 -> {
                                element.c?.let {
                                    kotlin.collections.b_2.S0(ml.k_2(it), ", ", "[", "]", null, 56)
                                } ?: "null"
                            }
                            is ml.f_2 -> {
                                element.c?.let {
                                    kotlin.collections.b_2.S0(ml.f_2(it), ", ", "[", "]", null, 56)
                                } ?: "null"
                            }
                            is ml.h_2 -> {
                                element.c?.let {
                                    kotlin.collections.b_2.S0(ml.h_2(it), ", ", "[", "]", null, 56)
                                } ?: "null"
                            }
                            else -> null
                        }
                        if (appended != null) {
                            builder.append(appended)
                        } else {
                            builder.append(element.toString())
                        }
                    }
                }
            }
            builder.append(']')

            // Removing the array on the way out leaves only ancestors in accumulator, so the same
            // array repeated among siblings prints in full each time.
            accumulator.removeAt(accumulator.lastIndex)
        }

        // A LinkedHashSet sized by expandCapacity keeps first-seen order and drops later
        // duplicates, so setOf(1, 2, 1) iterates 1, 2.
        fun setOf(vararg array: Any?): Set<Any?> =
            if (array.isNotEmpty()) {
                if (array.size == 1) singletonSet(array[0])
                else array.toCollection(LinkedHashSet(expandCapacity(array.size)))
            } else {
                emptySet()
            }


        fun toAdRevenueBundle(ad: MaxAd): Bundle {
            val params = ad.revenue
            val networkName = ad.networkName
            val adUnitId = ad.adUnitId

            // valuemicros is revenue times one million, truncated, so revenue 1.5 gives 1500000.
            // Unknown or null precision strings map to 0, and a null networkName is sent as
            // "unknown".
            return l1.e_2.a(
                Pair("valuemicros", (1000000 * params).toLong()),
                Pair("value", params.toFloat()),
                Pair("currency", "USD"),
                Pair("precision", when (ad.revenuePrecision) {
                    "exact" -> 3
                    "publisher_defined" -> 2
                    "estimated" -> 1
                    else -> 0
                }),
                Pair("adunitid", adUnitId),
                Pair("mediation", "applovin"),
                Pair("ad_format", ad.format.label),
                Pair("network", networkName ?: "unknown")
            )
        }

        fun stackTraceToString(e: Throwable): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            // flush moves any text the PrintWriter still holds into the StringWriter before it is
            // read.
            pw.flush()
            return sw.toString()
        }

        // toIndex equal to size passes. Negative values are not checked.
        fun toIndexCheck(toIndex: Int, size: Int) {
            if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }

        // Only the first entry is copied and the rest are ignored. An empty map throws
        // NoSuchElementException from next().
        fun singleEntryMap(map: Map<*, *>): Map<*, *> = with(map.entries.iterator().next()) {
            java.util.Collections.singletonMap(key, value)
        }

        @Throws(IOException::class)
        fun copyStream(input: InputStream, o: OutputStream) {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                // -1 ends the loop, and a read of 0 bytes just loops again. Writing only bytesRead
                // bytes keeps a short last read from copying stale data. Neither stream is flushed
                // or closed.
                val bytesRead = input.read(buffer)
                if (bytesRead < 0) {
                    break
                }
                o.write(buffer, 0, bytesRead)
            }
        }

        // The mask keeps the sign of the low half from spreading into the value passed as the
        // second argument.
        fun hashLong(value: Long): Long = c0_2.e((value shr 32).toInt(), (value and 0xffffffffL).toInt())

        // Negatives and anything above 6 map to 3. computeSize passes in the top four bits of word
        // 1.
        fun toWeightClass(family: Int): Int = when (family) {
            0 -> 0
            1, 2, 4 -> 1
            3, 5, 6 -> 2
            else -> 3
        }


        fun roundToOneDecimal(f: Float): String {
            // precision is always 1, so factor is 10. Example: 1.26f scales to 12.6, truncates to
            // 12, rounds up to 13 and prints "1.3". toInt truncates toward zero, so -1.26f leaves
            // -0.6, adds nothing and gives "-1.2".
            val precision = Math.max(1, 0)
            val factor = 10.0.pow(precision).toFloat()
            val multiplied = f * factor
            val truncated = multiplied.toInt()

            val scaled = if (multiplied - truncated >= 0.5f) truncated + 1 else truncated
            val rounded = scaled / factor

            return if (precision > 0) rounded.toString() else rounded.toInt().toString()
        }

        fun createTypeface(nativeDefault: String?, weight: n0.h_2, italic: Int): Typeface {
            val typeface: Typeface
            // Typeface.DEFAULT is returned only when r_2.r(italic, 0) holds, weight is n0.h_2.e
            // and nativeDefault is null or empty. Otherwise ah.c_2.N supplies the style, and a
            // non-empty name picks the family, falling back to the default family.
            if (r_2.r(italic, 0) && weight == n0.h_2.e && (nativeDefault == null || nativeDefault.isEmpty())) {
                typeface = android.graphics.Typeface.DEFAULT
            } else {
                val targetStyle = ah.c_2.N(weight, italic)
                typeface = if (nativeDefault != null && nativeDefault.isNotEmpty()) {
                    return android.graphics.Typeface.create(nativeDefault, targetStyle)
                } else {
                    android.graphics.Typeface.defaultFromStyle(targetStyle)
                }
            }
            return typeface
        }

        fun longToDouble(bits: Long): Double {
            // Treats bits as unsigned. The top 53 bits convert exactly, the multiplication by 2048
            // puts them back in place, and the low 11 bits are added. Example: -1 gives 2^64 - 1,
            // about 1.8446744073709552E19, not -1.0.
            return (bits ushr 11).toDouble() * 2048 + (bits and 0x7FF)
        }

        fun createCircleDrawable(): ShapeDrawable {
            val shape = OvalShape().apply {
                resize(50f, 50f)
            }
            return ShapeDrawable(shape).apply {
                // Color 0 has zero alpha in ARGB, so the filled oval draws nothing visible.
                paint.color = 0
                paint.style = Paint.Style.FILL
            }
        }

        // Works on three-bit groups. Bit 3k and bit 31 are kept, bit 3k+1 becomes the OR of the
        // old bits 3k+1 and 3k+2, and bit 3k+2 becomes their AND. Example: 4 gives 2, and 6 stays
        // 6.
        fun spreadBits(v: Int): Int {
            val low = v and 0x12492492
            val high = v and 0x24924924
            return (v and 0xc9249249.toInt()) or
                    ((high shr 1) or low) or
                    ((low shl 1) and high)
        }

        fun createCoroutine(
            block: xl.l_2<*, *>, completion: ql.c_2<Any?>
        ): ql.c_2<ml.l_2> = if (block is BaseContinuationImpl) {
            // A BaseContinuationImpl creates a fresh instance bound to completion. In both
            // branches nothing runs until the result is resumed.
            block.create(completion)
        } else {
            // Plain function: wrapped by the standard library, which picks the wrapper by the completion's context
            @Suppress("UNCHECKED_CAST")
            (block as suspend () -> Any?).createCoroutineUnintercepted(completion)
        }

        // Visits each view before its children. The first eight branches call their callback and
        // recurse, and the cast throws for a view that is not a ViewGroup. The next eight do not
        // recurse. Unmatched views go to n.d and recurse only if they are ViewGroups. A view
        // matching several types gets only the first branch.
        fun traverseViewTree(n: n_2, view: View) {
            when (view) {
                is t_2 -> {
                    n.s(view)
                    for (child in k0_2(view as ViewGroup)) traverseViewTree(n, child)
                }
                is gh.d_2 -> {
                    n.e(view)
                    for (child in k0_2(view as ViewGroup)) traverseViewTree(n, child)
                }
                is gh.f_2 -> {
                    n.g(view)
                    for (child in k0_2(view as ViewGroup)) traverseViewTree(n, child)
                }
                is gh.j_2 -> {
                    n.j(view)
                    for (child in k0_2(view as ViewGroup)) traverseViewTree(n, child)
                }
                is gh.l_2 -> {
                    n.l(view)
                    for (child in k0_2(view as ViewGroup)) traverseViewTree(n, child)
                }
                is gh.m_2 -> {
                    n.m(view)
                    for (child in k0_2(view as ViewGroup)) traverseViewTree(n, child)
                }
                is gh.r_2 -> {
                    n.q(view)
                    for (child in k0_2(view as ViewGroup)) traverseViewTree(n, child)
                }
                is ki.h_2 -> {
                    n.t(view)
                    for (child in k0_2(view as ViewGroup)) traverseViewTree(n, child)
                }
                is o_2 -> {
                    n.o(view)
                }
                is gh.e_2 -> {
                    n.f(view)
                }
                is gh.g_2 -> {
                    n.h(view)
                }
                is gh.i_2 -> {
                    n.i(view)
                }
                is gh.k_2 -> {
                    n.k(view)
                }
                is p_2 -> {
                    n.p(view)
                }
                is gh.n_2 -> {
                    n.n(view)
                }
                is gh.s_2 -> {
                    n.r(view)
                }
                else -> {
                    n.d(view)
                    if (view is ViewGroup) {
                        for (child in k0_2(view)) traverseViewTree(n, child)
                    }
                }
            }
        }

        // Receiver variant of createCoroutine. receiver is bound into the created continuation as
        // well.
        fun createCoroutineWith(
            block: xl.p_2<*, *, *>, receiver: Any?, completion: ql.c_2<Any?>
        ): ql.c_2<ml.l_2> = if (block is BaseContinuationImpl) {
            block.create(receiver, completion)
        } else {
            // Plain function: wrapped by the standard library, which picks the wrapper by the completion's context
            @Suppress("UNCHECKED_CAST")
            (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
        }

        fun callWithThreadContext(
            context: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: xl.p_2<Any?, Any?, Any?>,
            continuation: ql.c_2<Any?>
        ): Any? {
            // The value returned by ThreadContextKt.c goes back to ThreadContextKt.a in finally,
            // so that step runs whether block returns or throws.
            val oldValue = ThreadContextKt.c(context, countOrElement)
            try {
                return block.invoke(value, mm.k_2<Any?>(continuation, context))
            } finally {
                ThreadContextKt.a(context, oldValue)
            }
        }

        fun createRateBarBackground(
            context: Context,
            style: nj.e_2,
            defaultRateBarStyle: nj.e_2
        ): RippleDrawable {
            val rippleColor = defaultRateBarStyle.a
            // Colors fall back from style to defaultRateBarStyle, and !! throws
            // NullPointerException when both are null. The enabled color always comes from
            // defaultRateBarStyle.a.
            val rippleId = style.c ?: defaultRateBarStyle.c!!
            val ripple = e1.a_2.getColor(context, rippleColor)
            val state = e1.a_2.getColor(context, style.b ?: defaultRateBarStyle.b!!)
            // The first matching state set wins, so pressed beats enabled, and the empty set last
            // matches every other state.
            val rippleColorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf()
                ), intArrayOf(e1.a_2.getColor(context, rippleId), ripple, state)
            )
            val maskDrawable = GradientDrawable().apply {
                // 8 is scaled by the system density and truncated: density 2.75 gives a radius of
                // 22 pixels. The mask bounds the ripple, and there is no content layer.
                cornerRadius = (8 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
                setColor(e1.a_2.getColor(context, style.a))
            }
            return RippleDrawable(rippleColorStateList, maskDrawable, null)
        }

        // An existing file is truncated, so bytes replace its contents. use closes the stream even
        // when write throws.
        @Throws(IOException::class)
        fun writeBytesToFile(file: File, bytes: ByteArray): Unit =
            file.outputStream().use { it.write(bytes) }

        fun distinctFlow(flow: lm.a_2<Any?>): lm.a_2<Any?> {
            // A state flow is already distinct
            if (flow is lm.o_2<*>) return flow
            val keySelector = FlowKt__DistinctKt.a
            val areEquivalent = FlowKt__DistinctKt.b
            // A DistinctFlowImpl already built with the same default functions is returned as is.
            // One built with other functions is wrapped again.
            if (flow is DistinctFlowImpl<*> && flow.d === keySelector && flow.e === areEquivalent) {
                return flow
            }
            return DistinctFlowImpl(flow)
        }

        fun equalsNullable(a: Any?, b: Any?): Boolean {
            if (a == null) {
                return b == null
            } else if (b == null) {
                return false
            } else {
                return a == b
            }
        }

        // Bytes with no named escape that fall outside 32..126 become a backslash and three octal
        // digits, so 1 becomes \001. Printable bytes pass through unchanged.
        fun escapeBytes(input: com.google.protobuf.ByteString): String {
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                var byte = input.b(i).toInt()
                when (byte) {
                    '\''.code -> builder.append("\\'")
                    '"'.code -> builder.append("\\\"")
                    '\\'.code -> builder.append("\\\\")
                    '\n'.code -> builder.append("\\n")
                    '\r'.code -> builder.append("\\r")
                    '\u0007'.code -> builder.append("\\a")
                    '\u000B'.code -> builder.append("\\v")
                    '\b'.code -> builder.append("\\b")
                    '\t'.code -> builder.append("\\t")
                    '\u000C'.code -> builder.append("\\f")
                    else -> {
                        if (byte < 32 || byte > 126) {
                            builder.append('\\')
                            // The masks keep only the low eight bits, so a negative value, which
                            // is also below 32, still gives three digits: -1 prints as \377.
                            builder.append(('0' + ((byte ushr 6) and 3)))
                            builder.append(('0' + ((byte ushr 3) and 7)))
                            // The last octal digit is stored back as a character code, 48 being
                            // '0', so the shared append below writes it.
                            byte = (byte and 7) + 48
                        }
                        builder.append(byte.toChar())
                    }
                }
            }
            return builder.toString()
        }

        fun findParentMatching(node: LayoutNode, selector: xl.l_2<LayoutNode, Boolean>): LayoutNode? {
            // The node itself is never tested. The walk starts at node.c() and returns the nearest
            // match, or null once c() returns null.
            var parent = node.c()
            while (parent != null) {
                if (selector.invoke(parent)) return parent
                parent = parent.c()
            }
            return null
        }

        fun allocateFloatBuffer(size: Int): FloatBuffer {
            // Four bytes per float, off the Java heap, in native byte order. The FloatBuffer has
            // capacity size.
            val buffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder())
            (buffer as Buffer).limit(buffer.capacity())
            return buffer.asFloatBuffer()
        }


        fun floorDivLong(value: Long, divisor: Long): Long {
            // Division truncates toward zero, so a negative value is shifted and reduced by 1.
            // Example: -7 by 2 gives -6 / 2 - 1 = -4, the floor of -3.5. This matches floor
            // division for a positive divisor.
            return if (value >= 0L) value / divisor else (value + 1L) / divisor - 1L
        }

        fun floorModLong(divisor: Int, dividend: Long): Int {
            val divisorLong = divisor.toLong()
            // % keeps the sign of dividend, so adding divisor and reducing again lands in 0 until
            // divisor when divisor is positive. Example: -7 mod 5 gives -2, then 3, then 3.
            return ((dividend % divisorLong + divisorLong) % divisorLong).toInt()
        }

        // second is masked so its sign extension cannot overwrite first in the high half. Example:
        // (1, -1) gives 0x00000001FFFFFFFF. packTwoInts uses the same layout.
        fun packIntPair(first: Int, second: Int): Long =
            (first.toLong() shl Int.SIZE_BITS) or (second.toLong() and UInt.MAX_VALUE.toLong())


        fun flowOnContext(
            flow: lm.i_2<Any?>, context: pm.a_2
        ): lm.a_2<Any?> {
            // A context in which j(b1_2.b_2.c) finds an element is rejected. An empty context
            // returns flow itself. An mm.f_2 is rebuilt with the context, and any other flow is
            // wrapped in a new mm.d_2.
            if (context.j(b1_2.b_2.c) != null) {
                throw IllegalArgumentException("Flow context cannot contain job in it. Had $context")
            }
            return if (context != EmptyCoroutineContext) {
                @Suppress("UNCHECKED_CAST")
                if ((flow as Any) is mm.f_2<*>) mm.f_2.a_2.a(flow as mm.f_2<Any?>, context, 0, null, 6)
                else mm.d_2<Any?>(flow, context, 0, null, 12)
            } else {
                flow
            }
        }


        fun packTwoInts(i1: Int, i2: Int): Long {
            return (i1.toLong() shl 32) or (i2.toLong() and 0xffffffffL)
        }

        fun getSuspendedMarker(): CoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED

        fun createFaceDetector(options: nd.d_2): FaceDetectorImpl {
            Preconditions.checkNotNull(options, "You must provide a valid FaceDetectorOptions.")
            val factory = jd.g_2.c().a(pd.c_2::class.java)
            Preconditions.checkNotNull(options, "You must provide a valid FaceDetectorOptions.")
            return FaceDetectorImpl(factory.a.get(options) as pd.g_2, factory.b, options)
        }

        // floatToIntBits gives every NaN one bit pattern, so equal NaNs pack equal. Example: (1f,
        // 0f) gives 0x3F80000000000000.
        fun packFloatPair(first: Float, second: Float): Long {
            val packed = java.lang.Float.floatToIntBits(first).toLong() shl 32 or (java.lang.Float.floatToIntBits(second)
                .toLong() and 0xFFFFFFFF)

            return packed
        }

        fun exceptionOrNull(result: PHResult<*>): Exception? =
            if (result is PHResult.a_2) result.b
            else null

        // The low half is 1 for true and 0 for false. compareFloatsPacked reads this layout.
        fun packFloatBool(first: Float, second: Boolean): Long {
            return (java.lang.Float.floatToIntBits(first).toLong() shl 32) or (if (second) 1L else 0L)
        }

        // Primitive classes map by name to their wrappers, for example int to Integer. Other
        // classes come back unchanged. The cast throws for a kClass that is not a yl.a_2.
        fun toBoxedClass(kClass: em.b_2<*>): Class<*> {
            val jClass = (kClass as yl.a_2).a()
            if (!jClass.isPrimitive) return jClass
            return when (jClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> jClass
            }
        }

        // flags holds five ints per element, so index 2 uses words 10 to 14. Word 1 packs a 26-bit
        // value with flag bits above it. This reads bit 26.
        fun hasFlag26(index: Int, flags: IntArray): Boolean =
            (flags[(index * 5) + 1] and 0x04000000) != 0

        fun findFocusableNode(node: LayoutNode): u_2? {
            var current: w.a_2.b_2? = node.q.d
            // The kind mask is zero, so the search never runs
            if ((0 and 8) != 0) {
                while (current != null) {
                    if ((0 and 8) != 0 && current is u_2 && current.e().d) {
                        return current
                    }
                    if ((0 and 8) == 0) {
                        break
                    }
                    current = null
                }
            }
            return null
        }

        // Plain read of word 3, the word that setField3 writes.
        fun readElementField3(index: Int, flags: IntArray): Int = flags[(index * 5) + 3]
        fun findModifierNode(node: LayoutNode): u_2? {
            var current: w.a_2.b_2? = node.q.d
            // The kind mask is zero, so the search never runs
            if ((0 and 8) != 0) {
                while (current != null) {
                    if ((0 and 8) != 0 && current is u_2) {
                        return current
                    }
                    if ((0 and 8) == 0) {
                        break
                    }
                    current = null
                }
            }
            return null
        }

        // Reads bit 28 of word 1, one of the top bits that setFlagsBits keeps.
        fun hasFlag28(index: Int, flags: IntArray): Boolean =
            (flags[index * 5 + 1] and 0x10000000) != 0


        // nm.d_2.a, the marker that isRemoved tests, throws IllegalStateException. Any other value
        // is cast, so a value that is not an nm.s_2 throws ClassCastException.
        fun asSegment(x: Any?): nm.s_2<*> {
            if (x === nm.d_2.a) throw IllegalStateException("Does not contain segment".toString())
            return x as nm.s_2<*>
        }

        // Every other reason returns false.
        fun isRecoverable(e: ParsingException): Boolean {
            val errorType = e.c

            return (errorType == ParsingExceptionReason.MISSING_VARIABLE || errorType == ParsingExceptionReason.INVALID_VALUE || errorType == ParsingExceptionReason.TYPE_MISMATCH)
        }

        // A PHResult.b_2 whose b is null gives the same null as a failure. isSuccess tells the two
        // apart.
        fun getSuccessValueOrNull(result: PHResult<*>): Any? =
            if (result is PHResult.b_2) result.b
            else null

        fun hasFlag30(index: Int, flags: IntArray): Boolean =
            (flags[index * 5 + 1] and 0x40000000) != 0

        // Returns c.intercepted() for a ContinuationImpl and c itself otherwise.
        fun unwrapIntercepted(c: ql.c_2<*>): ql.c_2<*> {
            return (c as? ContinuationImpl)?.intercepted() ?: c
        }

        // Converts a miss, -(insertion point + 1), back to the insertion point. Example: starts
        // [2, 5, 9] and offset 6 give -3, so this returns 2.
        fun insertionIndex(
            spans: ArrayList<r.a_2>,
            offset: Int,
            textLength: Int
        ): Int =
            findIndexByOffset(spans, offset, textLength).let { if (it >= 0) it else -(it + 1) }


        fun isRemoved(value: Any?): Boolean = value === nm.d_2.a

        fun countTrailingZeros(value: Long): Int {
            var bits = value
            var zeroCount = 0
            // Each all-zero lower window adds its width and is shifted away, and the last four
            // bits finish the count. Example: 8 returns 3 and Long.MIN_VALUE returns 63. Zero has
            // no set bit and returns -1.
            if (bits and 0xFFFFFFFFL == 0L) {
                zeroCount += 32
                bits = bits shr 32
            }
            if (bits and 0x0000FFFFL == 0L) {
                zeroCount += 16
                bits = bits shr 16
            }
            if (bits and 0x000000FFL == 0L) {
                zeroCount += 8
                bits = bits shr 8
            }
            if (bits and 0x0000000FL == 0L) {
                zeroCount += 4
                bits = bits shr 4
            }
            if (bits and 0x00000001L == 0L) {
                if (bits and 0x00000002L != 0L) zeroCount += 1
                else if (bits and 0x00000004L != 0L) zeroCount += 2
                else if (bits and 0x00000008L != 0L) zeroCount += 3
                else zeroCount = -1
            }
            return zeroCount
        }

        fun isOk(billingResult: com.android.billingclient.api.l_2): Boolean =
            billingResult.a == 0

        // The low 26 bits of word 1, with the flag bits masked off.
        fun getSizeBits(index: Int, flags: IntArray): Int = flags[index * 5 + 1] and 0x03FF_FFFF

        fun isSuccess(result: PHResult<*>): Boolean = result is PHResult.b_2

        // Plain read of word 2.
        fun readElementField2(index: Int, flags: IntArray): Int = flags[(index * 5) + 2]
        // Fills each "%s" with the next argument, from left to right. Leftover arguments go in
        // brackets and leftover placeholders stay literal: ("x=%s", 1, 2) gives "x=1 [2]" and ("%s
        // and %s", 1) gives "1 and %s".
        fun formatMessage(template: String?, vararg args: Any?): String {
            var template = template.toString() // null -> "null"

            // turn every argument into its string form, tolerating failing toString()
            @Suppress("UNCHECKED_CAST")
            val argStrings = args as Array<Any?>
            // The args array is overwritten with strings. A toString() that throws is logged and
            // replaced by the class name, identity hash and exception type, so formatting goes on.
            for (index in argStrings.indices) {
                val arg = argStrings[index]
                argStrings[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                // Each search resumes after the last placeholder and scans only template, so "%s"
                // inside an argument is never filled.
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        // Adds word 4 to the weight class of word 1's top four bits. shr is arithmetic, so a set
        // bit 31 gives a negative value and class 3. Example: word 1 = 0x30000000 and word 4 = 10
        // give 2 + 10 = 12.
        fun computeSize(index: Int, flags: IntArray): Int {
            return (flags[(index * 5) + 4]) +
                    (toWeightClass(((flags[(index * 5) + 1] shr 28)))).toInt()
        }
        // Logs only when Log.isLoggable allows the level for this tag. logWarning writes without
        // that check.
        fun logDebug(msg: String){
            if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
                Log.d("FIAM.Headless", msg)
            }
        }

        fun toAlphaByte(f: Double): Int {
            if (f < 0.0 || f > 1.0) {
                throw IllegalArgumentException()
            }
            // Rounds half up: 0.5 gives 127.5 + 0.5, which is 128, and 1.0 gives 255. NaN passes
            // the range check and converts to 0.
            return ((f * 255.0f) + 0.5f).toInt()
        }

        fun logInfo(msg: String){
            if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
                Log.i("FIAM.Headless", msg)
            }
        }

        // The condition given to ComposerKt.c is that intVal is not negative. It is evaluated
        // before the write.
        fun setField3(index: Int, intVal: Int, flags: IntArray) {
            ComposerKt.c(intVal >= 0)
            flags[(index * 5) + 3] = intVal
        }


        fun logWarning(msg: String){
            Log.w("FIAM.Headless", msg)
        }

        fun setFlagsBits(index: Int, intVal: Int, flags: IntArray) {
            ComposerKt.c(intVal in 0..0x03FFFFFE)
            val flagsIndex = index * 5 + 1
            // The top six bits are kept, so the flags that hasFlag26, hasFlag28 and hasFlag30 read
            // survive while the low 26 bits are replaced.
            flags[flagsIndex] = intVal or (flags[flagsIndex] and 0xFC000000.toInt())
        }

        fun expandCapacity(oldCapacity: Int): Int =
            if (oldCapacity < 0) {
                oldCapacity
            } else {
                (if (oldCapacity < 3) {
                    // Negative input comes back unchanged and 0..2 grow by one. Example: 12 gives
                    // 12 / 0.75 + 1 = 17, and 2^30 or more gives Int.MAX_VALUE.
                    oldCapacity + 1
                } else if (oldCapacity < 1073741824) {
                    // keep capacity * 3/4 >= size
                    (oldCapacity / 0.75f + 1.0f).toInt()
                } else {
                    Int.MAX_VALUE
                })
            }
        fun addSuppressedSafely(e: Throwable, exception: Throwable) {
            // When both references are the same throwable nothing happens. Otherwise the pair goes
            // to tl.b_2.a.a.
            if (e !== exception) {
                tl.b_2.a.a(e, exception)
            }
        }

        fun singletonMapOf(pair: kotlin.Pair<*, *>): Map<*, *> =
            java.util.Collections.singletonMap(pair.first, pair.second)

        // There are no bounds checks, so an out-of-range index throws from the access. A byteCount
        // of 0 or less returns true. Stops at the first mismatch.
        fun regionMatches(a: ByteArray, offsetA: Int, b: ByteArray, offsetB: Int, byteCount: Int): Boolean {
            for (i in 0 until byteCount) {
                if (a[offsetA + i] != b[offsetB + i]) return false
            }
            return true
        }

        // The copy is separate, so writes to the result leave matrix unchanged.
        fun cloneMatrix(matrix: FloatArray): FloatArray = matrix.clone()
    }

    override fun a() = true
    override fun b(fontWeight: n0.h_2, italic: Int) =
        createTypeface(null, fontWeight, italic)

    override fun e(positionUs: Long): Int = 0

    /**
     * Chooses a suffix from fontWeight.c / 100: 100 gives "-thin", 300 "-light", 500 "-medium" and
     * 900 "-black", while 400, 600 and 700 keep the plain name. The suffixed typeface is kept only
     * if it differs from both default-family typefaces for the style. Otherwise requestedName is
     * used.
     */
    override fun f(name: n0.i_2, fontWeight: n0.h_2, italic: Int): Typeface? {
        val requestedName = name.c
        val resolvedName = when (fontWeight.c / 100) {
            in 0..1 -> "$requestedName-thin"
            in 2..3 -> "$requestedName-light"
            4 -> requestedName
            5 -> "$requestedName-medium"
            in 6..7 -> requestedName
            in 8..10 -> "$requestedName-black"
            else -> requestedName
        }
        val layer = (if (resolvedName.isNotEmpty()) {
            createTypeface(resolvedName, fontWeight, italic).takeIf {
                it != Typeface.create(
                    Typeface.DEFAULT,
                    ah.c_2.N(fontWeight, italic)
                ) && it != createTypeface(null, fontWeight, italic)
            }
        } else {
            null
        }) ?: createTypeface(requestedName, fontWeight, italic)
        return layer
    }

    override fun c(
        holder: h0_2,
        decoderInputBuffer: DecoderInputBuffer,
        z: Boolean
    ): Int {
        decoderInputBuffer.c = 4
        return -4
    }

    override fun d() {}


    /**
     * Each call returns a new empty TreeSet with natural ordering, so elements added to it must be
     * mutually Comparable.
     */
    override fun i(): Any {
        return TreeSet<Any?>()
    }
}

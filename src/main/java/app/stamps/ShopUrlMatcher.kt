/*
 * Bundles several unrelated helpers into one class: each constructor fixes kind and fills state
 * and data with what that helper needs. Kind 6 stores polynomial coefficients, highest degree
 * first, together with a field object; add, subtract, multiply and evaluateAt combine coefficients
 * through that field's a and c members and return a new instance or one of the operands. Kind 7
 * builds the table that decode reads, kind 4 merges insets across a ViewPager's pages in f, and
 * kinds 1 and 8 back the d and c overrides. Each method casts state or data to the type its own
 * kind stored, so calling it on any other kind fails at that cast.
 */
package app.stamps

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.measure.k2_2
import i4.w_2
import o1.D_2
import o1.T_2
import o1.v_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.concurrent.atomic.AtomicInteger

/** Several unrelated helpers share this class; [kind] tells which one an instance is. */
class ShopUrlMatcher : i4.f_2<Any?, Any?>, v_2, i4.a_2<Any?, Any?> {
    /**
     * Set once by each constructor; only toString branches on it, and every other method assumes
     * the caller picked the matching kind.
     */
    val kind: Int
    /**
     * Its type depends on kind: the pattern string, a listener, an entry table, a Rect, hex digit
     * bytes, a field or a bundle handler; kind 5 leaves it null.
     */
    var state: Any? = null
    val data: Any?

    constructor(mainThreadHelper: k2_2?) {
        kind = 5
        data = mainThreadHelper
    }

    constructor(bundleHandler: w3.b_2?, intent: Bundle?) {
        kind = 8
        state = bundleHandler
        data = intent
    }

    constructor(regex: String) {
        kind = 0
        // Anchors the pattern to the whole input and allows an optional leading slash, so "cart"
        // yields ^(/)?cart$, which accepts "cart" and "/cart" but rejects "/cart/x"; the argument
        // is inserted unescaped, so its metacharacters stay active.
        val regexMatcher = Regex("^(/)?$regex\$")
        state = regex
        data = regexMatcher
    }

    constructor(type: Int) {
        kind = type
        when (type) {
            3 -> {
                val entries = K.e_2<Any?>()
                entries.x = arrayOfNulls<Reference<*>>(16)
                entries.V = 0
                state = entries
                data = ReferenceQueue<Any>()
            }
            7 -> {
                // ASCII codes of the lower-case hex digits
                state = byteArrayOf(48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102)
                // maps a character code to its digit value, -1 for anything else
                val decodingTable = ByteArray(128)
                // Every code starts at -1, so any character outside the digit list looks up a
                // negative value, and decode rejects it.
                for (i in decodingTable.indices) {
                    decodingTable[i] = -1
                }
                val digits = state as ByteArray
                for (i in digits.indices) {
                    // The digit's position in the list is its value, so this inverts the list into
                    // a code-to-value lookup.
                    decodingTable[digits[i].toInt()] = i.toByte()
                }
                // upper-case letters decode like their lower-case forms
                decodingTable[65] = decodingTable[97]
                decodingTable[66] = decodingTable[98]
                decodingTable[67] = decodingTable[99]
                decodingTable[68] = decodingTable[100]
                decodingTable[69] = decodingTable[101]
                decodingTable[70] = decodingTable[102]
                data = decodingTable
            }
            else -> {
                state = AtomicInteger()
                data = AtomicInteger()
            }
        }
    }

    constructor(modulusField: i6.a_2, coefficients: IntArray) {
        var firstNonZero: Int
        kind = 6
        // An empty array has no degree, so it is rejected.
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        state = modulusField
        val length = coefficients.size

        when {
            // A leading zero is stripped so that degree() is the true degree and isZero() only has
            // to test index 0; single-element arrays, including [0], are kept as they are.
            length <= 1 || coefficients[0] != 0 -> {
                data = coefficients
            }
            else -> {
                // strip leading zero coefficients
                firstNonZero = 1
                while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                    firstNonZero++
                }
                when {
                    // When every coefficient is zero, the result is normalized to the
                    // single-element form, e.g. [0,0,0] becomes [0].
                    firstNonZero == length -> {
                        data = intArrayOf(0)
                    }
                    else -> {
                        // Example: [0,0,3,5] stops with firstNonZero at 2 and stores [3,5].
                        val trimmed = IntArray(length - firstNonZero)
                        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.size)
                        data = trimmed
                    }
                }
            }
        }
    }

    constructor(viewHolderSource: W4.v_2?, listener: w_2?) {
        kind = 1
        data = viewHolderSource
        state = listener
    }

    constructor(viewPager: ViewPager?) {
        kind = 4
        data = viewPager
        state = Rect()
    }

    /**
     * Throws unless both operands hold equal fields; a zero operand makes it return the other
     * instance itself rather than a copy.
     */
    fun add(modulusPoly: ShopUrlMatcher): ShopUrlMatcher {
        val field = modulusPoly.state as i6.a_2?
        val field2 = this.state as i6.a_2
        if (!field2.equals(field)) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero()) {
            return modulusPoly
        }
        if (modulusPoly.isZero()) {
            return this
        }
        var larger = data as IntArray
        var smaller = modulusPoly.data as IntArray
        // Makes larger the longer array; equal lengths swap, which changes nothing. Its extra
        // high-degree terms are copied as they are, and only the aligned tail goes through the
        // field's a. Lengths 4 and 2 give lengthDiff 2, so indices 2..3 pair with smaller[0..1].
        if (larger.size <= smaller.size) {
            val swap = larger
            larger = smaller
            smaller = swap
        }
        val sum = IntArray(larger.size)
        val lengthDiff = larger.size - smaller.size
        System.arraycopy(larger, 0, sum, 0, lengthDiff)
        for (i in lengthDiff until larger.size) {
            sum[i] = field2.a(smaller[i - lengthDiff], larger[i])
        }
        // Going through the constructor strips any leading zeros the combination produced.
        return ShopUrlMatcher(field2, sum)
    }

    fun coefficient(degree: Int): Int {
        // Degrees count from the end of the array: for [3,5], coefficient(0) is 5 and
        // coefficient(1) is 3; a degree above degree() gives a negative index and throws.
        return (data as IntArray)[((data as IntArray).size - 1) - degree]
    }

    fun degree(): Int {
        return (data as IntArray).size - 1
    }

    fun isZero(): Boolean {
        // Relies on the constructor's normalization, which leaves [0] as the only stored array
        // whose first entry is zero.
        return (data as IntArray)[0] == 0
    }

    fun multiply(modulusPoly: ShopUrlMatcher): ShopUrlMatcher {
        val field = modulusPoly.state as i6.a_2?
        val field2 = this.state as i6.a_2
        if (!field2.equals(field)) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        } else if (!isZero() && !modulusPoly.isZero()) {
            val coefficients = data as IntArray
            val length = coefficients.size
            val otherCoefficients = modulusPoly.data as IntArray
            val length2 = otherCoefficients.size
            // Each pair of terms i and j accumulates into slot i+j, so operands of lengths 3 and 2
            // fill a product of length 4.
            val product = IntArray((length + length2) - 1)
            for (i in 0 until length) {
                val coefficient = coefficients[i]
                for (j in 0 until length2) {
                    product[i + j] = field2.a(product[i + j], field2.c(coefficient, otherCoefficients[j]))
                }
            }
            return ShopUrlMatcher(field2, product)
        } else {
            // When either operand is zero, the field's c property is returned in place of a
            // computed product.
            return field2.c
        }
    }

    /**
     * A scalar of 0 returns the field's c property and 1 returns this same instance; any other
     * scalar maps each coefficient through the field's c function and keeps the length.
     */
    fun multiply(scalar: Int): ShopUrlMatcher {
        val field = this.state as i6.a_2
        return when (scalar) {
            0 -> field.c
            1 -> this
            else -> {
                val coefficients = data as IntArray
                val length = coefficients.size
                val product = IntArray(length)
                for (i in 0 until length) {
                    product[i] = field.c(coefficients[i], scalar)
                }
                ShopUrlMatcher(field, product)
            }
        }
    }

    fun subtract(modulusPoly: ShopUrlMatcher): ShopUrlMatcher {
        val field = modulusPoly.state as i6.a_2?
        if (!(this.state as i6.a_2).equals(field)) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (modulusPoly.isZero()) {
            return this
        }
        val coefficients = modulusPoly.data as IntArray
        val length = coefficients.size
        val negated = IntArray(length)
        // The final modulo keeps zero at 0 instead of 929; 5 becomes 924. The negated copy is then
        // added through add.
        for (i in 0 until length) {
            // additive inverse in the field of integers modulo 929
            negated[i] = (929 - coefficients[i]) % 929
        }
        return add(ShopUrlMatcher(field!!, negated))
    }

    /**
     * Pairs this instance with the flag in a W4.q_2 and hands it to b on the e member of the
     * W4.v_2 in data; a value that is not a Boolean or null fails the cast.
     */
    override fun d(value: Any?): i4.g_2<Any?> {
        val flag = value as Boolean?
        return (data as W4.v_2).e.b(W4.q_2(this, flag))
    }

    fun evaluateAt(point: Int): Int {
        if (point == 0) {
            // Point 0 needs no arithmetic, because the value there is the constant term.
            return coefficient(0)
        }
        val field = this.state as i6.a_2
        val coefficients = data as IntArray
        return when (point) {
            1 -> {
                var sum = 0
                for (value in coefficients) {
                    sum = field.a(sum, value)
                }
                sum
            }
            else -> {
                // Horner's rule from the highest coefficient: each step feeds c(point, result) and
                // the next coefficient into a.
                var result = coefficients[0]
                for (i in 1 until coefficients.size) {
                    result = field.a(field.c(point, result), coefficients[i])
                }
                result
            }
        }
    }

    override fun f(view: View, insets: T_2): T_2 {
        val applied = D_2.f(view, insets)
        // When n() reports true on the pager's own result, it is returned untouched and no page is
        // dispatched.
        if (applied.a.n()) {
            return applied
        }
        // The Rect stored at construction is overwritten on every call: b, d, c and a of the
        // insets seed left, top, right and bottom.
        val rect = state as Rect
        rect.left = applied.b()
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()
        val group: ViewGroup = data as ViewPager
        val childCount = group.childCount
        // dispatch to every page and keep the smallest insets any of them reports
        for (i in 0 until childCount) {
            val childInsets = D_2.b(group.getChildAt(i), applied)
            rect.left = Math.min(childInsets.b(), rect.left)
            rect.top = Math.min(childInsets.d(), rect.top)
            rect.right = Math.min(childInsets.c(), rect.right)
            rect.bottom = Math.min(childInsets.a(), rect.bottom)
        }
        // From API 30 the c_2 builder is used, below it b_2. Both start from the pager's applied
        // insets, and the per-edge minimums are passed to g.
        val builder: T_2.b_2 = when {
            Build.VERSION.SDK_INT >= 30 -> {
                T_2.c_2(applied)
            }
            else -> {
                T_2.b_2(applied)
            }
        }
        builder.g(f1.b_2.b(rect.left, rect.top, rect.right, rect.bottom))
        return builder.b()
    }

    override fun toString(): String {

        when (kind) {
            0 -> return state as String
            6 -> {
                // Walks from the highest power down and skips zero terms. A negative coefficient
                // prints " - " with its absolute value, and a 1 is omitted except on the constant.
                // [1,0,-3] renders "x^2 - 3", and [0] renders an empty string.
                return StringBuilder(degree() * 8).run {
                    for (power in degree() downTo 0) {
                        var value = coefficient(power)
                        if (value != 0) {
                            if (value < 0) {
                                append(" - ")
                                value = -value
                            } else if (length > 0) {
                                append(" + ")
                            }
                            if (power == 0 || value != 1) {
                                append(value)
                            }
                            when {
                                power == 0 -> {
                                }
                                power == 1 -> {
                                    append('x')
                                }
                                else -> {
                                    append("x^")
                                    append(power)
                                }
                            }
                        }
                    }
                    toString()
                }
            }
            else -> return super.toString()
        }
    }

    override fun c(task: i4.g_2<Any?>): Any? {
        val bundleHandler = state as w3.b_2
        var result1: Any? = task
        // Returns the task unchanged unless m() holds and i() yields a Bundle with the
        // google.messenger key; then the handler's a is applied to the Bundle in data, followed by
        // n, and that result replaces the task.
        if (task.m()) {
            val bundle = task.i() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result1 = bundleHandler.a(data as Bundle?).n(w3.s_2.x, w3.r_2.x)
            }
        }
        return result1
    }

    fun decode(hex: String, out: ByteArrayOutputStream) {
        var trailingIndex = hex.length
        // Trailing whitespace is trimmed first so that the pair loop ends exactly after the last
        // digit; whitespace before either digit of a pair is skipped inside the loop.
        while (trailingIndex > 0 && isWhitespace(hex[trailingIndex - 1])) {
            trailingIndex--
        }

        var index = 0

        while (index < trailingIndex) {

            while (index < trailingIndex && isWhitespace(hex[index])) {
                index++
            }

            // With an odd number of digits, the read for the second character runs past the end
            // and throws StringIndexOutOfBoundsException; a character code of 128 or above
            // overruns the table.
            val firstChar = hex[index++]

            val firstValue = (data as ByteArray)[firstChar.code]

            while (index < trailingIndex && isWhitespace(hex[index])) {
                index++
            }

            val secondChar = hex[index++]

            val secondValue = (data as ByteArray)[secondChar.code]

            // OR-ing the two values gives a negative result if either one is -1, so a single test
            // catches both characters.
            if ((firstValue.toInt() or secondValue.toInt()) < 0) {
                throw IOException("invalid characters encountered in Hex string")
            }

            // Values 3 and 7 write (3 shl 4) or 7 = 55.
            out.write((firstValue.toInt() shl 4) or secondValue.toInt())
        }
    }

    companion object {
        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            // Only these four characters are skipped; any other whitespace is looked up as a digit
            // and rejected.
            return c == '\n' || c == '\r' || c == '\t' || c == ' '
        }
    }
}

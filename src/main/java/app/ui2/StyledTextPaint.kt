/*
 * Extends TextPaint to cache the last brush, shadow and text decoration and push each into the
 * paint only when it changes. Each setter ignores null and values equal to the cached one. It then
 * mirrors the new value onto this paint or onto paintDelegate, which wraps this same paint.
 */
package app.ui2

import android.text.TextPaint
import app.ui.Brush
import app.ui.BrushDefaults
import app.ui.ColorKt
import app.ui.ShaderBrush
import app.util.AndroidPaint
import app.util.Color2
import app.util.FocusController
import app.util.Shadow
import app.util.ShaderSource
import app.util.SolidColorBrush
import app.style.TextDecoration
import app.geometry.Offset
import app.geometry.Size

class StyledTextPaint(density: Float) : TextPaint(1) {

    init {
        this.density = density
    }

    @JvmField
    val paintDelegate = AndroidPaint(this)
    @JvmField
    var brush: Brush? = null
    /**
     * Starts at Shadow.None, so setting None first is a no-op and adds no shadow layer.
     */
    @JvmField
    var shadow: Shadow? = Shadow.None
    @JvmField
    var textDecoration: TextDecoration? = TextDecoration.None
    
    fun setBrush(value: Brush?) {
        if (value == null || value == brush) {
            return
        }
        brush = value

        // Empty turns the shader off, and a ShaderBrush copies its gradient settings. Any other
        // brush is stored but leaves the delegate's shader untouched.
        if (value == BrushDefaults.Empty) {
            paintDelegate.setShaderType(0)
        } else
        if (value is ShaderBrush) {
            paintDelegate.apply {
                setShaderType(1)
                setStart(value.start)
                setEnd(value.end)
                setTileMode(value.tileMode)
                setColors(value.colors)
                setPathEffect(null)
            }
        }
    }

    fun setShadow(value: Shadow?) {
        if (value == null || value == shadow) {
            return
        }
        shadow = value
        if (value == Shadow.None) {
            clearShadowLayer()
        }
        else {
            val current=shadow!!
            // A zero radius is raised to Float.MIN_VALUE because Paint.setShadowLayer removes the
            // shadow when radius is 0, which would drop a zero-blur shadow.
            setShadowLayer(
                if (current.radius == 0f) Float.MIN_VALUE else current.radius,
                Offset.x(current.offset),
                Offset.y(current.offset),
                ColorKt.toArgb(current.color)
            )
        }
    }

    fun setTextDecoration(value: TextDecoration?) {
        if (value == null || value == textDecoration) {
            return
        }
        textDecoration = value
        // Underline and strike-through are set independently, so a combined decoration enables
        // both.
        setUnderlineText(textDecoration!!.contains(TextDecoration.Underline))
        setStrikeThruText(
            textDecoration!!.contains(TextDecoration.LineThrough)
        )
    }

    /**
     * Applies only a solid color other than Unspecified, or a FocusController when size is
     * specified. A null source clears the shader, and other sources leave the paint as is.
     */
    fun applyBrush(source: ShaderSource?, size: Long, alpha: Float) {
        if ((source != null && source is SolidColorBrush &&
                    source.value != Color2.Unspecified) ||
            (source is FocusController && size != Size.Unspecified)
        ) {
            // A NaN alpha keeps the delegate's current alpha; any other value is clamped, so 1.5
            // becomes 1.
            source!!.applyTo(
                if (alpha.isNaN()) paintDelegate.alpha() else alpha.toFloat()
                    .coerceIn(0f, 1f), size, paintDelegate
            )
        } else
        if (source == null) {
            paintDelegate.setShader(null)
        }
    }
}

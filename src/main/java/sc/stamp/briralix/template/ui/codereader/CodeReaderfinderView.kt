/*
 * Draws the library viewfinder and then adds an L-shaped bracket in the toolbar colour just
 * outside each corner of the framing rectangle.
 */
package sc.stamp.briralix.template.ui.codereader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView
import app.support.getToolbarColor

class CodeReaderfinderView(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs) {
    /**
     * Created lazily, so the toolbar colour is read from the context on first use.
     */
    private val borderPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = context.getToolbarColor()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When framingRect is null, only the library's own drawing appears.
        framingRect?.let {
            val cornerDistance = 15f
            // Each bracket arm is a quarter of the frame height; for example, a 400 px tall frame
            // gives 100 px arms. Each arm is cornerDistance (15 px) thick and sits outside the
            // frame edge.
            val cornerLength = (it.bottom - it.top) / 4f
            // StartTop
            canvas.drawRect(it.left.toFloat() - cornerDistance, it.top.toFloat() - cornerDistance, it.left + cornerLength, it.top.toFloat(), borderPaint)
            canvas.drawRect(it.left.toFloat() - cornerDistance, it.top.toFloat(), it.left.toFloat(), it.top + cornerLength, borderPaint)
            // TopRight
            canvas.drawRect(it.right - cornerLength, it.top.toFloat() - cornerDistance, it.right + cornerDistance, it.top.toFloat(), borderPaint)
            canvas.drawRect(it.right.toFloat(), it.top.toFloat(), it.right + cornerDistance, it.top + cornerLength, borderPaint)
            // StartBottom
            canvas.drawRect(it.left.toFloat() - cornerDistance, it.bottom.toFloat(), it.left + cornerLength, it.bottom.toFloat() + cornerDistance, borderPaint)
            canvas.drawRect(it.left.toFloat() - cornerDistance, it.bottom - cornerLength, it.left.toFloat(), it.bottom.toFloat(), borderPaint)
            // BottomRight
            canvas.drawRect(it.right - cornerLength, it.bottom.toFloat(), it.right + cornerDistance, it.bottom.toFloat() + cornerDistance, borderPaint)
            canvas.drawRect(it.right.toFloat(), it.bottom - cornerLength, it.right + cornerDistance, it.bottom.toFloat(), borderPaint)
        }
    }
}

package app.support

import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import app.lifecycle.LifecycleStateHolder
import app.startup.TouchableView
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Single-argument function whose behaviour is selected by [kind].
 */
class ViewLambda(@JvmField val kind: Int, @JvmField val target: Any) : (Any?) -> Any? {
  companion object {
    // invokes the wrapped function
    private const val LAMBDA = 0
    // forwards a MotionEvent to the view
    private const val TOUCHABLE_VIEW = 1
    // applies the function held by the state to a float
    private const val STATE_HOLDER = 2
  }

  override operator fun invoke(arg0: Any?): Any? {
    when (kind) {
      LAMBDA -> {
        (target as (Any?) -> Unit)(arg0)
        return Unit
      }
      TOUCHABLE_VIEW -> {
        val event = arg0 as MotionEvent
        val base = target as TouchableView
        // Pointer and touch actions go to dispatchTouchEvent; all others, such as hover or scroll,
        // go to dispatchGenericMotionEvent.
        return when (event.actionMasked) {
          MotionEvent.ACTION_DOWN,
          MotionEvent.ACTION_UP,
          MotionEvent.ACTION_MOVE,
          MotionEvent.ACTION_CANCEL,
          MotionEvent.ACTION_OUTSIDE,
          MotionEvent.ACTION_POINTER_DOWN,
          MotionEvent.ACTION_POINTER_UP -> base.dispatchTouchEvent(event)
          else -> base.dispatchGenericMotionEvent(event)
        }
      }
      STATE_HOLDER -> {
        val value = (arg0 as Number).toFloat()
        // Holder value must be a (Float) -> Float function; any Number argument is converted to
        // Float first.
        return ((target as LifecycleStateHolder<*>).value as (Float) -> Float)(value)
      }
      else -> {
        // hides the bottom navigation, or shows it with an animation
        val hide = arg0 as Boolean
        val activity = target as TemplateActivity
        val bottomNav = activity.binding.bottomNav
        if (hide) {
          bottomNav.visibility = View.GONE
        } else if (bottomNav.visibility != View.VISIBLE) {
          bottomNav.startAnimation(AnimationUtils.loadAnimation(bottomNav.context, 2130772011))
          bottomNav.visibility = View.VISIBLE
        }
        return Unit
      }
    }
  }
}

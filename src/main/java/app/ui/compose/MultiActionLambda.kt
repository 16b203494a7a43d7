/*
 * Chooses one of seven actions by an integer kind and casts the untyped target to the type that
 * action needs, so a kind paired with the wrong target throws ClassCastException. The result
 * depends on the kind: Unit, true, a computed value, a certificate list, or whatever a wrapped
 * function returns.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import java.security.cert.X509Certificate
import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView

internal class MultiActionLambda(
    private val kind: Int,
    private val target: Any,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = true
                return Unit
            }
            1 -> {
                // Runs f with the target as receiver and then reports true.
                with(target as F.F_2) { f() }
                return true
            }
            2 -> {
                with(target as D.t0_2) { i() }
                return Unit
            }
            // Returns s.n.value if it is set. Otherwise it starts from s.g.value, and when s.c()
            // is a number and c holds a different entry t for r, it recomputes through G.n_2.a.
            // Example: with t = 2.0 and off = 5.0 it passes true.
            3 -> {
                val s = target as G.v_2
                var r = s.n.value
                if (r == null) {
                    val off = s.c()
                    if (off.isNaN()) {
                        r = s.g.value
                    } else {
                        r = s.g.value
                        val c = s.b()
                        val t = c[r]
                        if (t != null && t != off) {
                            r =
                                if (t < off) {
                                    G.n_2.a(c, off, true)
                                } else {
                                    G.n_2.a(c, off, false)
                                }
                        }
                    }
                }
                return r
            }
            4 -> {
                val ci = target as H7.g_2
                // Throws NullPointerException if e is null, and each peer certificate must be an
                // X509Certificate or the cast throws.
                val certs = ci.e!!
                return certs.peerCertificates.map { it as X509Certificate }
            }
            5 -> {
                return (target as Function0<Any?>).invoke()
            }
            else -> { // 6
                // Posts only when the view has a handler; if there is none, nothing is posted and
                // Unit is still returned.
                val v = target as CarouselBannerIndicatorView
                v.getHandler()
                    ?.post(
                        androidx.appcompat.widget.T_2(
                            3,
                            v,
                        ),
                    )
                return Unit
            }
        }
    }
}

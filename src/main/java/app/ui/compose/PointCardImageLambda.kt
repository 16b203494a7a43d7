/*
 * Content lambda that builds a request from context with the card's imageUrl, then passes it to
 * E5.a_2.c along with a painter remembered from ImagePlaceholderLambda and a 1.0f-fraction
 * modifier that is also given 1.59f.
 */
package app.ui.compose

import android.content.Context
import components.Painters
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.data.PointCard

class PointCardImageLambda(
    private val context: Context,
    private val card: PointCard
) : Lambda<Unit>(2), Function2<J.i_2, Int, Unit> {
    override fun invoke(composer: J.i_2, changed: Int) {
        // When the masked changed bits equal 2 and composer.x() is true, only g() is called and no
        // request is built.
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.g()
        } else {
            val builder = q2.f_2.a_2(context)
            builder.c = card.imageUrl
            val request = builder.a()
            val placeholder = Painters.rememberPainter(ImagePlaceholderLambda, composer)
            val contentScale = m0.f_2.a_2.a
            E5.a_2.c(
                request,
                androidx.compose.foundation.layout.b_2.a(
                    androidx.compose.foundation.layout.f_2.e(androidx.compose.ui.e_2.a_2.x, 1.0f),
                    1.59f,
                    false
                ),
                placeholder, null, null, null, null, null, null, contentScale, 0.0f, null, 0, composer, 4152, 6, 15344
            )
        }
    }
}

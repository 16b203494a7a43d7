/*
 * Function object returning null, letting rememberPainterOrFallback reach its content lambda.
 */
package app.stamps

import c0.c_2

object NullContent : () -> c_2? {
    override fun invoke(): c_2? = null
}

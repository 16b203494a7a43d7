/*
 * BulletList calls BulletText once for each entry of items.lines, and BulletText pairs a bullet
 * string with a text string under one shared style. Both start from composer.u(key), build a dirty
 * bit set from the D() results, and call g() instead of building content when the masked bits
 * equal 9360 and x() holds. Otherwise they resolve defaults, write measure policy and locals, and
 * pass their content. Finally each stores a recompose lambda with its resolved arguments in the
 * scope from X() when that scope is non-null.
 */
package app.ui.compose

import android.content.Context
import components.BulletItems
import theme.AppTextStyles
import theme.ThemeLocals
import utils.ContextColors

/** Column with one [BulletText] row for every line of [items]. */
fun BulletList(
    items: BulletItems,
    modifier: androidx.compose.ui.e_2?,
    bullet: String,
    style: v0.A_2,
    composer: J.i_2,
    changed: Int
) {
    val restartComposer = composer.u(-251702164)
    // Argument slots in dirty are 0x70 for items, 0x1c00 for bullet and 0xe000 for style. A slot
    // is filled only when the caller left it zero, taking the higher value when D() is true, and
    // the modifier slot is always set to 0x180.
    var dirty = (if ((changed and 0x70) == 0) {
        (if (restartComposer.D(items)) 32 else 16) or changed
    } else {
        changed
    }) or 0x180
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.D(bullet)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.D(style)) 16384 else 8192)
    }
    val actualModifier: androidx.compose.ui.e_2?
    if ((0xb6d1 and dirty) == 9360 && restartComposer.x()) {
        restartComposer.g()
        actualModifier = modifier
    } else {
        restartComposer.w0()
        // When bit 0 of changed is set and b0() is false, g() is called and the passed modifier is
        // kept; otherwise actualModifier becomes androidx.compose.ui.e_2.a_2.x.
        if ((changed and 1) != 0 && !restartComposer.b0()) {
            restartComposer.g()
            actualModifier = modifier
        } else {
            actualModifier = androidx.compose.ui.e_2.a_2.x
        }
        restartComposer.V()
        restartComposer.h(-483455358)
        val measurePolicy = x.p_2.a(x.d_2.c, U.a_2.a_3.j, restartComposer)
        restartComposer.h(-1323940314)
        val compoundKey = restartComposer.N
        val localMap = restartComposer.O()
        val nodeFactory = o0.e_2.a_2.b_4
        val content = m0.v_2.b(actualModifier)
        if (restartComposer.a !is J.d_2) {
            E5.f_2.o()
            throw NullPointerException()
        }
        restartComposer.w()
        if (restartComposer.M) {
            restartComposer.c(nodeFactory)
        } else {
            restartComposer.r()
        }
        L4.b_2.l(restartComposer, o0.e_2.a_2.f_4, measurePolicy)
        L4.b_2.l(restartComposer, o0.e_2.a_2.e_4, localMap)
        val setCompoundKey = o0.e_2.a_2.i
        if (restartComposer.M || restartComposer.e0() != compoundKey) {
            E.f_2.c(compoundKey, restartComposer, compoundKey, setCompoundKey)
        }
        R4.s_2.f(0, content, J.T0_2(restartComposer), restartComposer, 2058660585)
        restartComposer.h(-1809307143)
        // Each line gets a BulletText call with no modifier and defaults 2, so only its modifier
        // is defaulted. Its changed value is 6 plus the bullet and style bits of dirty, which
        // gives 9222 for bullet 1024 and style 8192.
        for (line in items.lines) {
            BulletText(line, null, bullet, style, restartComposer, (dirty and 0x1c00) or 6 or (dirty and 0xe000), 2)
        }
        D.Y_2.b(restartComposer, false, false, true, false)
        restartComposer.U(false)
    }
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = BulletListRecomposeLambda(items, actualModifier, bullet, style, changed)
    }
}

/** Row showing [bullet] followed by [text], both in the same style. */
fun BulletText(
    text: String,
    modifier: androidx.compose.ui.e_2?,
    bullet: String?,
    style: v0.A_2?,
    composer: J.i_2,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.u(-364633133)
    // BulletText uses the same slots plus defaults, where bit 2 marks the modifier, 4 the bullet
    // and 8 the style as unset. An unset slot gets a fixed value (0x180, 0xc00 or 8192) instead of
    // asking D().
    var dirty = if ((changed and 0x70) == 0) {
        (if (restartComposer.D(text)) 32 else 16) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var actualModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.D(modifier)) 256 else 128)
    }
    val bulletDefault = defaults and 4
    var actualBullet = bullet
    if (bulletDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.D(bullet)) 2048 else 1024)
    }
    var actualStyle = style
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && restartComposer.D(style)) 16384 else 8192)
    }
    // When called from BulletList with changed 9222 and defaults 2, the masked dirty is 9360
    // exactly when D(text) is false: 16 + 128 + 1024 + 8192.
    if ((0xb6d1 and dirty) == 9360 && restartComposer.x()) {
        restartComposer.g()
    } else {
        restartComposer.w0()
        if ((changed and 1) != 0 && !restartComposer.b0()) {
            restartComposer.g()
            if ((defaults and 8) != 0) {
                dirty = dirty and 0xe000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                actualModifier = androidx.compose.ui.e_2.a_2.x
            }
            if (bulletDefault != 0) {
                actualBullet = "\u30fb"
            }
            if ((defaults and 8) != 0) {
                val baseStyle = (restartComposer.G(ThemeLocals.LocalTextStyles) as AppTextStyles).listItem
                val fontSize = A0.e_2.Q(18)
                val context = restartComposer.G(androidx.compose.ui.platform.O_2.b_4) as Context
                val inspectionMode = restartComposer.G(androidx.compose.ui.platform.r0_2.a_5) as Boolean
                // Builds the theme palette; only the dark text color is used here.
                B0.l_2.f(4283256141L)
                B0.l_2.f(4289967027L)
                B0.l_2.f(4288716960L)
                val textColor = B0.l_2.f(4281545523L)
                B0.l_2.f(4288059030L)
                B0.l_2.f(4291546059L)
                B0.l_2.f(4293388263L)
                B0.l_2.f(4294111986L)
                if (!inspectionMode) {
                    B0.l_2.d(ContextColors.primaryColor(context))
                }
                if (inspectionMode) {
                    B0.l_2.f(4294198070L)
                } else {
                    B0.l_2.d(ContextColors.secondaryColor(context))
                }
                if (inspectionMode) {
                    B0.l_2.f(4281545523L)
                } else {
                    B0.l_2.d(ContextColors.tertiaryColor(context))
                }
                actualStyle = v0.A_2.a(baseStyle, textColor, 0L, null, null, 0L, null, null, fontSize, null, null, 16646142)
                // Clearing the style bits once the default style is built makes styleChanged 0 for
                // both calls below.
                dirty = dirty and 0xe000.inv()
            }
        }
        restartComposer.V()
        restartComposer.h(693286680)
        val measurePolicy = x.x0_2.a(x.d_2.a, U.a_2.a_3.g, restartComposer)
        restartComposer.h(-1323940314)
        val compoundKey = restartComposer.N
        val localMap = restartComposer.O()
        val nodeFactory = o0.e_2.a_2.b_4
        val content = m0.v_2.b(actualModifier)
        if (restartComposer.a !is J.d_2) {
            E5.f_2.o()
            throw NullPointerException()
        }
        restartComposer.w()
        if (restartComposer.M) {
            restartComposer.c(nodeFactory)
        } else {
            restartComposer.r()
        }
        L4.b_2.l(restartComposer, o0.e_2.a_2.f_4, measurePolicy)
        L4.b_2.l(restartComposer, o0.e_2.a_2.e_4, localMap)
        val setCompoundKey = o0.e_2.a_2.i
        if (restartComposer.M || restartComposer.e0() != compoundKey) {
            E.f_2.c(compoundKey, restartComposer, compoundKey, setCompoundKey)
        }
        R4.s_2.f(0, content, J.T0_2(restartComposer), restartComposer, 2058660585)
        // Bits move into the slots of the calls below: the style slot 0xe000 shifts left 6 into
        // 0x380000, while bullet 0x1c00 shifts right 9 and text 0x70 shifts right 3, both into
        // 0xe. So style 8192 gives 524288, and bullet 1024 or text 16 gives 2.
        val styleChanged = (dirty shl 6) and 0x380000
        G.e3_2.b(actualBullet, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, actualStyle,
            restartComposer, (dirty shr 9) and 0xe, styleChanged, 65534)
        G.e3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, actualStyle,
            restartComposer, (dirty shr 3) and 0xe, styleChanged, 65534)
        D.Y_2.b(restartComposer, false, true, false, false)
    }
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = BulletTextRecomposeLambda(text, actualModifier, actualBullet, actualStyle, changed, defaults)
    }
}

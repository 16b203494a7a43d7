/*
 * Builds a shop detail screen by calling the composer directly: a cropped header picture, the shop
 * name and nearest station, a map with a tap button, optional phone, reservation and web rows,
 * label/value detail rows, and a description whose URLs are underlined and clickable. Each
 * function opens a restart group, packs a change state per parameter into an Int, and skips its
 * body when every slot reads unchanged. It then hands a recompose block the arguments to use next
 * time. ShopDetail delegates to ShopDetailContent, which calls ShopMap and ShopActionRow and
 * passes change bits down. Click callbacks are kept in remembered slots and rebuilt only when
 * their inputs change, and every group or node that is started is ended in reverse order.
 */
package app.shop.ui

import alignment.Alignments
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.O_2
import androidx.compose.ui.platform.r0_2
import app.coupon.detail.ClickActionLambda
import app.coupon.detail.CouponActionRunner
import app.support.StringSplitter
import app.support.RegexSplitter
import app.util.ThemeColors
import callbacks.ShopCallbackAction
import collections.ListHelper
import app.ui.ColorKt
import colors.Sizing
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import core.Completion
import core.HeaderPair
import decoration.Decorations
import graphics.ClipModifiers
import graphics.TextUnits
import helpers.ApplierChecks
import helpers.ContentHelpers
import html.HtmlParser
import image.ImageComposables
import keys.CompositeKeyHelper
import lambdas.ComposableLambdas
import layout.ImageScaling
import layout.LayoutMaterializer
import layouthelpers.LayoutHelpers
import layouts.Arrangements
import layouts.BoxLayout
import layouts.ColumnLayout
import layouts.Insets
import layouts.RowLayout
import links.RegexMatcher
import mapcompose.CameraState
import mapcompose.MapComposables
import mapcompose.MapSettings
import markers.MapMarkerContent
import material.ButtonComposables
import material.ButtonStyles
import material.DividerComposables
import material.ListenerCallback
import material.MaterialText
import nodes.NodeUpdates
import painters.PlaceholderPainters
import painting.PainterResources
import palette.ColorConstants
import resources.StringResources
import runtime.CompositionTracing
import runtime.GroupComposer
import runtime.NodeApplier
import runtime.NodeUpdater
import sc.stamp.briralix.R
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.template.ui.shops.ShopDialClickListener
import sc.stamp.briralix.template.ui.shops.ShopFallbackClickListener
import sc.stamp.briralix.template.ui.shops.ShopUrlClickListener
import sc.stamp.briralix.template.ui.shops.ShopWebClickListener
import shapes.Corners
import skippable.SkippableContent
import text.ClickableTextComposables
import text.GroupHelper
import text.IndexedCallback
import textstyle.LinkMark
import textstyle.RichText
import textstyle.SpanSpec
import textstyle.StyleSpec
import theme.AppTypography
import theme.ThemeLocals
import uinode.UiNodes

/**
 * Shop detail screen composables, written against the composer directly.
 */
@Suppress("UNCHECKED_CAST")
object ShopComposables {

    /**
     * Composes one tappable row: the label takes the free width through a weight element, and a
     * small drawable image follows it. The caller's modifier is not used when composing. The row
     * is built on the bare companion, and that companion is what the recompose block receives
     * afterwards. Callers here pass changed = 3072, which leaves the label and onClick slots zero,
     * so this function compares both itself.
     */
    fun ShopActionRow(
        label: String,
        onClick: () -> Unit,
        modifier: androidx.compose.ui.e_2?,
        composer: GroupComposer,
        changed: Int
    ) {
        // The restart group opened here is closed by endRestartGroup at the bottom, on both the
        // skip path and the compose path; the key constant identifies this group among its
        // siblings.
        val composerImpl = composer.startRestartGroup(48200413)
        var dirty: Int
        // Slot 0 (bits 0xe) holds the label's change state. When the caller left it zero, the
        // composer compares the label by value with the stored one: 4 means changed and 2 means
        // the same.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composerImpl.changed(label)) 4 else 2)
        } else {
            dirty = changed
        }
        // The modifier parameter is always treated as defaulted (0x180).
        val flags = (if ((changed and 0x70) == 0) dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16) else dirty) or 0x180
        val resultModifier: androidx.compose.ui.e_2?
        if ((flags and 0x2db) == 146 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            // When skipping, the previous nodes stay in place and the recompose block keeps the
            // caller's modifier.
            resultModifier = modifier
        } else {
            val companion = androidx.compose.ui.e_2.a_2.x
            val traceMarker = CompositionTracing.MARKER
            val verticalAlignment = Alignments.Companion.CENTER_VERTICALLY
            composerImpl.startReplaceableGroup(1974340233)
            // invalid is 1 only when slot 1 reads 32, that is, when the onClick instance differs
            // from the one stored last time.
            val invalid = if ((flags and 0x70) == 32) 1 else 0
            var remembered = composerImpl.rememberedValue()
            // The wrapper around onClick is created on first composition, when the slot still
            // holds EMPTY, or after onClick changed. Otherwise the stored wrapper is reused, so
            // the clickable modifier keeps receiving the same function object.
            if (invalid != 0 || remembered === GroupComposer.Companion.EMPTY) {
                remembered = DelegatingAction(onClick, 0)
                composerImpl.updateRememberedValue(remembered)
            }
            val clickAction = remembered as () -> Unit
            // Closes the replaceable group opened for the remembered click action; it must end
            // before the row's own groups are started.
            composerImpl.end(false)
            // The clickable modifier is built on the bare companion with clickAction first, and is
            // then wrapped by layout.e_2.g with 20f and 12.5f. That result is the modifier
            // materialized onto the row node.
            val rowModifier = androidx.compose.foundation.layout.e_2.g(
                androidx.compose.foundation.e_2.c(companion, false, clickAction, 7), 20f, 12.5f
            )
            composerImpl.startReplaceableGroup(693286680)
            // Places children from the start edge and centers them vertically, so the label and
            // the image line up on one axis.
            val measurePolicy = RowLayout.measurePolicy(Arrangements.START, verticalAlignment, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentLocalMap()
            val constructor = UiNodes.Companion.CONSTRUCTOR
            val content = LayoutMaterializer.materialize(rowModifier)
            // A node can only be emitted through a NodeApplier. With any other applier,
            // invalidApplier is called and a NullPointerException ends composition.
            if (composerImpl.applier !is NodeApplier<*>) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            // On first insertion a new node is built from the constructor; on recomposition the
            // node already at this position is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.setValue(composerImpl, UiNodes.Companion.SET_MEASURE_POLICY, measurePolicy)
            NodeUpdates.setValue(composerImpl, UiNodes.Companion.SET_LOCALS, localMap)
            val setKeyHash = UiNodes.Companion.SET_KEY_HASH
            // The compound key hash is written to the node only when the node is new or the stored
            // hash differs, so unchanged rows skip that update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                CompositeKeyHelper.update(keyHash, composerImpl, keyHash, setKeyHash)
            }
            // Applies the materialized row modifier before the label and image are emitted as
            // children of this node.
            SkippableContent.invokeAndStart(0, content, NodeUpdater(composerImpl), composerImpl, 2058660585)
            val inspectionLocal = r0_2.a_5
            // When the inspectionLocal value is true, a fixed AppTypography built with 16 sp is
            // used instead of the TYPOGRAPHY theme local; actionStyle is read from whichever one
            // is chosen.
            val actionStyle = (if (composerImpl.consume(inspectionLocal) as Boolean) AppTypography(TextUnits.sp(16))
                    else composerImpl.consume(ThemeLocals.TYPOGRAPHY) as AppTypography).actionStyle
            val context = composerImpl.consume(O_2.b_4) as Context
            val inspectionMode = composerImpl.consume(inspectionLocal) as Boolean
            val baseColor = ColorConstants.BASE_COLOR
            // Builds the palette colors; only the dark text color is applied to the label.
            ColorKt.colorOf(4283256141L)
            ColorKt.colorOf(4289967027L)
            ColorKt.colorOf(4288716960L)
            val textColor = ColorKt.colorOf(4281545523L)
            ColorKt.colorOf(4288059030L)
            ColorKt.colorOf(4291546059L)
            ColorKt.colorOf(4293388263L)
            ColorKt.colorOf(4294111986L)
            // The context's theme colors are read only outside inspection mode; in inspection mode
            // constant colors are built instead, so no theme lookup on the context happens there.
            if (!inspectionMode) {
                ColorKt.colorOfInt(ThemeColors.primaryColor(context))
            }
            if (inspectionMode) {
                ColorKt.colorOf(4294198070L)
            } else {
                ColorKt.colorOfInt(ThemeColors.accentColor(context))
            }
            if (inspectionMode) {
                ColorKt.colorOf(4281545523L)
            } else {
                ColorKt.colorOfInt(ThemeColors.textColor(context))
            }
            // Copies actionStyle with textColor as the color; all the other explicit arguments are
            // zero or null.
            val labelStyle = StyleSpec.copyDefault(actionStyle, textColor, 0L, null, null, 0L, null, null, 0L, null, null, 16777214)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
            }
            // The label's change bits are passed on as flags and 0xe, so the text composable can
            // compare only the label slot, which this function filled in.
            MaterialText.text(label, LayoutWeightElement(true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composerImpl, flags and 0xe, 0, 65532)
            // The image comes from a drawable resource loaded through PainterResources and is
            // sized with 10f through layout.f_2.i on the bare companion.
            ImageComposables.image(PainterResources.load(2131165353, composerImpl), androidx.compose.foundation.layout.f_2.i(companion, 10f), null, null, 0.0f, null,
                    composerImpl, 440, 120)
            GroupHelper.endGroups(composerImpl, false, true, false, false)
            // From now on, recomposition of this row reuses the bare companion instead of the
            // modifier the caller passed.
            resultModifier = companion
        }
        // endRestartGroup yields a scope only when this group can be recomposed on its own. The
        // block then receives the label, the onClick, the resulting modifier and the original
        // changed bits.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ActionRowRecomposer(this, label, onClick, resultModifier, changed)
        }
    }

    /**
     * Draws a map centered on the shop's coordinates at zoom 16, with a marker at the same point,
     * inside a centered box whose size and shape come from the caller's modifier. A second box,
     * laid out top-start, is composed after the map in the same outer box and holds a transparent
     * button. Both a map tap and the button call onClick. Unlike the other composables here, the
     * caller's modifier is compared and used.
     */
    fun ShopMap(
        shop: Shop,
        onClick: () -> Unit,
        modifier: androidx.compose.ui.e_2,
        composer: GroupComposer,
        changed: Int
    ) {
        val composerImpl = composer.startRestartGroup(-565011890)
        var dirty: Int
        if ((changed and 0xe) == 0) {
            // Slot 0 holds the shop, compared by value (4 changed, 2 same). Slot 1 holds onClick,
            // compared by instance (32 or 16). Slot 2 holds the modifier, compared by value (256
            // or 128).
            dirty = (if (composerImpl.changed(shop)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
        }
        // Skips only when slots 0 to 2 read 2, 16 and 128 (sum 146) and bit 9 is clear.
        // ShopDetailContent passes only the shop's slot plus 0xc00, so onClick and the modifier
        // are always compared here.
        if ((dirty and 0x2db) == 146 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            val traceMarker = CompositionTracing.MARKER
            val boxAlignment = Alignments.Companion.CENTER
            composerImpl.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayout.measurePolicy(boxAlignment, false, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentLocalMap()
            val constructor = UiNodes.Companion.CONSTRUCTOR
            // The caller's modifier is materialized onto the outer box node, so the clip and
            // aspect ratio chosen by ShopDetailContent bound the map.
            val content = LayoutMaterializer.materialize(modifier)
            val applier = composerImpl.applier
            if (applier !is NodeApplier<*>) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = UiNodes.Companion.SET_MEASURE_POLICY
            NodeUpdates.setValue(composerImpl, setMeasurePolicy, measurePolicy)
            val setLocals = UiNodes.Companion.SET_LOCALS
            NodeUpdates.setValue(composerImpl, setLocals, localMap)
            val setKeyHash = UiNodes.Companion.SET_KEY_HASH
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                CompositeKeyHelper.update(keyHash, composerImpl, keyHash, setKeyHash)
            }
            // Here the modifier content is applied with call, and the 2058660585 content group is
            // started explicitly on the next line. The outer box's closing call at the end unwinds
            // it.
            content.call(NodeUpdater(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            // The same position is used for the camera target and for the marker content, so the
            // marker sits at the center of the initial view.
            val position = LatLng(shop.latitude, shop.longitude)
            // CameraPosition takes target, zoom, tilt and bearing, so the view starts at zoom 16
            // with no tilt and no rotation.
            val cameraState = CameraState(CameraPosition(position, 16.0f, 0.0f, 0.0f))
            val mapSettings = MapSettings(false, false, false, false, false, false, false, false, false, false)
            val companion = androidx.compose.ui.e_2.a_2.x
            // The map's own modifier comes from the bare companion through layout.f_2.d; the outer
            // box supplies the bounds.
            val mapModifier = androidx.compose.foundation.layout.f_2.d(companion)
            composerImpl.startReplaceableGroup(855991136)
            // The map click handler is rebuilt only on first composition or when slot 1 reads 32,
            // that is, when the onClick instance changed. It is then cast to the (LatLng) -> Unit
            // shape that the map takes.
            val invalid = if ((dirty and 0x70) == 32) 1 else 0
            var remembered = composerImpl.rememberedValue()
            if (invalid != 0 || remembered === GroupComposer.Companion.EMPTY) {
                remembered = IndexedCallback(3, onClick)
                composerImpl.updateRememberedValue(remembered)
            }
            val onMapClick = remembered as (LatLng) -> Unit
            composerImpl.end(false)
            // The marker is passed as a composable lambda created with key 598653165 around
            // MapMarkerContent and the shop position.
            MapComposables.map(false, mapModifier, cameraState, null, null, null, null, mapSettings, null, onMapClick, null, null, null, null, null, null,
                    ComposableLambdas.create(composerImpl, 598653165, MapMarkerContent(3, position)), composerImpl, 48, 1572864)
            // The button area is a second box, aligned top-start, built on the bare companion with
            // 10f through layout.e_2.f.
            val buttonAreaModifier = androidx.compose.foundation.layout.e_2.f(companion, 10f)
            composerImpl.startReplaceableGroup(733328855)
            val buttonAreaPolicy = BoxLayout.measurePolicy(Alignments.Companion.TOP_START, false, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val buttonAreaKeyHash = composerImpl.compoundKeyHash
            val buttonAreaLocalMap = composerImpl.currentLocalMap()
            val buttonAreaContent = LayoutMaterializer.materialize(buttonAreaModifier)
            // Checks the same applier captured for the outer box before emitting the inner box
            // node.
            if (applier !is NodeApplier<*>) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.setValue(composerImpl, setMeasurePolicy, buttonAreaPolicy)
            NodeUpdates.setValue(composerImpl, setLocals, buttonAreaLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != buttonAreaKeyHash) {
                CompositeKeyHelper.update(buttonAreaKeyHash, composerImpl, buttonAreaKeyHash, setKeyHash)
            }
            SkippableContent.invokeAndStart(0, buttonAreaContent, NodeUpdater(composerImpl), composerImpl, 2058660585)
            val defaultPadding = ButtonStyles.DEFAULT_PADDING
            // The button container uses the TRANSPARENT color constant. The four-zero Insets
            // passed below are used in place of DEFAULT_PADDING, which is read but not passed.
            val buttonColors = ButtonStyles.colors(ColorConstants.TRANSPARENT, 0L, 0L, composerImpl, 6, 14)
            val zero = 0f
            val noPadding = Insets(zero, zero, zero, zero)
            // The button is sized 40f through layout.f_2.i, clipped to 5f rounded corners, and
            // draws MAP_BUTTON_CONTENT. Its change bits come from ((dirty shr 3) and 0xe), which
            // moves onClick's slot 1 into slot 0 because onClick is the button's first argument: a
            // changed onClick gives 32, which shifts to 4. Fixed bits 0x36000000 are added on top.
            ButtonComposables.button(onClick, ClipModifiers.clip(androidx.compose.foundation.layout.f_2.i(companion, 40f), Corners.rounded(5f)), false, null, null, null,
                    null, buttonColors, noPadding, ShopDetailSingletons.MAP_BUTTON_CONTENT, composerImpl, ((dirty shr 3) and 0xe) or 0x36000000, 124)
            // These two calls close the button box and then the outer box, innermost first,
            // matching the order in which they were opened.
            GroupHelper.endGroups(composerImpl, false, true, false, false)
            GroupHelper.endGroups(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // This block gets the caller's modifier, so a later recomposition of just the map
            // keeps the clip and ratio it was given.
            scope.updateBlock = MapRecomposer(this, shop, onClick, modifier, changed)
        }
    }

    /**
     * Entry point for the shop detail. It fills change bits for the shop, the four listeners and
     * this object, then passes all drawing to ShopDetailContent with the bare companion as the
     * modifier. The caller's modifier is neither compared nor used. The recompose block gets the
     * companion after a composition, and the caller's modifier after a skip.
     */
    fun ShopDetail(
        shop: Shop,
        onWebClick: ShopWebClickListener,
        onDialClick: ShopDialClickListener,
        onUrlClick: ShopUrlClickListener,
        onFallbackClick: ShopFallbackClickListener,
        modifier: androidx.compose.ui.e_2,
        composer: GroupComposer,
        changed: Int
    ) {
        val composerImpl = composer.startRestartGroup(-1009124458)
        var dirty: Int
        // Slots 0 to 4 take the shop (by value) and the four listeners (by instance). For each
        // slot, the higher value means changed and the lower means the same: 4/2, 32/16, 256/128,
        // 2048/1024 and 16384/8192.
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(shop)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onWebClick)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onDialClick)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onUrlClick)) 2048 else 1024)
        }
        // The modifier parameter is always treated as defaulted (0x30000).
        var flags = (if ((0xe000 and changed) == 0) dirty or (if (composerImpl.changedInstance(onFallbackClick)) 16384 else 8192) else dirty) or 0x30000
        if ((0x380000 and changed) == 0) {
            // Slot 6 (0x380000) records whether this object instance compares as changed: 1048576
            // means changed and 524288 means the same.
            flags = flags or (if (composerImpl.changed(this)) 1048576 else 524288)
        }
        val resultModifier: androidx.compose.ui.e_2
        // 599186 is 0x92492, the "same" bit of slots 0 to 6. For example, 2+16+128+1024+8192, plus
        // the 65536 from 0x30000 (its bit 17 falls outside the mask), plus 524288, gives exactly
        // 599186. Any changed slot, or a set bit 0, prevents the skip.
        if ((0x2db6db and flags) == 599186 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            resultModifier = modifier
        } else {
            resultModifier = androidx.compose.ui.e_2.a_2.x
            val traceMarker = CompositionTracing.MARKER
            // flags and 0x3ffffe forwards bits 1 to 21 and drops bit 0. The modifier slot
            // therefore arrives as 0x30000, which is non-zero, so ShopDetailContent does not
            // compare the modifier again.
            ShopDetailContent(shop, onWebClick, onDialClick, onUrlClick, onFallbackClick, resultModifier, composerImpl, flags and 0x3ffffe)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ShopDetailRecomposer(this, shop, onWebClick, onDialClick, onUrlClick, onFallbackClick, resultModifier, changed)
        }
    }

    /**
     * Composes the whole detail layout inside a vertically scrolling column. The column holds a
     * picture, a section with the name, station and map, the optional action rows, and a details
     * column with label/value rows and the linkified description. Every click action passed down
     * is remembered and keyed on the listener slot plus either the shop slot or the specific
     * string it carries. The caller's modifier wraps the scrolling column and is also applied to
     * each detail row.
     */
    fun ShopDetailContent(
        shop: Shop,
        onWebClick: ShopWebClickListener,
        onDialClick: ShopDialClickListener,
        onUrlClick: ShopUrlClickListener,
        onFallbackClick: ShopFallbackClickListener,
        modifier: androidx.compose.ui.e_2,
        composer: GroupComposer,
        changed: Int
    ) {
        val composerImpl = composer.startRestartGroup(1079651318)
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(shop)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onWebClick)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onDialClick)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onUrlClick)) 2048 else 1024)
        }
        if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onFallbackClick)) 16384 else 8192)
        }
        // The modifier sits in slot 5 and is compared by value: 131072 means changed and 65536
        // means the same.
        val flags = if ((0x70000 and changed) == 0) dirty or (if (composerImpl.changed(modifier)) 131072 else 65536) else dirty
        // 74898 is 0x12492, the "same" bit of slots 0 to 5. With everything unchanged,
        // 2+16+128+1024+8192+65536 = 74898 and the body is skipped.
        if ((0x5b6db and flags) == 74898 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            val traceMarker = CompositionTracing.MARKER
            // Only this outer column scrolls; the inner section and details columns are built from
            // the bare companion and scroll with it.
            val scrollModifier = LayoutHelpers.scrollable(modifier, LayoutHelpers.scrollState(composerImpl))
            composerImpl.startReplaceableGroup(-483455358)
            val topArrangement = Arrangements.TOP
            val startAlignment = Alignments.Companion.START
            val columnPolicy = ColumnLayout.measurePolicy(topArrangement, startAlignment, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.currentCompoundKeyHash()
            val localMap = composerImpl.currentLocalMap()
            val constructor = UiNodes.Companion.CONSTRUCTOR
            val content = LayoutMaterializer.materialize(scrollModifier)
            val applier = composerImpl.applier
            if (applier !is NodeApplier<*>) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = UiNodes.Companion.SET_MEASURE_POLICY
            NodeUpdates.setValue(composerImpl, setMeasurePolicy, columnPolicy)
            val setLocals = UiNodes.Companion.SET_LOCALS
            NodeUpdates.setValue(composerImpl, setLocals, localMap)
            val setKeyHash = UiNodes.Companion.SET_KEY_HASH
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                CompositeKeyHelper.update(keyHash, composerImpl, keyHash, setKeyHash)
            }
            SkippableContent.invokeAndStart(0, content, NodeUpdater(composerImpl), composerImpl, 2058660585)
            val pictureUrl = shop.pictureUrl
            val placeholder = PlaceholderPainters.of(ShopImagePlaceholder.INSTANCE, composerImpl)
            val scale = ImageScaling.Companion.CROP
            val companion = androidx.compose.ui.e_2.a_2.x
            // The picture spans the full width at a 375:232 ratio, is cropped to fill, and is
            // drawn with the ShopImagePlaceholder painter made just above.
            ContentHelpers.asyncImage(pictureUrl, Sizing.ratio(androidx.compose.foundation.layout.f_2.e(companion, 1.0f), 375f, 232f), placeholder, null,
                    null, null, null, null, null, scale, 0.0f, null, 0, composerImpl, 4144, 6, 15344)
            // 20f is reused for the vertical spacers between sections and as the value given to
            // layout.e_2.h for the section and details columns.
            val sectionSpacing = 20f
            LayoutHelpers.spacer(composerImpl, androidx.compose.foundation.layout.f_2.g(companion, sectionSpacing))
            val sectionModifier = androidx.compose.foundation.layout.e_2.h(companion, sectionSpacing, 0.0f, 2)
            composerImpl.startReplaceableGroup(-483455358)
            val sectionPolicy = ColumnLayout.measurePolicy(topArrangement, startAlignment, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val sectionKeyHash = composerImpl.currentCompoundKeyHash()
            val sectionLocalMap = composerImpl.currentLocalMap()
            val sectionContent = LayoutMaterializer.materialize(sectionModifier)
            if (applier !is NodeApplier<*>) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.setValue(composerImpl, setMeasurePolicy, sectionPolicy)
            NodeUpdates.setValue(composerImpl, setLocals, sectionLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != sectionKeyHash) {
                CompositeKeyHelper.update(sectionKeyHash, composerImpl, sectionKeyHash, setKeyHash)
            }
            SkippableContent.invokeAndStart(0, sectionContent, NodeUpdater(composerImpl), composerImpl, 2058660585)
            MaterialText.text(shop.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    StyleSpec.copyDefault(ColorKt.typography(composerImpl).title, ColorKt.themeColors(composerImpl).textPrimary, 0L, null, null, 0L, null, null, 0L, null, null, 16777214),
                    composerImpl, 0, 0, 65534)
            // The station group is opened whether or not a station is shown, so the group
            // structure is the same in both cases and the text can appear or vanish on
            // recomposition.
            composerImpl.startReplaceableGroup(1472719902)
            val nearestStation = shop.nearestStation
            // A null station shows nothing, and so do empty and whitespace-only strings, because
            // of the isBlank check.
            if (nearestStation != null && !StringSplitter.isBlank(nearestStation)) {
                val stationStyle = StyleSpec.copyDefault(ColorKt.typography(composerImpl).body, ColorKt.themeColors(composerImpl).textSecondary, 0L, null, null, 0L, null, null, 0L, null, null,
                        16777214)
                MaterialText.text(nearestStation, androidx.compose.foundation.layout.e_2.i(companion, 0.0f, 5f, 0.0f, 0.0f, 13), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, stationStyle, composerImpl, 48, 3120, 55292)
            }
            composerImpl.end(false)
            LayoutHelpers.spacer(composerImpl, androidx.compose.foundation.layout.f_2.g(companion, sectionSpacing))
            // The object itself is used to call its sibling composables ShopMap and ShopActionRow.
            val screen = ShopComposables
            composerImpl.startReplaceableGroup(1472720490)
            val shopFlags = flags and 0xe
            // The map action is rebuilt when the onWebClick instance changed (slot 1 reads 32) or
            // the shop changed (slot 0 reads 4), since the action captures both.
            val mapInvalid = (if ((flags and 0x70) == 32) 1 else 0) or (if (shopFlags == 4) 1 else 0)
            var mapAction = composerImpl.rememberedValue()
            val empty = GroupComposer.Companion.EMPTY
            if (mapInvalid != 0 || mapAction === empty) {
                // A map tap and the map button therefore both run a ShopCallbackAction built from
                // onWebClick and this shop.
                mapAction = ShopCallbackAction(onWebClick, 2, shop)
                composerImpl.updateRememberedValue(mapAction)
            }
            val onMapClick = mapAction as () -> Unit
            composerImpl.end(false)
            val mapModifier = Sizing.ratio(androidx.compose.foundation.layout.f_2.e(companion, 1.0f), 335f, 144f)
            val smallGap = 5f
            // ShopMap gets shopFlags or 0xc00. With the shop unchanged this is 2|0xc00, so ShopMap
            // trusts the shop slot and compares onClick and the clipped modifier itself. The 0xc00
            // bits lie outside ShopMap's skip mask.
            screen.ShopMap(shop, onMapClick, ClipModifiers.clip(mapModifier, Corners.rounded(smallGap)), composerImpl, shopFlags or 0xc00)
            val itemSpacing = 10f
            LayoutHelpers.spacer(composerImpl, androidx.compose.foundation.layout.f_2.g(companion, itemSpacing))
            // Closes the section column in reverse order of opening: content group, node, then the
            // two replaceable groups.
            composerImpl.end(false)
            composerImpl.end(true)
            composerImpl.end(false)
            composerImpl.end(false)
            // Like the station text, each optional action row sits in a group that is opened
            // unconditionally, so the row can be added or removed without shifting the groups that
            // follow it.
            composerImpl.startReplaceableGroup(-1198338088)
            if (!StringSplitter.isBlank(shop.tel)) {
                val telLabel = StringResources.string(R.string.shop_action_tel, composerImpl)
                composerImpl.startReplaceableGroup(-1198337923)
                // The phone action is keyed on the onDialClick instance (slot 2 reads 256) and on
                // the shop slot, because ListenerCallback captures both.
                val telInvalid = (if ((flags and 0x380) == 256) 1 else 0) or (if (shopFlags == 4) 1 else 0)
                var telAction = composerImpl.rememberedValue()
                if (telInvalid != 0 || telAction === empty) {
                    telAction = ListenerCallback(onDialClick, 2, shop)
                    composerImpl.updateRememberedValue(telAction)
                }
                val onTelClick = telAction as () -> Unit
                composerImpl.end(false)
                // 3072 leaves ShopActionRow's label and onClick slots zero, so the row compares
                // both; its bits 10 and 11 fall outside that row's skip mask.
                screen.ShopActionRow(telLabel, onTelClick, null, composerImpl, 3072)
            }
            composerImpl.end(false)
            val reservationPageUrl = shop.reservationPageUrl
            composerImpl.startReplaceableGroup(-1198337815)
            // A null reservation URL skips both the inner group and the row. A non-null but blank
            // URL opens the inner group and emits no row.
            if (reservationPageUrl != null) {
                composerImpl.startReplaceableGroup(-1198337786)
                if (!StringSplitter.isBlank(reservationPageUrl)) {
                    val reservationLabel = StringResources.string(R.string.shop_action_reservation_page, composerImpl)
                    composerImpl.startReplaceableGroup(1472721367)
                    val listenerChanged = (flags and 0x1c00) == 2048
                    // This action is keyed on the URL string's own value instead of the shop slot,
                    // together with the onUrlClick instance (slot 3 reads 2048).
                    val reservationInvalid = composerImpl.changed(reservationPageUrl) or listenerChanged
                    var reservationAction = composerImpl.rememberedValue()
                    if (reservationInvalid || reservationAction === empty) {
                        reservationAction = CouponActionRunner(onUrlClick, 2, reservationPageUrl)
                        composerImpl.updateRememberedValue(reservationAction)
                    }
                    val onReservationClick = reservationAction as () -> Unit
                    composerImpl.end(false)
                    screen.ShopActionRow(reservationLabel, onReservationClick, null, composerImpl, 3072)
                }
                composerImpl.end(false)
                val completion = Completion.INSTANCE
            }
            composerImpl.end(false)
            composerImpl.startReplaceableGroup(-1198337511)
            // The web row shows only for a non-blank url, and its action is keyed on the shop slot
            // and the onFallbackClick instance (slot 4 reads 16384).
            if (!StringSplitter.isBlank(shop.url)) {
                val urlLabel = StringResources.string(R.string.shop_action_fallback, composerImpl)
                composerImpl.startReplaceableGroup(-1198337350)
                val urlInvalid = (if (shopFlags == 4) 1 else 0) or (if ((flags and 0xe000) == 16384) 1 else 0)
                var urlAction = composerImpl.rememberedValue()
                if (urlInvalid != 0 || urlAction === empty) {
                    urlAction = ClickActionLambda(onFallbackClick, 2, shop)
                    composerImpl.updateRememberedValue(urlAction)
                }
                val onUrlRowClick = urlAction as () -> Unit
                composerImpl.end(false)
                screen.ShopActionRow(urlLabel, onUrlRowClick, null, composerImpl, 3072)
            }
            composerImpl.end(false)
            LayoutHelpers.spacer(composerImpl, androidx.compose.foundation.layout.f_2.g(companion, sectionSpacing))
            // The details column uses the same 20f value through layout.e_2.h as the upper
            // section, so both sections line up.
            val detailsModifier = androidx.compose.foundation.layout.e_2.h(companion, sectionSpacing, 0.0f, 2)
            composerImpl.startReplaceableGroup(-483455358)
            val detailsPolicy = ColumnLayout.measurePolicy(topArrangement, startAlignment, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val detailsKeyHash = composerImpl.currentCompoundKeyHash()
            val detailsLocalMap = composerImpl.currentLocalMap()
            val detailsContent = LayoutMaterializer.materialize(detailsModifier)
            if (applier !is NodeApplier<*>) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.setValue(composerImpl, setMeasurePolicy, detailsPolicy)
            NodeUpdates.setValue(composerImpl, setLocals, detailsLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != detailsKeyHash) {
                CompositeKeyHelper.update(detailsKeyHash, composerImpl, detailsKeyHash, setKeyHash)
            }
            SkippableContent.invokeAndStart(0, detailsContent, NodeUpdater(composerImpl), composerImpl, 2058660585)
            composerImpl.startReplaceableGroup(1472722786)
            // Label resource and value for each detail row; empty values are skipped.
            val details = arrayOf(
                HeaderPair(2131886300, shop.address),
                HeaderPair(2131886309, shop.tel),
                HeaderPair(2131886302, shop.businessHours),
                HeaderPair(2131886303, shop.holiday),
                HeaderPair(2131886301, shop.budget),
                HeaderPair(2131886307, shop.privateRoom),
                HeaderPair(2131886304, shop.nearestStation),
                HeaderPair(2131886310, shop.transportation),
                HeaderPair(2131886305, shop.parking),
                HeaderPair(2131886308, shop.smoking),
                HeaderPair(2131886311, shop.wifi),
                HeaderPair(2131886306, shop.powerSupply),
                HeaderPair(2131886274, shop.mobileCarriers)
            )
            // The array order is the display order: address comes first and mobileCarriers last.
            // tel and nearestStation therefore also reappear here as plain detail rows.
            for (detail in ListHelper.toList(details)) {
                // The first element must be a Number, converted to a string resource id, and the
                // second must be a String or null; any other type makes the cast throw.
                val labelRes = (detail.first as Number).toInt()
                val value = detail.second as String?
                composerImpl.startReplaceableGroup(1472722839)
                // Only null and zero-length values are left out, so a whitespace-only value still
                // gets a row. The action rows above hide such values, because they check isBlank.
                if (value != null && value.length != 0) {
                    composerImpl.startReplaceableGroup(-483455358)
                    val rowPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, startAlignment, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val rowTraceMarker = CompositionTracing.MARKER
                    val rowKeyHash = composerImpl.currentCompoundKeyHash()
                    val rowLocalMap = composerImpl.currentLocalMap()
                    val rowConstructor = UiNodes.Companion.CONSTRUCTOR
                    // Each row column materializes the caller's modifier rather than the
                    // companion, so whatever is passed to ShopDetailContent is applied to every
                    // row as well as to the outer column.
                    val rowContent = LayoutMaterializer.materialize(modifier)
                    if (applier !is NodeApplier<*>) {
                        ApplierChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rowConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdates.setValue(composerImpl, UiNodes.Companion.SET_MEASURE_POLICY, rowPolicy)
                    NodeUpdates.setValue(composerImpl, UiNodes.Companion.SET_LOCALS, rowLocalMap)
                    val rowSetKeyHash = UiNodes.Companion.SET_KEY_HASH
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        CompositeKeyHelper.update(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
                    }
                    SkippableContent.invokeAndStart(0, rowContent, NodeUpdater(composerImpl), composerImpl, 2058660585)
                    // Each row shows the label in caption style, a 5f gap, the value in body
                    // style, then 10f, a divider in the theme's divider color, and 10f more.
                    MaterialText.text(StringResources.string(labelRes, composerImpl), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null,
                            StyleSpec.copyDefault(ColorKt.typography(composerImpl).caption, ColorKt.themeColors(composerImpl).textPrimary, 0L, null, null, 0L, null, null, 0L, null, null,
                            16777214), composerImpl, 0, 0, 65534)
                    LayoutHelpers.spacer(composerImpl, androidx.compose.foundation.layout.f_2.g(companion, smallGap))
                    MaterialText.text(value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            StyleSpec.copyDefault(ColorKt.typography(composerImpl).body, ColorKt.themeColors(composerImpl).textPrimary, 0L, null, null, 0L, null, null, 0L, null, null,
                            16777214), composerImpl, 0, 0, 65534)
                    LayoutHelpers.spacer(composerImpl, androidx.compose.foundation.layout.f_2.g(companion, itemSpacing))
                    DividerComposables.divider(null, ColorKt.themeColors(composerImpl).divider, 1f, 0.0f, composerImpl, 384, 9)
                    LayoutHelpers.spacer(composerImpl, androidx.compose.foundation.layout.f_2.g(companion, itemSpacing))
                    // Closes this row's column in reverse order of opening, before the per-item
                    // group is ended below.
                    composerImpl.end(false)
                    composerImpl.end(true)
                    composerImpl.end(false)
                    composerImpl.end(false)
                }
                // Ends the per-item group that is opened for every pair, whether or not its row
                // was shown.
                composerImpl.end(false)
            }
            composerImpl.end(false)
            composerImpl.startReplaceableGroup(1472723951)
            // "\r\n" is replaced before "\n", so a CRLF pair becomes a single <br>. In the other
            // order, the "\n" pass would leave a stray "\r" in front of the <br>. Only the string
            // from toString on the parsed result is used afterward, so the only spans in the final
            // text are the ones added below.
            if (!StringSplitter.isBlank(shop.description)) {
                // Line breaks become <br> so the HTML parser keeps them.
                val plainText = HtmlParser.fromHtml(StringSplitter.replace(StringSplitter.replace(shop.description, "\r\n", "<br>"), "\n", "<br>"), 63)
                        .toString()
                val builder = RichText.Builder()
                val urlRegex = RegexMatcher.URL_REGEX
                // splitKeeping splits around URL matches and keeps the matches as parts of their
                // own; each part is then tested as a whole against the same regex.
                val splitters = arrayOf(RegexSplitter(urlRegex))
                // URLs are underlined and annotated so they can be opened on click.
                for (part in ContentHelpers.splitKeeping(plainText, *splitters) as List<String>) {
                    // For a text made of plain words, a URL and more plain words, three parts come
                    // back. Only the middle part matches, so it alone gets the link mark and
                    // underline, and the other two are appended plain.
                    if (RegexMatcher.URL_REGEX.matches(part)) {
                        builder.pushLink(LinkMark(part))
                        val styleIndex = builder.pushStyle(SpanSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                Decorations.UNDERLINE, null, 61439))
                        // The finally block pops the underline style even if append throws, so the
                        // builder's style stack stays balanced. The link mark is popped after it,
                        // in reverse order of pushing.
                        try {
                            builder.append(part)
                            val completion = Completion.INSTANCE
                        } finally {
                            builder.pop(styleIndex)
                        }
                        builder.pop()
                        continue
                    }
                    builder.append(part)
                }
                // The built text holds the link marks that the click handler below reads.
                val annotatedText = builder.build()
                val descriptionTraceMarker = CompositionTracing.MARKER
                val inspectionLocal = r0_2.a_5
                // The description uses the same choice between inspection mode and theme as
                // ShopActionRow, but takes bodyStyle and then applies the fixed dark text color.
                val bodyStyle = (if (composerImpl.consume(inspectionLocal) as Boolean) AppTypography(TextUnits.sp(16))
                        else composerImpl.consume(ThemeLocals.TYPOGRAPHY) as AppTypography).bodyStyle
                val context = composerImpl.consume(O_2.b_4) as Context
                val inspectionMode = composerImpl.consume(inspectionLocal) as Boolean
                val baseColor = ColorConstants.BASE_COLOR
                // Builds the palette colors; only the dark text color is applied to the description.
                ColorKt.colorOf(4283256141L)
                ColorKt.colorOf(4289967027L)
                ColorKt.colorOf(4288716960L)
                val textColor = ColorKt.colorOf(4281545523L)
                ColorKt.colorOf(4288059030L)
                ColorKt.colorOf(4291546059L)
                ColorKt.colorOf(4293388263L)
                ColorKt.colorOf(4294111986L)
                if (!inspectionMode) {
                    ColorKt.colorOfInt(ThemeColors.primaryColor(context))
                }
                if (inspectionMode) {
                    ColorKt.colorOf(4294198070L)
                } else {
                    ColorKt.colorOfInt(ThemeColors.accentColor(context))
                }
                if (inspectionMode) {
                    ColorKt.colorOf(4281545523L)
                } else {
                    ColorKt.colorOfInt(ThemeColors.textColor(context))
                }
                val descriptionStyle = StyleSpec.copyDefault(bodyStyle, textColor, 0L, null, null, 0L, null, null, 0L, null, null, 16777214)
                composerImpl.startReplaceableGroup(1472725301)
                // The handler is rebuilt when the annotated text differs by value or when the
                // onFallbackClick instance changed (slot 4 reads 16384), since it captures both.
                val clickInvalid = composerImpl.changed(annotatedText) or ((flags and 0xe000) == 16384)
                var clickHandler = composerImpl.rememberedValue()
                if (clickInvalid || clickHandler === empty) {
                    // ShopIndexClickHandler receives the Int that clickableText reports on a tap
                    // and holds the annotated text it was built from, so it stays matched to the
                    // text shown.
                    clickHandler = ShopIndexClickHandler(annotatedText, onFallbackClick)
                    composerImpl.updateRememberedValue(clickHandler)
                }
                val onTextClick = clickHandler as (Int) -> Unit
                composerImpl.end(false)
                ClickableTextComposables.clickableText(annotatedText, null, descriptionStyle, false, 0, 0, null, onTextClick, composerImpl, 0, 122)
            }
            composerImpl.end(false)
            // This 80f spacer follows the description inside the details column and ends the
            // scrollable content.
            LayoutHelpers.spacer(composerImpl, androidx.compose.foundation.layout.f_2.g(companion, 80f))
            // From here the calls unwind the groups and nodes opened for the details column and
            // then for the outer scrolling column, innermost first.
            composerImpl.end(false)
            composerImpl.end(true)
            GroupHelper.endGroups(composerImpl, false, false, false, true)
            composerImpl.end(false)
            composerImpl.end(false)
            val endTraceMarker = CompositionTracing.MARKER
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // This block gets the caller's modifier and the original changed bits, so a later
            // recomposition of just this content starts from the same inputs.
            scope.updateBlock = ShopDetailContentRecomposer(this, shop, onWebClick, onDialClick, onUrlClick, onFallbackClick, modifier, changed)
        }
    }
}

/*
 * Collects unrelated static helpers and a few instance callbacks: interpolation and rounding,
 * Compose state creation and remembering, filling a TextStyle with defaults, bounds of layout
 * coordinates in root and window space, bit packing of float pairs, Bundle reads, fixed US
 * date-time patterns and small array edits. The instance methods serve card views, report sending,
 * stack-trace trimming and settings-result logging through the three implemented interfaces. The
 * card methods read and write the RoundRectDrawable held by a CardView.Delegate, and
 * setMaxElevation always ends by calling updatePadding so the view's shadow padding follows the
 * drawable. The one piece of shared state it touches directly is the per-thread observer vector
 * that getPool creates on first use.
 */
package app.shape;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.ui.node.p_2;

import card.CardView;
import card.CardViewDelegate;
import card.RoundRectDrawable;
import card.RoundRectDrawableWithShadow;

import collection.KeyboardCallbacks;

import colorspace.ColorSpace;
import colorspace.ColorSpaces;

import coroutines.EmptyContext;

import drawscope.Fill;

import elevation.CardDelegate;

import flow.SafeFlow;
import flow.StateFlow;

import font.CornerTreatment;
import font.FontFamily;
import font.FontStyle;
import font.FontSynthesis;
import font.FontWeight;

import functions.Function0;

import geometry.Offset;
import geometry.Rect;
import geometry.Size;

import graphics.BitmapConfig;
import graphics.BitmapHelper;
import graphics.Color;
import graphics.KeyboardState;
import graphics.Shadow;

import intl.LocaleList;
import intl.LocaleLists;

import intrinsics.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.NoWhenBranchMatchedException;

import layout.LayoutCoordinates;

import mathutil.DpConverter;

import modifier.StateHolder;

import ranges.ClampKt;

import report.ReportRequest;
import report.ReportSender;

import runtime.ChangedFlags;
import runtime.CollectAction;
import runtime.CollectEffect;
import runtime.ComposeDefaults;
import runtime.ComposeSlotTable;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.CompositionLocal;
import runtime.CompositionLocalMap;
import runtime.DerivedSnapshotState;
import runtime.DerivedStateObserver;
import runtime.EffectKt;
import runtime.LifecycleStateHolder;
import runtime.MutableState;
import runtime.SnapshotFlowBlock;
import runtime.SnapshotMutationPolicy;
import runtime.StateFactory;

import stacktrace.StackTraceTrimmer;

import app.home.NavGraphIds;

import style.BaselineShift;
import style.Hyphens;
import style.LineBreak;
import style.TextAlign;
import style.TextDecoration;
import style.TextDirection;
import style.TextForegroundStyle;
import style.TextGeometricTransform;
import style.TextIndent;
import style.TextMotion;

import support.ProgressDialogFragment;
import support.SnapshotThreadLocal;

import tasks.Result;
import tasks.Transformer;

import text.LegalTextClickHandler;
import text.LegalTextRecomposer;
import text.ParagraphDefaults;
import text.ParagraphStyle;
import text.SpanStyle;
import text.TextStyle;

import unit.LayoutDirection;
import unit.PackedSize;

import view.ViewCompat;
import view.ViewPropertyAnimatorCompat;

public class StringResources implements ReportSender, Transformer, StackTraceTrimmer {
    /**
     * Blends from f at f3=0 to f2 at f3=1, and f3 outside 0..1 extrapolates; for example, lerp(10,
     * 20, 0.25) is 0.25·20 + 0.75·10 = 12.5.
     */
    public static final float lerp(float f, float f2, float f3) {
        return (f3 * f2) + ((1 - f3) * f);
    }

    /**
     * Only the scaled span is rounded before the start is added, so lerpInt(0.5f, 10, 21) gives
     * DpConverter.roundToInt(5.5) + 10.
     */
    public static final int lerpInt(float f, int i2, int i3) {
        return DpConverter.roundToInt((double) (i3 - i2) * f) + i2;
    }

    /**
     * A null factory is rejected with the parameter's name before it is wrapped.
     */
    public static final StateHolder createDefaultCache(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "defaultFactory");
        return new StateHolder(function0);
    }

    /**
     * Only the policy is null-checked, so a null initial value is accepted and stored as it is.
     */
    public static final ParcelableSnapshotMutableState mutableStateOf(Object obj, SnapshotMutationPolicy snapshotMutationPolicy) {
        Intrinsics.checkNotNullParameter(snapshotMutationPolicy, "policy");
        int i2 = StateFactory.stable;
        return new ParcelableSnapshotMutableState(obj, snapshotMutationPolicy);
    }

    /**
     * Maps the local origin Offset.Zero into root coordinates and returns the packed offset as a
     * long.
     */
    public static final long positionInRoot(LayoutCoordinates layoutCoordinates) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "<this>");
        int i2 = Offset.stable;
        return layoutCoordinates.localToRoot(Offset.Zero);
    }

    /**
     * A key that is present wins even when its holder is null, and then the result is null rather
     * than the default. Only an absent key falls back to the key's lazily computed default value.
     */
    public static final Object getLocalValue(CompositionLocalMap flowPool, CompositionLocal key) {
        Intrinsics.checkNotNullParameter(flowPool, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        if (flowPool.containsKey(key)) {
            LifecycleStateHolder holder = (LifecycleStateHolder) flowPool.get(key);
            return holder != null ? holder.getValue() : null;
        } else {
            return key.defaultValueHolder.lazyValue.getValue();
        }
    }

    /**
     * The state is created from the first value only, then overwritten with obj on every call. The
     * same object is therefore returned across recompositions, yet it always holds the latest
     * argument. Both groups opened here must be closed in reverse order before returning.
     */
    public static final MutableState rememberUpdatedState(Object obj, Composer composer) {
        composer.startReplaceableGroup(-1058319986);
        ComposeDefaults composeDefaults = ComposerKt.defaults;
        composer.startReplaceableGroup(-492369756);
        Object i2 = composer.rememberedValue();
        // EMPTY means nothing has been remembered at this slot yet, which happens on the first
        // pass through this position.
        if (i2 == Composer.EmptyValueType.EMPTY) {
            i2 = mutableStateOf(obj, ChangedFlags.policy);
            composer.updateRememberedValue(i2);
        }
        composer.endReplaceableGroup();
        MutableState mutableState = (MutableState) i2;
        mutableState.setValue(obj);
        composer.endReplaceableGroup();
        return mutableState;
    }

    /**
     * Returns a copy in which every unset span and paragraph attribute is replaced by a default,
     * so later code can read each field without null or unspecified checks. Values that are
     * already set pass through unchanged.
     */
    public static final TextStyle mergeTextStyle(TextStyle textStyle, LayoutDirection layoutDirection) {
        int i2;
        Intrinsics.checkNotNullParameter(textStyle, "style");
        Intrinsics.checkNotNullParameter(layoutDirection, "direction");
        Object defaultStyle = TextStyle.Default;
        int i3 = LegalTextRecomposer.stable;
        SpanStyle spanStyle = textStyle.spanStyle;
        Intrinsics.checkNotNullParameter(spanStyle, "style");
        TextForegroundStyle foregroundStyle = spanStyle.textForegroundStyle.takeOrElse(LegalTextClickHandler.INSTANCE);
        long j2 = spanStyle.fontSize;
        // An unspecified font size falls back to the shared default; letter spacing below follows
        // the same rule.
        if (CornerTreatment.isUnspecified(j2)) {
            j2 = LegalTextRecomposer.defaultFontSize;
        }
        FontWeight fontWeight = spanStyle.fontWeight == null ? FontWeight.Normal : spanStyle.fontWeight;
        FontStyle styleValue = spanStyle.fontStyle;
        // A null style becomes value 0 and a null synthesis becomes value 1, and each is rewrapped
        // in a new instance.
        FontStyle fontStyle = new FontStyle(styleValue != null ? styleValue.value : 0);
        FontSynthesis synthesisValue = spanStyle.fontSynthesis;
        FontSynthesis fontSynthesis = new FontSynthesis(synthesisValue != null ? synthesisValue.value : 1);
        FontFamily fontFamily = spanStyle.fontFamily;
        if (fontFamily == null) {
            fontFamily = FontFamily.Default;
        }
        String fontFeatureSettings = spanStyle.fontFeatureSettings;
        if (fontFeatureSettings == null) {
            fontFeatureSettings = "";
        }
        long letterSpacing = spanStyle.letterSpacing;
        if (CornerTreatment.isUnspecified(letterSpacing)) {
            letterSpacing = LegalTextRecomposer.defaultLetterSpacing;
        }
        BaselineShift shiftValue = spanStyle.baselineShift;
        float f2 = shiftValue != null ? shiftValue.multiplier : 0.0f;
        BaselineShift baselineShift = new BaselineShift(f2);
        TextGeometricTransform geometricTransform = spanStyle.textGeometricTransform;
        if (geometricTransform == null) {
            geometricTransform = TextGeometricTransform.None;
        }
        LocaleList localeList = spanStyle.localeList;
        if (localeList == null) {
            // Without an explicit locale list, the provider's current list is used.
            localeList = LocaleLists.provider.getCurrent();
        }
        SpanStyle spanStyle2 = new SpanStyle(foregroundStyle, j2, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, geometricTransform, localeList, spanStyle.background == Color.Unspecified ? LegalTextRecomposer.defaultBackground : spanStyle.background, spanStyle.textDecoration == null ? TextDecoration.None : spanStyle.textDecoration, spanStyle.shadow == null ? Shadow.None : spanStyle.shadow, spanStyle.platformStyle, spanStyle.drawStyle == null ? Fill.INSTANCE : spanStyle.drawStyle);
        int i4 = ParagraphDefaults.stable;
        ParagraphStyle paragraphStyle = textStyle.paragraphStyle;
        Intrinsics.checkNotNullParameter(paragraphStyle, "style");
        TextAlign textAlign = new TextAlign(paragraphStyle.textAlign);
        TextDirection textDirection = paragraphStyle.textDirection;
        // Direction value 3 is resolved against the layout direction: ordinal 0 gives 4 and
        // ordinal 1 gives 5. A null direction resolves the same way to 1 or 2, and any other value
        // is kept. For example, a null direction with ordinal 1 yields TextDirection(2), and a
        // third ordinal throws.
        boolean z = textDirection == null ? false : TextDirection.valueEquals(textDirection.value, 3);
        if (z) {
            int ordinal = layoutDirection.ordinal();
            if (ordinal == 0) {
                i2 = 4;
            } else if (ordinal == 1) {
                i2 = 5;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else if (textDirection == null) {
            int ordinal2 = layoutDirection.ordinal();
            if (ordinal2 == 0) {
                i2 = 1;
            } else if (ordinal2 == 1) {
                i2 = 2;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            i2 = textDirection.value;
        }
        // Line height, indent and motion get defaults when unset; align, line break and hyphens
        // are rewrapped as they are, and lineHeightStyle and the platform style pass through.
        ParagraphStyle paragraphStyle2 = new ParagraphStyle(textAlign, new TextDirection(i2), CornerTreatment.isUnspecified(paragraphStyle.lineHeight) ? ParagraphDefaults.defaultLineHeight : paragraphStyle.lineHeight, paragraphStyle.textIndent == null ? TextIndent.None : paragraphStyle.textIndent, paragraphStyle.platformStyle, paragraphStyle.lineHeightStyle, new LineBreak(paragraphStyle.lineBreak), new Hyphens(paragraphStyle.hyphens), paragraphStyle.textMotion == null ? TextMotion.Static : paragraphStyle.textMotion);
        return new TextStyle(spanStyle2, paragraphStyle2, textStyle.platformStyle);
    }

    /**
     * Rounds half away from zero because the int cast truncates toward zero: 2.5f becomes 3, -2.5f
     * becomes -3 and 2.4f becomes 2.
     */
    public static int roundToInt(float f) {
        return (int) (f + (f < 0.0f ? -0.5f : 0.5f));
    }

    public static void setCornerRadius(View view, float f) {
        // Only a TemplateViewModel background receives the value, through its setElevation; any
        // other background, or none, leaves the view unchanged.
        Drawable background = view.getBackground();
        if (background instanceof TemplateViewModel) {
            ((TemplateViewModel) background).setElevation(f);
        }
    }

    public static void refreshShadow(View view) {
        // Parent elevation is recomputed only when the background is a TemplateViewModel.
        Drawable background = view.getBackground();
        if (background instanceof TemplateViewModel) {
            updateShadowPadding(view, (TemplateViewModel) background);
        }
    }

    public static void updateShadowPadding(View view, TemplateViewModel templateViewModel) {
        CardDelegate overlayProvider;
        // The ancestor walk is skipped unless the drawable's overlay provider exists and is
        // enabled.
        if ((overlayProvider = templateViewModel.state.overlayProvider) == null || !overlayProvider.enabled) {
            return;
        }
        float f2 = 0.0f;
        // Sum the elevations of all parent views.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View view2 = (View) parent;
            WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = ViewCompat.viewPropertyAnimatorMap;
            f2 += ViewCompat.Api21Impl.getElevation(view2);
        }
        TemplateViewModel.State state = templateViewModel.state;
        // updateZ runs only when the summed ancestor elevation differs from the stored one. For
        // example, parents at 2 and 4 store 6 once, and later calls with the same parents do
        // nothing. The walk stops at the first parent that is not a View.
        if (state.parentAbsoluteElevation != f2) {
            state.parentAbsoluteElevation = f2;
            templateViewModel.updateZ();
        }
    }

    /**
     * Wraps function0 in a SnapshotFlowBlock, passing null as its second argument, and exposes it
     * as a SafeFlow.
     */
    public static final SafeFlow createFlow(Function0 function0) {
        return new SafeFlow(new SnapshotFlowBlock(function0, null));
    }

    public static final String stringResource(int i2, Composer composer) {
        ComposeDefaults composeDefaults = ComposerKt.defaults;
        // The id is looked up in the resources obtained from the composer, and the result is then
        // asserted to be non-null.
        String string = CornerTreatment.resources(composer).getString(i2);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(id)");
        return string;
    }

    public static final String formattedStringResource(int i2, Object[] objArr, Composer composer) {
        ComposeDefaults composeDefaults = ComposerKt.defaults;
        // Passes a copy of the format arguments rather than the caller's array; an empty array
        // formats with no arguments.
        String string = CornerTreatment.resources(composer).getString(i2, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(id, *formatArgs)");
        return string;
    }

    /**
     * An empty array sums to 0, and totals past Integer.MAX_VALUE wrap around as int arithmetic
     * does.
     */
    public static int sumOf(int[] iArr) {
        int i2 = 0;
        for (int i3 : iArr) {
            i2 += i3;
        }
        return i2;
    }

    /**
     * Entries are written in the HashMap's iteration order, which is unspecified, and the flag z
     * puts a comma before every entry but the first. An empty map writes {}. A null value is
     * written as a bare null and any other value inside quotes, so a=1 and b=null give
     * {"a":"1","b":null} in some order. A value that is not a String throws ClassCastException.
     */
    public static void appendJsonMap(StringBuilder sb, HashMap hashMap) {
        sb.append("{");
        Set<String> keys = (Set<String>) hashMap.keySet();
        boolean z = true;
        for (String str : keys) {
            if (!z) {
                sb.append(",");
            }
            String str2 = (String) hashMap.get(str);
            sb.append("\"");
            sb.append(str);
            sb.append("\":");
            if (str2 == null) {
                sb.append("null");
            } else {
                sb.append("\"");
                sb.append(str2);
                sb.append("\"");
            }
            z = false;
        }
        sb.append("}");
    }

    public static KeyboardState createBitmap(int i2, int i3, int i4, int i5) {
        // Setting bit 4 in the mask i5 discards the passed config and uses 0 instead. The config
        // is then validated before a bitmap of width i2 and height i3 is created in sRGB and
        // wrapped.
        if ((i5 & 4) != 0) {
            i4 = 0;
        }
        ColorSpace srgb = ColorSpaces.Srgb;
        Intrinsics.checkNotNullParameter(srgb, "colorSpace");
        BitmapConfig.validate(i4);
        return new KeyboardState(BitmapHelper.createBitmap(i2, i3, i4, true, srgb));
    }

    public static final long packOffsetXY(float f, float f2) {
        // Puts x in the high 32 bits and y in the low 32. y is masked because a negative float's
        // sign-extended bits would otherwise overwrite x. For example, (1f, 2f) packs 0x3F800000
        // above 0x40000000.
        long packed = (Float.floatToIntBits(f2) & 4294967295L) | ((long) Float.floatToIntBits(f) << 32);
        int i2 = Size.stable;
        return packed;
    }

    public static final long packSizeWH(float f, float f2) {
        // Uses the same bit layout as packOffsetXY, with width in the high half and height in the
        // low half.
        long packed = (Float.floatToIntBits(f2) & 4294967295L) | ((long) Float.floatToIntBits(f) << 32);
        int i2 = PackedSize.stable;
        return packed;
    }

    public static final Object[] insertEntryAtIndex(Object[] objArr, int i2, Object key, Object value) {
        // The result is two slots longer, with key at i2 and value at i2+1; the helper copies fill
        // the other slots from objArr.
        Object[] result = new Object[objArr.length + 2];
        CornerTreatment.arraycopy(0, i2, 6, objArr, result);
        CornerTreatment.arraycopyRange(i2 + 2, i2, objArr.length, objArr, result);
        result[i2] = key;
        result[i2 + 1] = value;
        return result;
    }

    public static final Object[] removeEntryAtIndex(int i2, Object[] objArr) {
        // The result is two slots shorter, so an input with fewer than two elements makes the
        // allocation throw NegativeArraySizeException.
        Object[] result = new Object[objArr.length - 2];
        CornerTreatment.arraycopy(0, i2, 6, objArr, result);
        CornerTreatment.arraycopyRange(i2, i2 + 2, objArr.length, objArr, result);
        return result;
    }

    public static final Object[] removeAtIndex(int i2, Object[] objArr) {
        // The result is one slot shorter, so an empty input throws NegativeArraySizeException when
        // it is allocated.
        Object[] result = new Object[objArr.length - 1];
        CornerTreatment.arraycopy(0, i2, 6, objArr, result);
        CornerTreatment.arraycopyRange(i2, i2 + 1, objArr.length, objArr, result);
        return result;
    }

    public static final Rect getBoundsInRoot(LayoutCoordinates layoutCoordinates) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "<this>");
        LayoutCoordinates parent = layoutCoordinates.getParentLayoutCoordinates();
        // A node with no parent is its own root, so its bounds are its size measured from the
        // origin. Width comes from the high 32 bits and height from the low 32 of the packed size,
        // so a 300 by 200 root gives Rect(0, 0, 300, 200). Otherwise the box is measured in the
        // topmost layer that getRootLayer finds.
        return parent != null ? getRootLayer(layoutCoordinates).localBoundingBoxOf(layoutCoordinates, true) : new Rect(0.0f, 0.0f, (int) (layoutCoordinates.getSize() >> 32), (int) (layoutCoordinates.getSize() & 4294967295L));
    }

    public static final Rect getBoundsInWindow(LayoutCoordinates layoutCoordinates) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "<this>");
        // The box is clamped to the root layer's size before mapping, so parts outside the root
        // are cut off. The four clamped corners are each mapped to window space, and the min and
        // max of their x and y form the result. That result stays an enclosing axis-aligned box
        // even if the mapping flips or rotates the corners.
        LayoutCoordinates rootLayer = getRootLayer(layoutCoordinates);
        Rect bounds = getRootLayer(layoutCoordinates).localBoundingBoxOf(layoutCoordinates, true);
        float f2 = (int) (rootLayer.getSize() >> 32);
        float f3 = (int) (rootLayer.getSize() & 4294967295L);
        float z = ClampKt.coerceIn(bounds.left, 0.0f, f2);
        float z2 = ClampKt.coerceIn(bounds.top, 0.0f, f3);
        float z3 = ClampKt.coerceIn(bounds.right, 0.0f, f2);
        float z4 = ClampKt.coerceIn(bounds.bottom, 0.0f, f3);
        // For example, a box lying wholly left of the root clamps both left and right to 0 and
        // ends here with Rect.Zero.
        if (z == z3 || z2 == z4) {
            return Rect.Zero;
        }
        long j1 = rootLayer.localToWindow(ProgressDialogFragment.offset(z, z2));
        long j2 = rootLayer.localToWindow(ProgressDialogFragment.offset(z3, z2));
        long j3 = rootLayer.localToWindow(ProgressDialogFragment.offset(z3, z4));
        long j4 = rootLayer.localToWindow(ProgressDialogFragment.offset(z, z4));
        return new Rect(Math.min(Offset.getX(j1), Math.min(Offset.getX(j2), Math.min(Offset.getX(j4), Offset.getX(j3)))), Math.min(Offset.getY(j1), Math.min(Offset.getY(j2), Math.min(Offset.getY(j4), Offset.getY(j3)))), Math.max(Offset.getX(j1), Math.max(Offset.getX(j2), Math.max(Offset.getX(j4), Offset.getX(j3)))), Math.max(Offset.getY(j1), Math.max(Offset.getY(j2), Math.max(Offset.getY(j4), Offset.getY(j3)))));
    }

    public static void checkNotNullParam(Object obj, String str) {
        // Throws NullPointerException with str as its message when obj is null; otherwise it does
        // nothing.
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static final MutableState collectAsState(StateFlow stateFlow, Composer composer) {
        Intrinsics.checkNotNullParameter(stateFlow, "<this>");
        composer.startReplaceableGroup(-1439883919);
        EmptyContext context = EmptyContext.INSTANCE;
        ComposeDefaults composeDefaults = ComposerKt.defaults;
        // The flow's current value seeds the remembered state only the first time, and later calls
        // reuse that same state.
        Object value = stateFlow.getValue();
        composer.startReplaceableGroup(-606625098);
        CollectAction collectAction = new CollectAction(context, stateFlow, null);
        composer.startReplaceableGroup(-1703169085);
        composer.startReplaceableGroup(-492369756);
        Object i2 = composer.rememberedValue();
        if (i2 == Composer.EmptyValueType.EMPTY) {
            i2 = mutableStateOf(value, ChangedFlags.policy);
            composer.updateRememberedValue(i2);
        }
        composer.endReplaceableGroup();
        MutableState mutableState = (MutableState) i2;
        // The effect receives the flow as its key together with the collect action and the
        // remembered state. The three inner groups and then the outer group are closed in reverse
        // order of opening.
        EffectKt.LaunchedEffect(stateFlow, context, new CollectEffect(collectAction, mutableState, null), composer);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return mutableState;
    }

    public static CornerTreatment createFactory(int i2) {
        // Only 1 selects RelativeEdgeTreatment; 0 and every other value, negatives included, get
        // an ArcEdgeTreatment.
        if (i2 == 0 || i2 == 1) {
            return i2 != 1 ? new ArcEdgeTreatment() : new RelativeEdgeTreatment();
        }
        return new ArcEdgeTreatment();
    }

    public static final KeyboardCallbacks getPool() {
        // Each thread gets its own vector, created empty with zero size on first use and stored
        // back. Later calls on the same thread return that same instance.
        SnapshotThreadLocal threadLocal = ComposeSlotTable.derivedStateObservers;
        KeyboardCallbacks vector = (KeyboardCallbacks) threadLocal.get();
        if (vector == null) {
            DerivedStateObserver[] observers = new DerivedStateObserver[0];
            vector = new KeyboardCallbacks();
            vector.content = observers;
            vector.size = 0;
            threadLocal.set(vector);
        }
        return vector;
    }

    public static final DerivedSnapshotState createMutableSharedState(SnapshotMutationPolicy snapshotMutationPolicy, Function0 function0) {
        SnapshotThreadLocal threadLocal = ComposeSlotTable.calculationLevel;
        // Builds derived state with the given policy; createStateFactory below does the same with
        // a null policy.
        return new DerivedSnapshotState(snapshotMutationPolicy, function0);
    }

    public static final DerivedSnapshotState createStateFactory(Function0 function0) {
        SnapshotThreadLocal threadLocal = ComposeSlotTable.calculationLevel;
        return new DerivedSnapshotState(null, function0);
    }

    public static final boolean areEqualInts(int i2, int i3) {
        return i2 == i3;
    }

    public static final LayoutCoordinates getRootLayer(LayoutCoordinates layoutCoordinates) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "<this>");
        LayoutCoordinates layoutCoordinates2 = layoutCoordinates;
        // Climbs parent links to the topmost coordinates; for example, a chain A→B→C yields C.
        for (LayoutCoordinates next = layoutCoordinates.getParentLayoutCoordinates(); next != null; next = next.getParentLayoutCoordinates()) {
            layoutCoordinates2 = next;
        }
        // If the topmost node is a p_2, its c0 links are followed until null and the last node is
        // returned; otherwise the topmost node itself is returned.
        p_2 root = layoutCoordinates2 instanceof p_2 ? (p_2) layoutCoordinates2 : null;
        if (root == null) {
            return layoutCoordinates2;
        }
        p_2 parent = root.c0;
        p_2 current = root;
        while (parent != null) {
            current = parent;
            parent = parent.c0;
        }
        return current;
    }

    public static RoundRectDrawable getCardViewDelegate(CardViewDelegate delegate) {
        // The delegate must be a CardView.Delegate whose cardBackground is a RoundRectDrawable;
        // anything else throws ClassCastException.
        return (RoundRectDrawable) ((CardView.Delegate) delegate).cardBackground;
    }

    public static final long getCenterOfSize(long j2) {
        // Halves width and height, so a 100 by 40 size gives the offset (50, 20).
        return ProgressDialogFragment.offset(Size.getWidth(j2) / 2.0f, Size.getHeight(j2) / 2.0f);
    }

    public static final Integer getIntOrNull(Bundle bundle, String str) {
        Integer valueOf;
        // Integer.MAX_VALUE is the fallback passed to getInt. An absent key, a value that is not
        // an int, or a stored MAX_VALUE therefore all return null.
        if (!bundle.containsKey(str) || (valueOf = Integer.valueOf(bundle.getInt(str, Integer.MAX_VALUE))) == null || valueOf.intValue() == Integer.MAX_VALUE) {
            return null;
        }
        return valueOf;
    }

    public static final String getStringOrNull(Bundle bundle, String str) {
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        // An absent key returns null, and so does a present key holding null, so callers cannot
        // tell the two apart.
        if (bundle.containsKey(str)) {
            return bundle.getString(str);
        }
        return null;
    }

    public static SimpleDateFormat createDateTimeFormat(int i2, int i3) {
        StringBuilder builder = new StringBuilder();
        String str;
        // Date styles 0 to 3 run from the longest pattern, which includes the weekday, to the
        // short numeric one. Any other style throws IllegalArgumentException.
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 == 3) {
                        str = "M/d/yy";
                    } else {
                        throw new IllegalArgumentException(NavGraphIds.concat("Unknown DateFormat style: ", i2));
                    }
                } else {
                    str = "MMM d, yyyy";
                }
            } else {
                str = "MMMM d, yyyy";
            }
        } else {
            str = "EEEE, MMMM d, yyyy";
        }
        StringBuilder r1 = builder.append(str).append(" ");
        String timePattern;
        // Time styles 0 and 1 both include the zone, 2 drops the zone and 3 also drops seconds.
        // Styles 3 and 3 together give "M/d/yy h:mm a", always built for Locale.US.
        if (i3 == 0 || i3 == 1) {
            timePattern = "h:mm:ss a z";
        } else if (i3 == 2) {
            timePattern = "h:mm:ss a";
        } else if (i3 == 3) {
            timePattern = "h:mm a";
        } else {
            throw new IllegalArgumentException(NavGraphIds.concat("Unknown DateFormat style: ", i3));
        }
        Locale locale = Locale.US;
        return new SimpleDateFormat(r1.append(timePattern).toString(), locale);
    }

    public static final int extractBits(int i2, int i3) {
        // Returns the five bits starting at bit i3; for example, extractBits(96, 5) is 3.
        return (i2 >> i3) & 31;
    }

    public void setMaxElevation(CardViewDelegate delegate, float f) {
        RoundRectDrawable cardBackground = getCardViewDelegate(delegate);
        CardView.Delegate cardAccessor = (CardView.Delegate) delegate;
        boolean useCompatPadding = cardAccessor.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = cardAccessor.this$0.getPreventCornerOverlap();
        // The background changes only when the padding or either inset flag differs. Its bounds
        // are then recomputed before invalidation so the redraw uses them. updatePadding runs in
        // every case, keeping the view's shadow padding in step.
        if (f != cardBackground.padding || cardBackground.insetForPadding != useCompatPadding || cardBackground.insetForRadius != preventCornerOverlap) {
            cardBackground.padding = f;
            cardBackground.insetForPadding = useCompatPadding;
            cardBackground.insetForRadius = preventCornerOverlap;
            cardBackground.updateBounds(null);
            cardBackground.invalidateSelf();
        }
        updatePadding(delegate);
    }

    public void updatePadding(CardViewDelegate delegate) {
        CardView.Delegate cardAccessor = (CardView.Delegate) delegate;
        // Without compat padding, the shadow padding is zero on all sides.
        if (!cardAccessor.this$0.getUseCompatPadding()) {
            cardAccessor.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float e = getCardViewDelegate(delegate).padding;
        float a2 = getCardViewDelegate(delegate).radius;
        CardView cardView = cardAccessor.this$0;
        // The drawable's padding and radius give the horizontal and vertical padding, each rounded
        // up to whole pixels (3.2 becomes 4). Left matches right and top matches bottom.
        int horizontalPadding = (int) Math.ceil(RoundRectDrawableWithShadow.calculateHorizontalPadding(e, a2, cardView.getPreventCornerOverlap()));
        int verticalPadding = (int) Math.ceil(RoundRectDrawableWithShadow.calculateVerticalPadding(e, a2, cardView.getPreventCornerOverlap()));
        cardAccessor.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public void onReportSent(ReportRequest m) {
    }

    @Override
    public void onSendReport(ReportRequest i) {
        // Forwards straight to the request's own send.
        i.send();
    }

    // Collapses repeated runs of frames, keeping at most ten occurrences of a run.
    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr) {
        // hashMap keeps each frame's last seen index. A frame that reappears after a gap g counts
        // as a repeat only if the g frames from it match the g frames from its last sighting. For
        // example, with fifteen identical frames A, the first is copied and repeats are copied
        // only while repeatCount is under 10. Ten A remain, and the shorter array is returned.
        HashMap<StackTraceElement, Integer> hashMap = new HashMap<>();
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[stackTraceElementArr.length];
        int repeatCount = 1;
        int i3 = 0;
        for (int i4 = 0; i4 < stackTraceElementArr.length; i4++) {
            StackTraceElement stackTraceElement = stackTraceElementArr[i4];
            Integer num = hashMap.get(stackTraceElement);
            int next = i4;
            boolean z = false;
            if (num != null) {
                int intValue = num.intValue();
                int i5 = i4 - intValue;
                int i6 = i4 + i5;
                int length = stackTraceElementArr.length;
                // A run that would extend past the end of the array is never treated as a repeat.
                if (i6 <= length) {
                    int i7 = 0;
                    while (true) {
                        if (i7 >= i5) {
                            z = true;
                            break;
                        } else if (!stackTraceElementArr[intValue + i7].equals(stackTraceElementArr[i4 + i7])) {
                            z = false;
                            break;
                        } else {
                            i7++;
                        }
                    }
                }
            }
            if (z) {
                int intValue2 = i4 - num.intValue();
                // repeatCount includes the run's first occurrence and resets to 1 on any
                // non-repeating frame, so each new run gets its own limit.
                if (repeatCount < 10) {
                    System.arraycopy(stackTraceElementArr, i4, stackTraceElementArr2, i3, intValue2);
                    i3 += intValue2;
                    repeatCount++;
                }
                // next lands on the run's last frame, so the loop increment moves to the frame
                // after the run; the map records only the run's starting index.
                next = i4 + intValue2 - 1;
            } else {
                stackTraceElementArr2[i3] = stackTraceElementArr[i4];
                i3++;
                repeatCount = 1;
            }
            hashMap.put(stackTraceElement, Integer.valueOf(i4));
            i4 = next;
        }
        StackTraceElement[] stackTraceElementArr3 = new StackTraceElement[i3];
        System.arraycopy(stackTraceElementArr2, 0, stackTraceElementArr3, 0, i3);
        // When nothing was dropped, the input array itself is returned instead of the copy.
        if (i3 < stackTraceElementArr.length) {
            return stackTraceElementArr3;
        }
        return stackTraceElementArr;
    }

    @Override
    public Object logSettingsError(Result result) {
        // On failure, the exception is logged under the shown tag; success is silent, and the
        // return value is always null.
        if (!result.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", result.getException());
        }
        return null;
    }
}

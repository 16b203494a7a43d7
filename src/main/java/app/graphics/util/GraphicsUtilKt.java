/*
 * Static helpers used by drawing and layout code: a drop-shadow modifier, a bitmap byte-size
 * estimate, two composable image entry points that read the image loader from the composition and
 * forward to ColorKt, 4x4 float matrix math, a set-overlap test and string helpers. The matrix
 * functions all use one 16-float layout: indices 0 to 3 are multiplied by x, 4 to 7 by y, and 12
 * to 15 form the translation column. Because of this, identityMatrix, translateMatrix,
 * invertMatrix, transformPoint and transformRect can be chained on the same array. No function
 * keeps state between calls; only the arrays and bounds passed in are mutated.
 */
package app.graphics.util;

import composition.Composer;
import composition.ComposerKt;
import composition.ComposerScope;
import composition.RestartGroupComposer;
import composition.SnapshotFlags;

import app.support.StringSplitter;

import collections.CollectionAdds;
import collections.EmptyList;
import collections.IterableSizes;
import collections.ListBuilders;
import collections.ListOps;

import paint.Color2;
import paint.TintFilter;

import app.ui.ColorKt;
import app.ui.OffsetFactory;

import app.style.modifiers.ShadowDraw;

import align.AlignmentPoint;
import align.AlignmentTokens;

import animation.AnimatedValue;
import animation.VectorConverters;

import checks.Intrinsics;

import formatting.ErrorMessageFormatter;

import functions.Function1;

import geometry.MutableBounds;
import geometry.Offsets;

import imaging.ImageLocals;
import imaging.ImagePainter;
import imaging.PainterImageRestart;
import imaging.ResourceImageRestart;

import layout.ContentScaling;

import loading.ImageFetcher;

import painter.PainterSource;

import request.ImageSpec;

import units.Dimension;

import windowinsets.InsetsCalculator;
import windowinsets.InsetsPaddingModifier;
import windowinsets.InsetsSource;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.q0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import sc.stamp.briralix.data.screen.attribute.ColorCode;
import sc.stamp.briralix.data.screen.attribute.DropShadow;

public class GraphicsUtilKt {
    public static final Modifier applyDropShadow(Modifier modifier, DropShadow dropShadow, Dimension spread) {
        Intrinsics.checkNotNullParameter(modifier, "$this$dropShadow");
        // A null dropShadow is allowed: colour, radius and both offsets then all become null and
        // only spread reaches ShadowDraw, which receives the blur radius before the x and y
        // offsets.
        ColorCode color = dropShadow != null ? dropShadow.getColor() : null;
        return androidx.compose.ui.draw.a_2.a(modifier, new ShadowDraw(
                color != null ? new Color2(color.toColor_0d7_KjU()) : null,
                spread,
                dropShadow != null ? new Dimension(dropShadow.getRadius()) : null,
                dropShadow != null ? new Dimension(dropShadow.getX()) : null,
                dropShadow != null ? new Dimension(dropShadow.getY()) : null));
    }

    public static final int getBitmapSize(Bitmap bitmap) {
        int byteCount;
        // A recycled bitmap has no pixel storage to measure, so the call fails fast with its size
        // and config in the message instead of returning a stale number.
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig());
        }
        try {
            // When getAllocationByteCount throws, the exception is swallowed and control falls
            // through to the estimate below rather than propagating.
            return bitmap.getAllocationByteCount();
        } catch (Exception ignored) {
        }
        // Fallback: estimate from the pixel count and the bytes per pixel of the config
        int width = bitmap.getWidth() * bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        // Bytes per pixel by config: ALPHA_8 is 1, RGB_565 and ARGB_4444 are 2, RGBA_F16 is 8, and
        // anything else, including a null config, counts as 4. Example: a 100 x 50 RGB_565 bitmap
        // gives 5000 * 2 = 10000 bytes.
        if (config != Bitmap.Config.ALPHA_8) {
            if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                byteCount = 2;
            } else {
                byteCount = config == Bitmap.Config.RGBA_F16 ? 8 : 4;
            }
        } else {
            byteCount = 1;
        }
        return width * byteCount;
    }

    public static final void painterImage(ImageSpec image, Modifier modifier, Function1 transform, Function1 onState, AlignmentTokens alignment, ContentScaling contentScale, float alpha, TintFilter colorFilter, int filterQuality, Composer composer, int changed) {
        // The restart group key must match the one used when this call is replayed, so the runtime
        // can pair the group with the PainterImageRestart block stored at the end.
        RestartGroupComposer restartComposer = composer.startRestartGroup(-941517612);
        ImageFetcher fetcher = TemplateViewModel.current(ImageLocals.LOCAL_LOADER, restartComposer);
        // Change flags of the caller, shifted to the parameter slots of the image call
        int shiftedChanged = (changed & 0x8fffe3ff) << 3;
        // The flag word is assembled from three sources: bits 0x70 of the caller's flags
        // unshifted, the constant 0x208, and each remaining three-bit group taken from the shifted
        // value. The mask applied before the shift clears bits 0x1c00 and 0x70000000, so those
        // slots carry nothing forward.
        ColorKt.image(image, fetcher, modifier, transform, onState, alignment, contentScale, alpha, colorFilter, 1, restartComposer,
                changed & 0x70 | 0x208 | shiftedChanged & 0x1c00 | 0x70000 & shiftedChanged | 0x380000 & shiftedChanged
                        | 0x1c00000 & shiftedChanged | 0xe000000 & shiftedChanged | shiftedChanged & 0x70000000, 0);
        ComposerScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The stored block re-invokes this function with the same arguments and flags when
            // only this scope must recompose. If the group was skipped, no scope is returned and
            // nothing is stored.
            scope.updateBlock = new PainterImageRestart(image, modifier, transform, onState, alignment, contentScale, alpha, colorFilter, 1, changed);
        }
    }

    public static final void resourceImage(Object model, Modifier modifier, PainterSource placeholder, PainterSource error, PainterSource fallback, Function1 onLoading, Function1 onSuccess, Function1 onError, AlignmentTokens alignment, ContentScaling contentScale, float alpha, TintFilter colorFilter, int filterQuality, Composer composer, int changed, int changed1, int defaults) {
        int changedFlags;
        PainterSource errorPainter;
        PainterSource fallbackPainter;
        RestartGroupComposer restartComposer = composer.startRestartGroup(2027616330);
        // Each bit of defaults marks an argument the caller left out. Bit 0x10 means no error
        // painter was given, so null is used in its place.
        if ((defaults & 0x10) != 0) {
            errorPainter = null;
        } else {
            errorPainter = error;
        }
        // Without an explicit fallback the error painter is used
        if ((defaults & 0x20) != 0) {
            // The fallback slot now holds a value the caller did not pass, so its change bits
            // (mask 0x70000) are cleared rather than describing the original argument.
            changedFlags = changed & ~0x70000;
            fallbackPainter = errorPainter;
        } else {
            fallbackPainter = fallback;
            changedFlags = changed;
        }
        AlignmentPoint center = AlignmentTokens.AlignmentCompanion.center;
        // Defaults for omitted arguments: bit 0x200 selects centre alignment, 0x800 full opacity
        // 1.0, 0x1000 no colour filter, and 0x400 the FIT content scaling.
        AlignmentTokens resolvedAlignment = (defaults & 0x200) != 0 ? center : alignment;
        float resolvedAlpha = (defaults & 0x800) != 0 ? 1.0f : alpha;
        TintFilter resolvedFilter = (defaults & 0x1000) != 0 ? null : colorFilter;
        ContentScaling scale = (defaults & 0x400) != 0 ? ContentScaling.Presets.FIT : contentScale;
        // Bits 0x1c00 of the second flag word are dropped before it is merged into the flags
        // passed on.
        int changedFlags1 = changed1 & ~0x1c00;
        ImageFetcher fetcher = TemplateViewModel.current(ImageLocals.LOCAL_LOADER, restartComposer);
        int shiftedFlags = changedFlags << 3;
        // The second flag word takes the caller's top group, bits 0x70000000, moved down to 0xe,
        // because 0x70000000 >> 27 = 0xe. It then adds changed1 shifted up by three and masked to
        // 0x70.
        ColorKt.imageWithPainters(model, fetcher, modifier, placeholder, errorPainter, fallbackPainter, onLoading, onSuccess, onError, resolvedAlignment, scale, resolvedAlpha, resolvedFilter, 1, restartComposer,
                changedFlags & 0x70 | 0x248208 | shiftedFlags & 0x1c00 | 0x1c00000 & shiftedFlags | 0xe000000 & shiftedFlags | shiftedFlags & 0x70000000,
                changedFlags >> 27 & 0xe | changedFlags1 << 3 & 0x70, 0);
        ComposerScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The block captures the resolved painters, alignment, scale, alpha and filter
            // together with the original defaults mask, so a replay applies the same choices.
            scope.updateBlock = new ResourceImageRestart(model, modifier, placeholder, errorPainter, fallbackPainter, onLoading, onSuccess, onError, resolvedAlignment, scale, resolvedAlpha, resolvedFilter, 1, changed, changed1, defaults);
        }
    }

    public static AnimatedValue floatSpring(float value) {
        // The value is boxed and paired with the float converter; 0.01f and 8 are passed through
        // unchanged to AnimatedValue.
        return new AnimatedValue(Float.valueOf(value), VectorConverters.FLOAT, Float.valueOf(0.01f), 8);
    }

    public static final Modifier insetsModifier(InsetsSource insets) {
        Intrinsics.checkNotNullParameter(insets, "insets");
        // The insets source, the platform value q0_2.a_5 and the shared InsetsCalculator are
        // combined into a padding modifier.
        return new InsetsPaddingModifier(insets, q0_2.a_5, InsetsCalculator.INSTANCE);
    }

    // True when the two sets share at least one element; the smaller set is iterated
    public static final boolean intersects(Set set, Set other) {
        // Iterating the smaller set and probing the larger one keeps the work proportional to the
        // smaller size. For example, sets of 2 and 1000 elements need at most 2 contains calls.
        // When the sizes are equal, other is iterated.
        if (set.size() < other.size()) {
            Iterable iterable = (Iterable) set;
            // An empty iterated side skips the loop and reaches the final false, since nothing can
            // overlap an empty set.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (other.contains(it.next())) {
                        return true;
                    }
                }
                return false;
            }
        } else {
            Iterable iterable2 = (Iterable) other;
            if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    if (set.contains(it2.next())) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static float[] identityMatrix() {
        // The diagonal entries sit at indices 0, 5, 10 and 15. With this array, transformPoint
        // returns every point unchanged and translateMatrix yields a pure translation.
        return new float[]{
                1f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f,
                0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f
        };
    }

    public static final boolean invertMatrix(float[] matrix, float[] other) {
        Intrinsics.checkNotNullParameter(matrix, "$this$invertTo");
        Intrinsics.checkNotNullParameter(other, "other");
        // All sixteen inputs are read into locals before anything is written. Passing the same
        // array as matrix and other therefore inverts it in place without corrupting later terms.
        float m00 = matrix[0];
        float m01 = matrix[1];
        float m02 = matrix[2];
        float m03 = matrix[3];
        float m10 = matrix[4];
        float m11 = matrix[5];
        float m12 = matrix[6];
        float m13 = matrix[7];
        float m20 = matrix[8];
        float m21 = matrix[9];
        float m22 = matrix[10];
        float m23 = matrix[11];
        float m30 = matrix[12];
        float m31 = matrix[13];
        float m32 = matrix[14];
        float m33 = matrix[15];
        // The b values are the 2x2 determinants of pairs of columns drawn from the first eight
        // entries (b00 to b05) and from the last eight (b06 to b11). Both the determinant and
        // every cofactor are built from these twelve products.
        float b00 = (m00 * m11) - (m01 * m10);
        float b01 = (m00 * m12) - (m02 * m10);
        float b02 = (m00 * m13) - (m03 * m10);
        float b03 = (m01 * m12) - (m02 * m11);
        float b04 = (m01 * m13) - (m03 * m11);
        float b05 = (m02 * m13) - (m03 * m12);
        float b06 = (m20 * m31) - (m21 * m30);
        float b07 = (m20 * m32) - (m22 * m30);
        float b08 = (m20 * m33) - (m23 * m30);
        float b09 = (m21 * m32) - (m22 * m31);
        float b10 = (m21 * m33) - (m23 * m31);
        float b11 = (m22 * m33) - (m23 * m32);
        float det = b05 * b06 + (b03 * b08 + (b02 * b09 + (b00 * b11 - b01 * b10)) - b04 * b07);
        // Only an exactly zero determinant is rejected, and in that case other is left untouched.
        // A nearly singular matrix still passes and can produce very large entries.
        if (det == 0.0f) {
            return false;
        }
        float invDet = 1.0f / det;
        other[0] = (m13 * b09 + (m11 * b11 - m12 * b10)) * invDet;
        other[1] = (m02 * b10 + -m01 * b11 - m03 * b09) * invDet;
        other[2] = (m33 * b03 + (m31 * b05 - m32 * b04)) * invDet;
        other[3] = (m22 * b04 + -m21 * b05 - m23 * b03) * invDet;
        float negM10 = -m10;
        other[4] = (m12 * b08 + negM10 * b11 - m13 * b07) * invDet;
        other[5] = (m03 * b07 + (b11 * m00 - m02 * b08)) * invDet;
        float negM30 = -m30;
        other[6] = (m32 * b02 + negM30 * b05 - m33 * b01) * invDet;
        other[7] = (m23 * b01 + (b05 * m20 - m22 * b02)) * invDet;
        other[8] = (m13 * b06 + (m10 * b10 - m11 * b08)) * invDet;
        other[9] = (b08 * m01 + -m00 * b10 - m03 * b06) * invDet;
        other[10] = (m33 * b00 + (m30 * b04 - m31 * b02)) * invDet;
        other[11] = (b02 * m21 + -m20 * b04 - m23 * b00) * invDet;
        other[12] = (m11 * b07 + negM10 * b09 - m12 * b06) * invDet;
        other[13] = (m02 * b06 + (m00 * b09 - m01 * b07)) * invDet;
        other[14] = (m31 * b01 + negM30 * b03 - m32 * b00) * invDet;
        other[15] = (m22 * b00 + (m20 * b03 - m21 * b01)) * invDet;
        return true;
    }

    public static final long transformPoint(float[] matrix, long point) {
        float x = Offsets.getX(point);
        float y = Offsets.getY(point);
        // The divisor is the homogeneous w of the point, m[3]*x + m[7]*y + m[15]. For an affine
        // matrix this is 1, so the point is simply mapped: with m[12] = 5 on an identity matrix,
        // (2, 3) becomes (7, 3).
        float invOffset = 1 / (matrix[7] * y + matrix[3] * x + matrix[15]);
        // If w is zero, its reciprocal is infinite; it is replaced by 0 so the result collapses
        // toward the origin instead of carrying infinity or NaN.
        if (Float.isInfinite(invOffset) || Float.isNaN(invOffset)) {
            invOffset = 0f;
        }
        return OffsetFactory.offset(
                (matrix[4] * y + matrix[0] * x + matrix[12]) * invOffset,
                (matrix[5] * y + matrix[1] * x + matrix[13]) * invOffset
        );
    }

    public static void translateMatrix(float[] matrix, float offsetX, float offsetY) {
        // The matrix is right-multiplied by a translation of (offsetX, offsetY, 0): only the last
        // column changes, and the z term is zero. Example: on an identity matrix, offsets (5, 3)
        // give m[12] = 5, m[13] = 3, m[14] = 0 and m[15] = 1.
        float tempX = offsetX * matrix[0] + offsetY * matrix[4] + 0 * matrix[8] + matrix[12];
        float tempY = offsetX * matrix[1] + offsetY * matrix[5] + 0 * matrix[9] + matrix[13];
        float tempZ = offsetX * matrix[2] + offsetY * matrix[6] + 0 * matrix[10] + matrix[14];
        float tempW = offsetX * matrix[3] + offsetY * matrix[7] + 0 * matrix[11] + matrix[15];
        matrix[12] = tempX;
        matrix[13] = tempY;
        matrix[14] = tempZ;
        matrix[15] = tempW;
    }

    public static final void transformRect(float[] matrix, MutableBounds rect) {
        long topRight;
        long bottomLeft;
        long bottomRight;
        // All four corners are mapped because rotation or projection can move any of them to an
        // extreme. Taking the minimum and maximum afterwards keeps left at most right even under a
        // flip. Example: scaling x by -1 maps the bounds from left 1 and right 3 to left -3 and
        // right -1.
        long topLeft = transformPoint(matrix, OffsetFactory.offset(rect.left, rect.top));
        topRight = transformPoint(matrix, OffsetFactory.offset(rect.left, rect.bottom));
        bottomLeft = transformPoint(matrix, OffsetFactory.offset(rect.right, rect.top));
        bottomRight = transformPoint(matrix, OffsetFactory.offset(rect.right, rect.bottom));
        rect.left = Math.min(Math.min(Offsets.getX(topLeft), Offsets.getX(topRight)),
                Math.min(Offsets.getX(bottomLeft), Offsets.getX(bottomRight)));
        rect.top = Math.min(Math.min(Offsets.getY(topLeft), Offsets.getY(topRight)),
                Math.min(Offsets.getY(bottomLeft), Offsets.getY(bottomRight)));
        rect.right = Math.max(Math.max(Offsets.getX(topLeft), Offsets.getX(topRight)),
                Math.max(Offsets.getX(bottomLeft), Offsets.getX(bottomRight)));
        rect.bottom = Math.max(Math.max(Offsets.getY(topLeft), Offsets.getY(topRight)),
                Math.max(Offsets.getY(bottomLeft), Offsets.getY(bottomRight)));
    }

    public static final ParcelableSnapshotMutableFloatState mutableFloatState(float value) {
        int mode = SnapshotFlags.MODE;
        return new ParcelableSnapshotMutableFloatState(value);
    }

    public static final List splitByDelimiters(String str, StringSplitter... dividers) {
        List list;
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(dividers, "dividers");
        // With no dividers the whole string comes back as a single item.
        if (dividers.length == 0) {
            list = ErrorMessageFormatter.singletonList(str);
        } else if (dividers.length > 1) {
            list = ListBuilders.mutableListOf(new String[]{str});
            // Each divider is applied in order to every part produced so far, so later dividers
            // refine the output of earlier ones.
            for (StringSplitter divider : dividers) {
                ArrayList parts = new ArrayList();
                for (String part : (List<String>) list) {
                    int length = dividers.length;
                    int index = 0;
                    while (true) {
                        List pieces;
                        if (index < length) {
                            // A part matched by any divider is kept whole
                            if (!dividers[index].contains(part)) {
                                index++;
                                continue;
                            }
                            pieces = ErrorMessageFormatter.singletonList(part);
                        } else {
                            pieces = splitByDelimiters(part, divider);
                        }
                        CollectionAdds.addAll(parts, (Iterable) pieces);
                        break;
                    }
                }
                list = ListOps.toList(parts);
            }
        } else {
            if (dividers.length != 1) {
                throw new IllegalStateException(("delimiters size must be greater than 0, but was " + dividers.length)
                        .toString());
            }
            StringSplitter divider = dividers.length == 0 ? null : dividers[0];
            // A null divider element yields an empty list rather than the input.
            if (divider == null) {
                return EmptyList.INSTANCE;
            }
            // If split returns one piece or none, that list is returned as is, with no separator
            // handling or empty-string filtering.
            list = divider.split(str);
            if (list.size() > 1) {
                // Between n pieces there are n - 1 values from getPart. One trailing null is
                // appended to the getPart values so both columns have length n.
                int separatorCount = list.size() - 1;
                ArrayList separators = new ArrayList(separatorCount);
                for (int i = 0; i < separatorCount; i++) {
                    separators.add(divider.getPart(str, i));
                }
                // Interleave the pieces with the separators between them
                List columns = ListBuilders.listOf(new List[]{list, ListOps.plus(separators, (Iterable) ErrorMessageFormatter.singletonList(null))});
                if (!columns.isEmpty()) {
                    List firstColumn = (List) ListOps.firstOrNull(columns);
                    if (firstColumn == null || !firstColumn.isEmpty()) {
                        Iterable columnsIterable = (Iterable) columns;
                        ArrayList sizes = new ArrayList(IterableSizes.collectionSizeOrDefault(columnsIterable));
                        for (List column : (Iterable<List>) columnsIterable) {
                            sizes.add(Integer.valueOf(column.size()));
                        }
                        // Both columns have length n by construction, so this check passes. Rows
                        // are then read column by column, giving pairs of one piece and one
                        // getPart value.
                        if (ListOps.toHashSet(ListOps.toMutableList(sizes)).size() != 1) {
                            throw new IllegalArgumentException("All lists must have the same size");
                        }
                        int rowCount = ((List) ListOps.first(columns)).size();
                        ArrayList rows = new ArrayList(rowCount);
                        for (int i = 0; i < rowCount; i++) {
                            int columnCount = columns.size();
                            ArrayList row = new ArrayList(columnCount);
                            for (int j = 0; j < columnCount; j++) {
                                row.add(((List) columns.get(j)).get(i));
                            }
                            rows.add(row);
                        }
                        columns = rows;
                    }
                }
                // Flattening the rows interleaves the lists. Example: pieces p0, p1, p2 with parts
                // g0, g1 give p0, g0, p1, g1, p2, null.
                Iterable rowsIterable = (Iterable) columns;
                ArrayList flattened = new ArrayList();
                for (Iterable row : (Iterable<Iterable>) rowsIterable) {
                    CollectionAdds.addAll(flattened, row);
                }
                // The padding null is removed here, and empty pieces, such as those from a string
                // starting with a separator, are dropped.
                ArrayList nonNull = ListOps.filterNotNull(flattened);
                ArrayList nonEmpty = new ArrayList();
                for (Object item : nonNull) {
                    if (((CharSequence) item).length() == 0) {
                        continue;
                    }
                    nonEmpty.add(item);
                }
                list = nonEmpty;
            }
        }
        return list;
    }

    public static final String emptyToNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Only the empty string maps to null; whitespace-only strings are returned unchanged.
        if (str.length() <= 0) {
            return null;
        }
        return str;
    }

    // Groups the characters in blocks of four counted from the end, separated by spaces
    public static final String reverseAndChunk(String str) {
        if (str == null) {
            return "";
        }
        ArrayList chunks = new ArrayList();
        // Reversing first lets chunks fill from the end of the input, so only the leading group
        // can be short.
        StringBuilder reversed = new StringBuilder((CharSequence) str).reverse();
        Intrinsics.checkNotNullExpressionValue(reversed, "reverse(...)");
        String reversedText = reversed.toString();
        for (int i = 0; i < reversedText.length(); i++) {
            String character = String.valueOf(reversedText.charAt(i));
            String lastChunk = (String) ListOps.lastOrNull(chunks);
            // Each reversed character is prepended to the last chunk until it holds four
            // characters, then a new chunk starts. Example: "1234567" reverses to "7654321",
            // building chunks "4567" and "123"; reading them in reverse order gives "123 4567".
            // Null or empty input yields "".
            if (lastChunk == null) {
                chunks.add(character);
            } else if (lastChunk.length() < 4) {
                chunks.set(ListBuilders.lastIndex(chunks), character + lastChunk);
            } else {
                chunks.add(character);
            }
        }
        StringBuilder builder = new StringBuilder();
        Iterator it = ((Iterable) ListOps.reversed(chunks)).iterator();
        while (it.hasNext()) {
            String chunk = (String) it.next();
            if (builder.length() == 0) {
                builder.append(chunk);
            } else {
                builder.append(" " + chunk);
            }
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public static void checkMainThread() {
        // A thread without a looper has myLooper null, which never equals the main looper, so such
        // threads also throw.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    public static final String safeSubstring(int start, int end, String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Instead of throwing, out-of-range or reversed bounds return null. Note that the string
        // is the last parameter. Example: for "abc", (1, 5) returns null, while (1, 1) returns "".
        if (start >= 0 && end <= str.length() && start <= end) {
            String substring = str.substring(start, end);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            return substring;
        }
        return null;
    }
}

/*
 * Sizes a corner as a fixed fraction of the bounds' height, so a percent of 0.5 on a rect 40 tall
 * gives 20.
 */
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {
    public final float percent;

    public RelativeCornerSize(float f) {
        this.percent = f;
    }

    @Override // app.shape.CornerSize
    public final float getCornerSize(RectF rectF) {
        // Width is ignored; only the height scales the stored fraction.
        return this.percent * rectF.height();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCornerSize)) {
            return false;
        }
        // Equality, like the hash below, depends on the fraction alone.
        return this.percent == ((RelativeCornerSize) obj).percent;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }
}

/*
 * Builds a corner path as a 90° arc starting at angle 180°, drawn in a square whose side is twice
 * the product f2·f.
 */
package app.shape;

import font.CornerTreatment;

public final class ArcEdgeTreatment extends CornerTreatment {
    public final float fixedDistance;

    public ArcEdgeTreatment() {
        this.fixedDistance = -1.0f;
    }

    @Override
    public final void getCornerPath(ShapePath shapePath, float f, float f2) {
        shapePath.reset(f2 * f, 180.0f, 90.0f);
        // For example, f=10 and f2=0.5 give a 10 by 10 arc square.
        float arcSize = f2 * 2.0f * f;
        shapePath.addArc(0.0f, 0.0f, arcSize, arcSize, 180.0f, 90.0f);
    }
}

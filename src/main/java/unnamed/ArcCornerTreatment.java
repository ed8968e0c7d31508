/*
 * Builds a quarter-circle corner on a PathBuilder. It resets the path at the scaled radius,
 * records an arc from 180 to 270 degrees in a square twice that size, adds a shadow drawer for it,
 * and leaves the end angle and point at the arc's top.
 */
package unnamed;

public final class ArcCornerTreatment extends AppInfo {
  @Override
  public final void addQuarterArc(PathBuilder s, float angle, float radius) {
    s.reset(radius * angle, 180.0f, 90.0f);
    float diameter = radius * angle * 2.0f;
    ArcParams arcParams =
        new ArcParams(0.0f * 1.0f, 0.0f * 1.0f, diameter, diameter);
    arcParams.startAngle = 180.0f;
    arcParams.sweepAngle = 90.0f;
    s.segments.add(arcParams);
    ShadowArcDrawer shadowArcDrawer = new ShadowArcDrawer(arcParams);
    s.arcTo(180.0f);
    s.arcs.add(shadowArcDrawer);
    s.currentAngle = 270.0f;
    float centerX = (0.0f * 1.0f + diameter) * 0.5f;
    float centerY = (diameter - 0.0f * 1.0f) / 2.0f;
    double rad = Math.toRadians(270.0d);
    // With diameter d, both centres are d/2, so the point at 270 degrees is about (d/2, 0).
    s.lastX = ((float) Math.cos(rad) * centerY) + centerX;
    s.lastY = ((float) Math.sin(rad) * centerY) + centerX;
  }

  public ArcCornerTreatment() {
    super(0);
  }
}

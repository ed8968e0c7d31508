package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ze0 extends rr {
    public final int m;

    public ze0(int m) {
        super(0);
        this.m = m;
    }

    @Override
    public final float C(Drawable object) {
        af0 shapeDrawable = (af0) object;
        float[] cornerSizes = shapeDrawable.L;
        return cornerSizes == null ? 0.0f : cornerSizes[this.m];
    }

    @Override
    public final void b0(Drawable object, float value) {
        af0 shapeDrawable = (af0) object;
        float[] cornerSizes = shapeDrawable.L;
        if (cornerSizes != null && cornerSizes[this.m] != value) {
            cornerSizes[this.m] = value;
            z listener = shapeDrawable.N;
            if (listener != null) {
                xs0 pathProvider = shapeDrawable.C;
                float cornerDelta;
                if (cornerSizes != null) {
                    cornerDelta = (cornerSizes[3] + cornerSizes[2] - cornerSizes[1] - cornerSizes[0]) / 2.0f;
                } else {
                    RectF bounds = shapeDrawable.e();
                    vs0 shapeModel = shapeDrawable.l.a.c();
                    pathProvider.getClass();
                    float firstCorner = shapeModel.e.a(bounds);
                    cornerDelta = (shapeDrawable.l.a.c().h.a(bounds) + firstCorner - shapeDrawable.l.a.c().g.a(bounds) - shapeDrawable.l.a.c().f.a(bounds)) / 2.0f;
                }
                se0 view = (se0) listener.l;
                int decrease = (int) (cornerDelta * 0.11f);
                if (view.M != decrease) {
                    view.M = decrease;
                    view.t();
                    view.invalidate();
                }
            }
            shapeDrawable.invalidateSelf();
        }
    }
}

package a.m.a.a;

import a.a.k.s;
import a.f.f.b_2;

import android.animation.TypeEvaluator;

/**
 * Interpolates between two compatible path data arrays.
 */
public class c implements TypeEvaluator<b_2[]> {
    /**
     * Reused across calls and rebuilt from startValue only when it is null or fails the same s.e
     * check against startValue.
     */
    public b_2[] a_4;
    @Override
    public b_2[] evaluate(float fraction, b_2[] startValue, b_2[] endValue) {
        if (!s.e(startValue, endValue)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
        if (a_4 == null || !s.e(a_4, startValue)) {
            a_4 = s.q(startValue);
        }

        for (int i = 0; i < startValue.length; i++) {
            b_2 target = a_4[i];
            b_2 from = startValue[i];
            b_2 to = endValue[i];
            // Linear interpolation of every parameter of the node:
            for (int j = 0; j < from.b.length; j++) {
                // At fraction 0 this gives from, at 1 it gives to; from 10, to 20 and fraction
                // 0.25 give 12.5.
                target.b[j] = to.b[j] * fraction + (1.0F - fraction) * from.b[j];
            }
        }

        // The same array comes back on every call, so a result held by the caller is overwritten
        // by the next evaluate.
        return a_4;
    }
}

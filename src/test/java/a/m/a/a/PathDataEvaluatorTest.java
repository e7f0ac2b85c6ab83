/*
 * Checks the path-data evaluator c: it interpolates each parameter by the fraction, writes into
 * one result array that it keeps across calls, leaves its inputs alone, and rejects pairs of paths
 * that do not match node for node.
 */
package a.m.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import a.f.f.b_2;

import org.junit.Test;

public class PathDataEvaluatorTest {
    /**
     * Builds a path with a single node.
     */
    private static b_2[] path(char command, float... parameters) {
        return new b_2[]{new b_2(command, parameters)};
    }

    @Test
    public void interpolatesIntoOneReusedArrayLeavingTheInputs() {
        c evaluator = new c();
        b_2[] from = path('M', 10f, 0f);
        b_2[] to = path('M', 20f, 4f);
        // At 0.25, 10 to 20 gives 10 + 0.25 × 10 = 12.5, and 0 to 4 gives 1.
        b_2[] result = evaluator.evaluate(0.25f, from, to);
        assertEquals(12.5f, result[0].b[0], 0f);
        assertEquals(1f, result[0].b[1], 0f);
        assertEquals(10f, from[0].b[0], 0f);
        // The same array object comes back, so the values read from result change with each later
        // call.
        assertSame(result, evaluator.evaluate(1f, from, to));
        assertEquals(20f, result[0].b[0], 0f);
    }

    @Test
    public void refusesIncompatiblePathData() {
        c evaluator = new c();
        b_2[] from = path('M', 10f, 0f);
        // The four cases are a different command letter, a different parameter count, a different
        // node count and null.
        assertThrows(IllegalArgumentException.class, () -> evaluator.evaluate(0.5f, from, path('L', 10f, 0f)));
        assertThrows(IllegalArgumentException.class, () -> evaluator.evaluate(0.5f, from, path('M', 10f)));
        assertThrows(IllegalArgumentException.class, () -> evaluator.evaluate(0.5f, from, new b_2[0]));
        assertThrows(IllegalArgumentException.class, () -> evaluator.evaluate(0.5f, from, null));
    }
}

package a.a.k;

import a.f.f.b_2;

import android.content.Context;
import android.util.Pair;

import app.util.StringHelper;

import com.aldaro.saint_of_the_day.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Calendar;

/**
 * The saint of each day, and the path data checks of the evaluator a.m.a.a.c.
 */
public class s {
    /**
     * The name of the saint whose feast falls on c's month and day, from res/raw/saints.txt, and
     * the id of the drawable saint_MM_dd.
     */
    public static Pair<String, Integer> saintOfDay(Calendar c, Context context) {
        LocalDate newYear = LocalDate.of(c.get(Calendar.YEAR), 1, 1);
        String key = StringHelper.addDaysAsString(newYear, c.get(Calendar.DAY_OF_YEAR) - 1, 5);
        String name = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.saints), StandardCharsets.UTF_8))) {
            String line;
            while (name == null && (line = reader.readLine()) != null) {
                if (line.startsWith(key)) name = line.substring(key.length()).trim();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int imageResId = context.getResources().getIdentifier(
                StringHelper.concat("saint_", key.replace('-', '_')), "drawable", context.getPackageName());
        return new Pair<>(name, imageResId);
    }

    /**
     * Whether the two path data arrays can be interpolated: same length, and node by node the same
     * command letter and number of parameters.
     */
    public static boolean e(b_2[] a, b_2[] b) {
        if (a == null || b == null || a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) {
            if (a[i].a != b[i].a || a[i].b.length != b[i].b.length) return false;
        }
        return true;
    }

    /**
     * A deep copy: writing into the copy leaves a unchanged.
     */
    public static b_2[] q(b_2[] a) {
        b_2[] copy = new b_2[a.length];
        for (int i = 0; i < a.length; i++) {
            copy[i] = new b_2(a[i].a, a[i].b.clone());
        }
        return copy;
    }
}

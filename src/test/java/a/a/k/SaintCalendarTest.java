/*
 * Checks the saint lookup of s against the bundled resources: every date of a leap year must give
 * a non-empty name and the drawable whose name is built from its month and day, and a few fixed
 * dates must give known names.
 */
package a.a.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.util.Pair;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaintCalendarTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyDayOfALeapYearHasANameAndItsPicture() {
        // Walks all 366 days of 2024, so February 29 is covered.
        for (LocalDate day = LocalDate.of(2024, 1, 1); day.getYear() == 2024; day = day.plusDays(1)) {
            // GregorianCalendar months count from 0, so March (3) becomes 2.
            Pair<String, Integer> saint = s.saintOfDay(new GregorianCalendar(2024, day.getMonthValue() - 1, day.getDayOfMonth()), app);
            // A date missing from the list gives a null name, so isEmpty throws and the test fails
            // either way.
            assertFalse(day.toString(), saint.first.isEmpty());
            String picture = "saint_" + day.format(DateTimeFormatter.ofPattern("MM_dd"));
            assertEquals(day.toString(), app.getResources().getIdentifier(picture, "drawable", app.getPackageName()), (int) saint.second);
        }
    }

    @Test
    public void dayIsFoundByMonthAndDayInLeapAndCommonYears() {
        // March 1 is day 61 in 2024 but day 60 in 2023, and both give the same name, so the lookup
        // goes by month and day rather than day of year.
        assertEquals("Oswald of Worcester", s.saintOfDay(new GregorianCalendar(2024, Calendar.FEBRUARY, 29), app).first);
        assertEquals("David of Wales", s.saintOfDay(new GregorianCalendar(2024, Calendar.MARCH, 1), app).first);
        assertEquals("David of Wales", s.saintOfDay(new GregorianCalendar(2023, Calendar.MARCH, 1), app).first);
        assertEquals("Sylvester I", s.saintOfDay(new GregorianCalendar(2023, Calendar.DECEMBER, 31), app).first);
    }
}

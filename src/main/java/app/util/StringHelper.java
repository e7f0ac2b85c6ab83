package app.util;

import a.i.a.e;

import java.time.LocalDate;

import org.xmlpull.v1.XmlPullParser;

/**
 * String helper class definitions.
 */
public class StringHelper {
    public static String concat3(String s, e e, String txt) {
        return s + e + txt;
    }

    public static String concat(String s, String txt) {
        return s + txt;
    }

    public static String addDaysAsString(LocalDate date, long days, int beginIndex) {
        // toString gives yyyy-MM-dd, so beginIndex = 5 keeps month and day, such as "03-06". A
        // beginIndex beyond the text length throws StringIndexOutOfBoundsException.
        return date.plusDays(days).toString().substring(beginIndex);
    }

    /**
     * The caller's builder is changed too, not only the returned string.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String txt) {
        sb.append(parser.getPositionDescription());
        sb.append(txt);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String n) {
        return new StringBuilder().append(n);
    }
}

/*
 * Part of the stand-in for the app's backend (the real server can't be had): see Backend.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Small helpers of the social and discovery routes. */
final class Util {
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src=[\"']([^\"']+)[\"']",
            Pattern.CASE_INSENSITIVE);

    private Util() {
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The image urls of an HTML text, in order. */
    static List<String> htmlImages(String html) {
        List<String> out = new ArrayList<>();
        if (html != null) {
            Matcher m = IMG_SRC.matcher(html);
            while (m.find()) {
                out.add(m.group(1));
            }
        }
        return out;
    }

    /** Distance between two users as the app shows it ("850m", "3.2km"), "" when one has no position. */
    static String distance(Account viewer, Account other) {
        if (viewer == null || other == null || other.display_distance == 0
                || (viewer.lat == 0 && viewer.lng == 0) || (other.lat == 0 && other.lng == 0)) {
            return "";
        }
        return distance(viewer.lat, viewer.lng, other.lat, other.lng);
    }

    static String distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double meters = 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }

    /** Whether region id child lies in region id parent (ids are 6-digit area codes). */
    static boolean regionWithin(int child, int parent) {
        if (parent <= 0) {
            return true;
        }
        if (child <= 0) {
            return false;
        }
        if (parent % 10000 == 0) {
            return child / 10000 == parent / 10000;
        }
        if (parent % 100 == 0) {
            return child / 100 == parent / 100;
        }
        return child == parent;
    }

    /** Age in years from a "yyyy-MM-dd" birthday, or -1. */
    static int age(String birthday) {
        if (birthday == null || birthday.length() < 4) {
            return -1;
        }
        try {
            int year = Integer.parseInt(birthday.substring(0, 4));
            return Calendar.getInstance().get(Calendar.YEAR) - year;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static boolean contains(String text, String part) {
        return part == null || (text != null && text.contains(part));
    }

    static int toInt(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        try {
            return o == null ? 0 : (int) Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

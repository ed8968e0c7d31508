package unnamed;

import static java.lang.Math.acos;
import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

/**
 * Sunrise and sunset times for a location and point in time.
 */

public final class SunCalculator {
    public static SunCalculator instance;
    public long sunset;
    public long sunrise;
    public boolean polar;

    /**
     * Latitude and longitude are in degrees, and millis is epoch time in ms. Results are epoch ms,
     * or -1 when the sun never crosses the horizon angle that day.
     */
    public final void computeSunTimes(double latitude, double longitude, long millis) {

        // days since the J2000 epoch (2000-01-01 12:00 UTC)
        final float julianDate = (float)(millis - 946728000000L) / 86400000F;

        // solar mean anomaly
        final float anomaly = 0.01720197F * julianDate + 6.24006F;

        // equation of center
        // deviation of sun path from average sun path caused by elliptic orbit
        final double trueAnomaly = anomaly + 0.03341960161924362 * sin(anomaly) + 0.00034906598739326 * sin(2.0F * anomaly) + 5.236000106378924e-06 * sin(3.0F * anomaly);

        // ecliptic longitude (angle from equatorial plane on earth's orbit around sun)
        final double eclipticLongitude = trueAnomaly + 1.796593063 + 3.141592653589793;

        // solar noon
        final double longitudeFraction = -longitude / 360.0;
        // Rounding picks the whole solar cycle nearest to millis.
        final double julianCycle = Math.round(julianDate - 0.0009F - longitudeFraction) + 0.0009F + longitudeFraction;
        final double solarNoon = julianCycle + 0.0053 * sin(anomaly) + (-0.0069) * sin(2.0 * eclipticLongitude);

        // sun declination angle
        final double sinDeclination = sin(eclipticLongitude) * sin(0.4092797040939331);
        final double sunDeclination = asin(sinDeclination);

        // hour angle
        final double cos = (sin(-0.10471975803375244) - sin(latitude * 0.017453292F) * sin(sunDeclination)) / (cos(latitude * 0.017453292F) * cos(sunDeclination));
        // The sun stays below the horizon angle all day; polar is true.
        if (cos >= 1.0) {
            polar = true;
            sunrise = -1L;
            sunset = -1L;
            return;
        }
        // The sun stays above the horizon angle all day; polar is false.
        if (cos <= -1.0) {
            polar = false;
            sunrise = -1L;
            sunset = -1L;
            return;
        }
        // Hour angle as a fraction of a day. For example, acos = π/2 gives 0.25, placing sunrise 6
        // hours before solar noon.
        double hourAngle = (float)(acos(cos) / 6.283185307179586);

        // compute sunrise & sunset from solarNoon and hourAngle
        sunset = Math.round((solarNoon + hourAngle) * 86400000.0) + 946728000000L;
        sunrise = Math.round((solarNoon - hourAngle) * 86400000.0) + 946728000000L;
        // Polar also ends true whenever millis is not strictly between sunrise and sunset.
        if (sunrise < millis && sunset > millis) {
            polar = false;
            return;
        }
        polar = true;

    }

}

/*
 * Shared instance that computes sunrise and sunset in epoch milliseconds for a moment and
 * position, and marks whether that moment is day or night. Each calculate call overwrites all
 * three fields, so readers see only the last result.
 */
package com.walletconnect;

public class SunTimesCalculator {

    public static SunTimesCalculator instance;
    public long sunsetMillis;
    public long sunriseMillis;
    // 0 = day, 1 = night
    public int status;

    /**
     * Creates the shared instance on first call and returns it afterwards.
     */
    public static SunTimesCalculator getInstance() {
        if (instance == null) {
            instance = new SunTimesCalculator();
        }
        return instance;
    }

    public void calculate(long currentMillis, double latitude, double longitude) {
        // Elapsed days as a float: milliseconds past the fixed epoch constant divided by 86400000
        // per day.
        float daysSince2000Jan0 = (currentMillis - 946728000000L) / 86400000f;
        float meanAnomalyOfSun = 0.01720197f * daysSince2000Jan0 + 6.24006f;

        double e1 = 0.03341960161924362 * Math.sin(meanAnomalyOfSun);
        double e2 = 0.00034906598739326 * Math.sin(2 * meanAnomalyOfSun);
        double e3 = 5.236000106378924e-06 * Math.sin(3 * meanAnomalyOfSun);
        double trueAnomalyOfSun = meanAnomalyOfSun + e1 + e2 + e3 + 1.796593063d + Math.PI;

        double ix = -longitude / 360d;
        double jx = (daysSince2000Jan0 - 0.0009f - ix);
        // Math.round snaps the day count to a whole day before the small sine corrections are
        // added.
        double solarTransit = Math.round(jx) + 0.0009f + ix + 0.0053 * Math.sin(meanAnomalyOfSun) - 0.0069 * Math.sin(2 * trueAnomalyOfSun);

        double delta = Math.asin(Math.sin(trueAnomalyOfSun) * Math.sin(0.4092797040939331));
        double magicAngle = -0.10471975803375244;
        double omegaX = (Math.sin(magicAngle) - Math.sin(latitude * 0.01745329238474369) * Math.sin(delta));
        double omegaY = (Math.cos(latitude * 0.01745329238474369) * Math.cos(delta));
        double omega0 = omegaX / omegaY;

        // omega0 outside -1..1 has no arccosine: at or above 1 the code records night, at or below
        // -1 day, and both times become -1.
        if (omega0 >= 1) {
            status = 1;
            // the sun does not rise
            sunriseMillis = -1;
            sunsetMillis = -1;
            return;
        }
        if (omega0 <= -1) {
            status = 0;
            // the sun does not set
            sunriseMillis = -1;
            sunsetMillis = -1;
            return;
        }
        // Turns the arccosine into a fraction of a day. Example: omega0 0 gives acos 0 = π/2,
        // divided by 2π = 0.25, so sunset and sunrise lie 0.25 × 86400000 = 21600000 ms after and
        // before the transit.
        omega0 = (float) (Math.acos(omega0) / (2 * Math.PI));
        sunsetMillis = 946728000000L + Math.round((solarTransit + omega0) * 86400000);
        sunriseMillis = 946728000000L + Math.round((solarTransit - omega0) * 86400000);
        // Day only strictly between sunrise and sunset; a moment equal to either counts as night.
        if (sunriseMillis < currentMillis && sunsetMillis > currentMillis) {
            status = 0;
        } else {
            status = 1;
        }
    }
}

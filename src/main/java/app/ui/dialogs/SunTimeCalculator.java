/*
 * Computes approximate sunrise and sunset times for a timestamp and a location, and records
 * whether that timestamp is day or night. The results are stored in setTime, riseTime and state
 * rather than returned, so callers read those fields after calling computeSunTimes. Times are
 * epoch milliseconds, and -1 means the day has no rise or set.
 */
package app.ui.dialogs;

public final class SunTimeCalculator {
    public static SunTimeCalculator instance;
    public long setTime;
    public long riseTime;
    /**
     * 0 = day, 1 = night
     */
    public int state;

    // Estimates sunrise and sunset from the solar transit and hour angle at the given location,
    // then marks whether the given time lies between them.
    public final void computeSunTimes(long time, double latitude, double longitude) {
        // Kept as a float, so for values between 8192 and 16384 days the step between
        // representable values is about 0.001 day, roughly 84 seconds.
        float daysSince2000 = (time - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double anomaly = meanAnomaly;
        double firstCenter = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double secondCenter = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + firstCenter;
        double solarLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + secondCenter + 1.796593063 + 3.141592653589793;
        // Converts longitude into a fraction of a day. The minus sign makes eastern (positive)
        // longitudes move the transit earlier.
        double longitudeOffset = -longitude / 360.0;
        // Math.round snaps to the nearest whole day count, so the transit found is the one closest
        // to the given time.
        double cycle = Math.round(daysSince2000 - 0.0009F - longitudeOffset) + 0.0009F + longitudeOffset;
        double approximateTransit = Math.sin(anomaly) * 0.0053 + cycle;
        double solarTransit = Math.sin(2.0 * solarLongitude) * -0.0069 + approximateTransit;
        double sin = Math.sin(solarLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sin);
        // Converts degrees to radians; the factor is π/180.
        double latitudeRadians = 0.01745329238474369 * latitude;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLatitude = Math.sin(latitudeRadians);
        double numerator = sinAltitude - Math.sin(declination) * sinLatitude;
        double cos = Math.cos(latitudeRadians);
        double cosHourAngle = numerator / (Math.cos(declination) * cos);
        // At 1 or above, no real hour angle solves the equation, so this branch sets night and
        // falls through to the -1 times.
        if (cosHourAngle >= 1.0) {
            state = 1;
        } else {
            // At -1 or below, the opposite bound is hit; this case is set to day, with both times
            // -1.
            if (!(cosHourAngle <= -1.0)) {
                // Dividing by 2π turns the hour angle from radians into a fraction of a day,
                // matching the day-based transit.
                double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
                setTime = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
                // riseTime is assigned inside the condition. The state is day only when the time
                // lies strictly between rise and set; equal values count as night.
                if ((riseTime = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L) < time && setTime > time) {
                    state = 0;
                } else {
                    state = 1;
                }
                return;
            }
            state = 0;
        }
        setTime = -1L;
        riseTime = -1L;
    }
}

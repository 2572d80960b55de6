/*
 * Pins the output of the distance, price, countdown and coordinate-distance formatters for sample
 * values.
 */
package com.alvilia.library.utils;

import static org.junit.Assert.assertEquals;

import com.alvilia.library.utils.math.DistanceFormatUtils;

import org.junit.Test;

public class FormatUtilsTest {

    @Test
    public void distanceInMetresBelowOneKilometre() {
        // Below 1000 metres the metres are cut, not rounded, so 523.7 shows 523m; from 1000 up it
        // shows kilometres without trailing zeros.
        assertEquals("523m", DistanceFormatUtils.formatDistance(523.7));
        assertEquals("1.5km", DistanceFormatUtils.formatDistance(1500));
        assertEquals("2km", DistanceFormatUtils.formatDistance(2000));
        // With one decimal requested, 523.76 is also cut, to 523.7, and 1000 keeps its zero as
        // 1.0km.
        assertEquals("523.7m", DistanceFormatUtils.formatDistance(523.76, 1));
        assertEquals("1.0km", DistanceFormatUtils.formatDistance(1000, 1));
    }

    @Test
    public void pricesCutToTwoDecimalsWithoutTrailingZeros() {
        assertEquals("12.5", BigDecimalUtils.showNoZeroTwoFloorStr(12.50));
        assertEquals("12", BigDecimalUtils.showNoZeroTwoFloorStr(12.0));
        // Floor, not round: 12.349 gives 12.34, and null gives 0.
        assertEquals("12.34", BigDecimalUtils.showNoZeroTwoFloorStr(12.349));
        assertEquals("0", BigDecimalUtils.showNoZeroTwoFloorStr(null));
        // With delta 0 the sum must be exactly 0.3, unlike the double sum 0.1 + 0.2.
        assertEquals(0.3, BigDecimalUtils.add(0.1, 0.2), 0);
        assertEquals("4", BigDecimalUtils.showNoZeroOneFloorStr(4));
        assertEquals("4.0", BigDecimalUtils.showOneFloorStr(4));
    }

    @Test
    public void countdownShowsDaysOnlyWhenThereAreAny() {
        long day = 24 * 3600_000L;
        // The day part appears only when there is a whole day, and hours, minutes and seconds stay
        // two digits.
        assertEquals("1天 01:01:01", DateUtils.getDayHourMinuteSecond(day + 3661_000L));
        assertEquals("00:00:05", DateUtils.getDayHourMinuteSecond(5_000L));
        assertEquals("01:05", DateUtils.formatTime(65_000L));
        assertEquals("10:10", DateUtils.formatTime(610_000L));
    }

    @Test
    public void distanceBetweenCoordinatesInKilometres() {
        // One degree of latitude along the same meridian is about 111.3 km, checked within 0.1.
        assertEquals(111.3, DistanceUtils.calculateDistance(25.0, 105.0, 26.0, 105.0), 0.1);
    }
}

/*
 * Checks the DateUtils conversions between java.time and java.util.Date, and its truncation
 * helpers. The conversions go through GMT, so a whole day maps to midnight UTC whatever the
 * machine's zone is. Sub-millisecond digits are lost on the way through Date. Truncating to a unit
 * finer than the type holds is rejected.
 */
package com.garlania.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.junit.jupiter.api.Test;

class DateUtilsTest {

    @Test
    void convertsThroughGmtAndTruncates() {
        LocalDate day = LocalDate.of(2024, 3, 15);
        Date date = DateUtils.LocalDateToDate(day);
        // The date becomes midnight UTC, not midnight in the default zone, so the result does not
        // depend on where the code runs.
        assertEquals(Instant.parse("2024-03-15T00:00:00Z"), date.toInstant());
        assertEquals(day, DateUtils.DateToLocalDate(date));

        LocalDateTime time = LocalDateTime.of(2024, 3, 15, 10, 30, 5, 123_456_789);
        // Date keeps milliseconds only, so 123,456,789 ns come back as 123,000,000 ns.
        assertEquals(time.withNano(123_000_000), DateUtils.DateToLocalDateTime(DateUtils.LocalDateTimeToDate(time)));
        assertEquals(LocalTime.of(10, 30), DateUtils.DateToLocalTime(DateUtils.LocalTimeToDate(LocalTime.of(10, 30))));
        // The zone's offset at that moment is +01:00, and all nine nanosecond digits survive,
        // because no Date is involved.
        assertEquals(OffsetDateTime.parse("2024-03-15T10:30:05.123456789+01:00"),
                DateUtils.LocalDateTimeToOffsetDateTime(time, ZoneId.of("Europe/Berlin")));

        // Truncating to years clears month, day and time, which works beyond the units that
        // LocalDateTime.truncatedTo accepts.
        assertEquals(LocalDateTime.of(2024, 1, 1, 0, 0), DateUtils.truncate(time, ChronoUnit.YEARS));
        assertEquals(LocalDateTime.of(2024, 3, 15, 10, 0), DateUtils.truncate(time, ChronoUnit.HOURS));
        assertEquals(LocalDate.of(2024, 3, 1), DateUtils.truncate(day, ChronoUnit.MONTHS));
        assertEquals(LocalTime.of(10, 30, 5, 123_000_000), DateUtils.truncate(time.toLocalTime(), ChronoUnit.MILLIS));
        // A date has no hours, so truncating it to HOURS throws IllegalArgumentException rather
        // than returning the day unchanged.
        assertThrows(IllegalArgumentException.class, () -> DateUtils.truncate(day, ChronoUnit.HOURS));
    }
}

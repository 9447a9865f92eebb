/*
 * Checks that DateUtils turns a LocalDateTime into a Date at the same UTC instant and back without
 * losing milliseconds, that FILE_TIMESTAMP writes date, time and milliseconds as three
 * dash-separated digit groups, and that null stays null.
 */
package com.garlania.service.domain.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.Instant;
import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

class DateUtilsTest {

    @Test
    void readsLocalDateTimesAsUtc() {
        LocalDateTime time = LocalDateTime.of(2024, 3, 15, 10, 30, 5, 123_000_000);
        assertEquals(Instant.parse("2024-03-15T10:30:05.123Z"), DateUtils.toDate(time).toInstant());
        assertEquals(time, DateUtils.toLocalDateTime(DateUtils.toDate(time)));
        assertEquals("20240315-103005-123", DateUtils.FILE_TIMESTAMP.format(time));
        assertNull(DateUtils.toDate(null));
        assertNull(DateUtils.toLocalDateTime((java.util.Date) null));
    }
}

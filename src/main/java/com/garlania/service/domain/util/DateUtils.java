/*
 * Converts between LocalDateTime, ZonedDateTime and Date, treating every LocalDateTime as a UTC
 * wall-clock time so each conversion keeps the same instant.
 */
package com.garlania.service.domain.util;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class DateUtils {

    /**
     * Digits only: year, month, day, then a dash, hour, minute, second, then a dash and
     * three-digit milliseconds.
     */
    public static final DateTimeFormatter FILE_TIMESTAMP = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-SSS");

    public final static ZoneId UTC_ZONE = ZoneId.of("UTC");

    public static LocalDateTime now() {
        return LocalDateTime.ofInstant(Instant.now(), UTC_ZONE);
    }

    public static Date nowDate() {
        return toDate(now());
    }

    public static ZonedDateTime toZonedDateTime(LocalDateTime ldt) {
        return ldt.atZone(UTC_ZONE);
    }

    public static LocalDateTime toLocalDateTime(ZonedDateTime zdt) {
        // Shifts the instant to UTC first, so 14:00 at +02:00 comes back as 12:00.
        return zdt.withZoneSameInstant(UTC_ZONE).toLocalDateTime();
    }

    public static Date toDate(LocalDateTime ldt) {
        // Null in gives null out here and in the Date-to-LocalDateTime conversion below.
        if (ldt == null) {
            return null;
        }

        return Date.from(ldt.atZone(UTC_ZONE).toInstant());
    }

    public static LocalDateTime toLocalDateTime(Date d) {
        if (d == null) {
            return null;
        }

        return LocalDateTime.ofInstant(d.toInstant(), UTC_ZONE);
    }
}

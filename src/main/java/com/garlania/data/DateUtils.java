/*
 * Static helpers that convert between java.util.Date and java.time values and truncate date-time
 * values to a unit. The Date conversions all read and write wall-clock fields in GMT, so a round
 * trip keeps the same fields whatever the machine's zone. The OffsetDateTime overloads use the
 * system default zone or a zone passed in.
 */
package com.garlania.data;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Date;

public class DateUtils {

	public static Date LocalDateToDate (LocalDate localDate) {
		Instant instant = localDate.atStartOfDay().atZone(ZoneId.of("GMT")).toInstant();
		return Date.from(instant);
	}
	
	public static LocalDate DateToLocalDate (Date date) {
		Instant instant = Instant.ofEpochMilli(date.getTime());
		return LocalDateTime.ofInstant(instant, ZoneId.of("GMT")).toLocalDate();    
	}
	
	public static Date LocalDateTimeToDate (LocalDateTime localDate) {
		Instant instant = localDate.atZone(ZoneId.of("GMT")).toInstant();
		return Date.from(instant);
	}
	
	public static LocalDateTime DateToLocalDateTime (Date date) {
		Instant instant = Instant.ofEpochMilli(date.getTime());
		return LocalDateTime.ofInstant(instant, ZoneId.of("GMT"));    
	}

	public static LocalTime DateToLocalTime (Date date) {
		return DateToLocalDateTime(date).toLocalTime();    
	}

	public static Date LocalTimeToDate (LocalTime localTime) {
		// The time is placed on today's date in the system default zone, so the day part of the
		// resulting Date depends on the day of the call.
		return LocalDateTimeToDate(localTime.atDate(LocalDate.now()));
	}

	public static OffsetDateTime LocalDateTimeToOffsetDateTime (LocalDateTime dateTime) {
		
		ZoneId zone = ZoneId.systemDefault();
		// The offset is looked up for this particular local date-time, so daylight-saving rules
		// apply and one zone can give different offsets in summer and winter.
		ZoneOffset zoneOffSet = zone.getRules().getOffset(dateTime);
		OffsetDateTime offsetDateTime = dateTime.atOffset(zoneOffSet);
		
		return offsetDateTime;
	}

	public static OffsetDateTime LocalDateTimeToOffsetDateTime (LocalDateTime dateTime, ZoneId zone) {
		
		LocalDateTime localDateTime = dateTime;
		// The wall-clock fields stay unchanged and only the zone's offset at that moment is
		// attached, unlike the ZoneOffset overload, which shifts the time.
		ZoneOffset zoneOffSet = zone.getRules().getOffset(localDateTime);
		OffsetDateTime offsetDateTime = localDateTime.atOffset(zoneOffSet);
		
		return offsetDateTime;
	}

	public static OffsetDateTime LocalDateTimeToOffsetDateTime (LocalDateTime dateTime, ZoneOffset zoneOffset) {
		// Reads dateTime as system-default local time and shifts it to the given offset; for
		// example, 12:00 in a UTC+2 default zone with ZoneOffset.UTC gives 10:00Z.
		return dateTime.atZone(ZoneId.systemDefault()).withZoneSameInstant(zoneOffset).toOffsetDateTime();
	}
	
	public static LocalDateTime truncate(LocalDateTime dateTime, ChronoUnit unit) {
	    // Each case resets every field below the unit to its minimum, and units such as WEEKS or
	    // MILLIS throw IllegalArgumentException.
	    return switch (unit) {
	        case YEARS -> dateTime.withDayOfYear(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
	        case MONTHS -> dateTime.withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
	        case DAYS -> dateTime.withHour(0).withMinute(0).withSecond(0).withNano(0);
	        case HOURS -> dateTime.withMinute(0).withSecond(0).withNano(0);
	        case MINUTES -> dateTime.withSecond(0).withNano(0);
	        case SECONDS -> dateTime.withNano(0);
	        default -> throw new IllegalArgumentException("Unsupported ChronoUnit for LocalDateTime truncation: " + unit);
	    };
	}

	public static LocalDate truncate(LocalDate date, ChronoUnit unit) {
	    return switch (unit) {
	        case YEARS -> date.withDayOfYear(1);
	        case MONTHS -> date.withDayOfMonth(1);
	        case DAYS -> date; // Already at day precision
	        default -> throw new IllegalArgumentException("Unsupported ChronoUnit for LocalDate truncation: " + unit);
	    };
	}
	
	public static LocalTime truncate(LocalTime time, ChronoUnit unit) {
	    return switch (unit) {
	        case HOURS -> time.withMinute(0).withSecond(0).withNano(0);
	        case MINUTES -> time.withSecond(0).withNano(0);
	        case SECONDS -> time.withNano(0);
	        // Integer division drops the sub-millisecond digits; for example, 123_456_789 nanos
	        // become 123_000_000.
	        case MILLIS -> time.withNano((time.getNano() / 1_000_000) * 1_000_000);
	        case MICROS -> time.withNano((time.getNano() / 1_000) * 1_000);
	        case NANOS -> time;
	        default -> throw new IllegalArgumentException("Unsupported ChronoUnit for LocalTime truncation: " + unit);
	    };
	}

}

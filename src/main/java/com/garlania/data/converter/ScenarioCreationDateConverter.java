/*
 * Stores an offset date-time as its ISO-8601 text and reads creation dates back in UTC, accepting
 * either a full offset date-time or a bare ISO date. Parsing tries the full form first, then the
 * date-only form; if both fail, both causes are logged and null is returned rather than failing
 * the load.
 */
package com.garlania.data.converter;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;

import lombok.extern.slf4j.Slf4j;

@Slf4j
@Converter
public class ScenarioCreationDateConverter implements AttributeConverter<OffsetDateTime, String> {

    @Override
    public String convertToDatabaseColumn(OffsetDateTime offsetDateTime) {

        // toString keeps the original offset, so the stored text is not normalized; conversion to
        // UTC happens only on read.
        return offsetDateTime.toString();

    }

    @Override
    public OffsetDateTime convertToEntityAttribute(String offsetDateTimeString) {
        try {
            return this.parseFromString(offsetDateTimeString);
        } catch (DateTimeParseException parseFromStringException) {
            log.warn(String.format(
                            "Could not parse the date of creation of the scenario from value {%s}, info: {%s}. Try to parse as type date",
                            offsetDateTimeString, parseFromStringException.getMessage()
                    )
            );

            try {
                // Falls back to a date-only value, used when the stored text has no time or offset
                // part.
                return this.parseFromDateTime(offsetDateTimeString);
            } catch (DateTimeParseException parseFromDateException) {
                log.warn(String.format(
                                "Could not parse the date of creation of the scenario from type date from value {%s}, info: {%s}",
                                offsetDateTimeString, parseFromDateException.getMessage()
                        )
                );

                log.error(String.format(
                                "Could not determine the date of creation of the scenario from value {%s}, set as null",
                                offsetDateTimeString
                        )
                );

                return null;
            }
        }
    }

    private OffsetDateTime parseFromString(String s) throws DateTimeParseException {

        // The instant is kept and only the offset changes: a value stored with offset +02:00 comes
        // back at Z with its clock time two hours earlier.
        return OffsetDateTime.parse(s).withOffsetSameInstant(ZoneOffset.UTC);

    }

    private OffsetDateTime parseFromDateTime(String s) throws DateTimeParseException {

        LocalDate localDate = LocalDate.parse(s);

        // Date-only text has no time of day, so noon UTC is fixed as the time.
        return OffsetDateTime.of(localDate, LocalTime.NOON, ZoneOffset.UTC);

    }

}

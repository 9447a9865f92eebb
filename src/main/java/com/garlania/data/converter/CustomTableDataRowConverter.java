/*
 * Stores a list of CustomTableDataRow as jsonb using Gson, and is applied automatically to that
 * list type. Before writing, each row is copied with LocalDate values turned into ISO date text
 * and LocalDateTime values into ISO date-time text. Reading parses the JSON back with no reverse
 * date conversion.
 */
package com.garlania.data.converter;

import com.garlania.data.statistics.CustomTableDataRow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import org.postgresql.util.PGobject;

@Converter(autoApply = true)
public class CustomTableDataRowConverter implements AttributeConverter<List<CustomTableDataRow>, PGobject> {

    /**
     * ISO_DATE_TIME is used for LocalDateTime values. LocalDate values use ISO_DATE instead.
     */
    private final static DateTimeFormatter dateFormatter = DateTimeFormatter.ISO_DATE_TIME;

    private final Gson gson = new Gson();


    @Override
    public PGobject convertToDatabaseColumn(List<CustomTableDataRow> customTableDataRows) {
        //wrap LocalDate and LocalDateTime to String
        var withWrappedDates = customTableDataRows.stream()
                .map(row -> new CustomTableDataRow(row.getData().stream()
                        .map(this::wrapDates).collect(Collectors.toList())))
                .collect(Collectors.toList());

        // New rows and new data lists are built above, so the caller's rows are left unmodified.
        var json = gson.toJson(withWrappedDates);
        var pGobject = new PGobject();
        try {
            pGobject.setValue(json);
            pGobject.setType("jsonb");
            return pGobject;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only LocalDate and LocalDateTime are rewritten. Every other value, null included, passes
     * through for Gson to serialize as usual.
     */
    private Object wrapDates(Object object) {
        if (object instanceof LocalDate) {
            return ((LocalDate) object).format(DateTimeFormatter.ISO_DATE);
        } else if (object instanceof LocalDateTime) {
            return ((LocalDateTime) object).format(dateFormatter);
        }
        return object;
    }

    @Override
    public List<CustomTableDataRow> convertToEntityAttribute(PGobject pGobject) {
        Type type = new TypeToken<List<CustomTableDataRow>>() {
        }.getType();
        // Any date text stored on write is handed back exactly as Gson maps it, with no reverse
        // date parsing.
        return gson.fromJson(pGobject.getValue(), type);
    }

}

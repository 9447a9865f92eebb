/*
 * Stores a single CustomTableDataRow as a jsonb PGobject through a Gson instance with its own
 * LocalDateTime adapters. It has no autoApply, so it applies only where an attribute names it. On
 * write, each data value passes through date wrapping and then number normalization. On read, Gson
 * builds the row, then the raw data array is walked again so values come back as Boolean, String,
 * Long, Double, ArrayList or LinkedHashMap.
 */
package com.garlania.data.converter;

import com.garlania.data.statistics.CustomTableDataRow;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.postgresql.util.PGobject;

@Converter
public class CustomTableDataRowConverterForCustomTableDataRowEntity
    implements AttributeConverter<CustomTableDataRow, PGobject> {

    private final static DateTimeFormatter dateFormatter = DateTimeFormatter.ISO_DATE_TIME;

    /**
     * The serializer writes a LocalDateTime as ISO_DATE_TIME text. The deserializer parses the
     * text as a ZonedDateTime and keeps only its local date and time.
     */
    private final Gson gson =
        new GsonBuilder()
            .registerTypeAdapter(
                LocalDateTime.class, (JsonDeserializer<LocalDateTime>) (json, type, jsonDeserializationContext) -> {
                    return ZonedDateTime.parse(json.getAsJsonPrimitive().getAsString()).toLocalDateTime();
                }
            )
            .registerTypeAdapter(
                LocalDateTime.class, (JsonSerializer<LocalDateTime>) (localDate, type, jsonSerializationContext) -> {
                    return new JsonPrimitive(dateFormatter.format(localDate));
                }
            )
            .create();

    @Override
    public PGobject convertToDatabaseColumn(CustomTableDataRow customTableDataRow) {
        // A null row or a row with a null data list is replaced by a new empty CustomTableDataRow,
        // so a row object is serialized instead of null.
        if (null == customTableDataRow || null == customTableDataRow.getData()) {
            customTableDataRow = new CustomTableDataRow();
        } else {
            final var row = customTableDataRow;
            // The row is rebuilt, not mutated. Dates become ISO text, and of the numbers only Double
            // and Float values are changed.
            customTableDataRow = new CustomTableDataRow(
                row.getData().stream()
                    .map(this::wrapDates).map(this::normalizeJsonNumber).toList()
            );
        }
        var json = gson.toJson(customTableDataRow);
        var pGobject = new PGobject();
        try {
            pGobject.setValue(json);
            pGobject.setType("jsonb");
            return pGobject;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private Object wrapDates(Object object) {
        if (object instanceof LocalDate) {
            return ((LocalDate) object).format(DateTimeFormatter.ISO_DATE);
        } else if (object instanceof LocalDateTime) {
            return ((LocalDateTime) object).format(dateFormatter);
        }
        return object;
    }

    @Override
    public CustomTableDataRow convertToEntityAttribute(PGobject pGobject) {
        // The first parse fills the row's declared fields. Its data values are then replaced from
        // a second parse of the same text.
        var row = gson.fromJson(pGobject.getValue(), CustomTableDataRow.class);
        // A JSON null or a row without data is returned as parsed, skipping the second pass.
        if (null == row || null == row.getData()) {
            return row;
        }

        var jsonRow = gson.fromJson(pGobject.getValue(), JsonObject.class);
        var dataElement = null == jsonRow ? null : jsonRow.get("data");
        // The data values are replaced only when data is a JSON array; otherwise Gson's values
        // stay.
        if (dataElement instanceof JsonArray jsonArray) {
            List<Object> normalizedData = new ArrayList<>(jsonArray.size());
            for (var element : jsonArray) {
                normalizedData.add(convertElement(element));
            }
            row.setData(normalizedData);
        }
        return row;
    }

    /**
     * Recursively maps a JSON element to plain Java values. JSON null becomes null, arrays become
     * ArrayList, objects become LinkedHashMap in key order, and booleans and strings keep their
     * value.
     */
    private Object convertElement(JsonElement element) {
        if (null == element || element instanceof JsonNull) {
            return null;
        }

        if (element.isJsonArray()) {
            var array = element.getAsJsonArray();
            var result = new ArrayList<>(array.size());
            for (var item : array) {
                result.add(convertElement(item));
            }
            return result;
        }

        if (element.isJsonObject()) {
            var object = element.getAsJsonObject();
            var result = new LinkedHashMap<String, Object>();
            for (var entry : object.entrySet()) {
                result.put(entry.getKey(), convertElement(entry.getValue()));
            }
            return result;
        }

        var primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }

        // Number text with a decimal point or exponent becomes Double, so 5.0 and 1e3 give Double.
        // Integer text such as 42 becomes Long. An integer too large for long, such as
        // 9223372036854775808, falls back to Double.
        String numberAsString = primitive.getAsString();
        if (numberAsString.contains(".") || numberAsString.contains("e") || numberAsString.contains("E")) {
            return primitive.getAsDouble();
        }
        try {
            return Long.parseLong(numberAsString);
        } catch (NumberFormatException ignored) {
            return primitive.getAsDouble();
        }
    }

    /**
     * Runs after wrapDates on write. Only Double and Float values are changed; Integer, Long,
     * BigDecimal and all others keep their form.
     */
    private Object normalizeJsonNumber(Object value) {
        if (value instanceof Double d) {
            return normalizeWholeDouble(d);
        }
        if (value instanceof Float f) {
            return normalizeWholeFloat(f);
        }
        return value;
    }

    /**
     * Infinite, NaN and fractional values stay as they are. A whole value becomes a BigDecimal of
     * scale 1, so a Double 1.0E10 is written as 10000000000.0 rather than in exponent form.
     */
    private Object normalizeWholeDouble(double value) {
        if (!Double.isFinite(value)) {
            return value;
        }
        if (hasFractionalPart(value)) {
            return value;
        }
        return BigDecimal.valueOf((long) value).setScale(1, RoundingMode.UNNECESSARY);
    }

    /**
     * Same rule for Float, with the float widened to double for the check. For example, 2.0f
     * becomes BigDecimal 2.0.
     */
    private Object normalizeWholeFloat(float value) {
        if (!Float.isFinite(value)) {
            return value;
        }
        if (hasFractionalPart(value)) {
            return value;
        }
        return BigDecimal.valueOf((long) value).setScale(1, RoundingMode.UNNECESSARY);
    }

    /**
     * Non-finite values and values beyond the long range, as compared in double, count as
     * fractional. This keeps them away from the (long) casts above; for example, 1e20 stays a
     * Double.
     */
    private boolean hasFractionalPart(double value) {
        return !Double.isFinite(value)
            || value < Long.MIN_VALUE
            || value > Long.MAX_VALUE
            || value % 1.0 != 0;
    }
}

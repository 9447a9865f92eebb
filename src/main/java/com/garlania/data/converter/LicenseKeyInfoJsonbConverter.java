/*
 * Converts LicenseKeyInfo to and from jsonb with Gson; being autoApply, JPA uses it for every
 * entity attribute of that type without an explicit Convert annotation. convertFromStringValue
 * parses the same JSON from a plain string for direct callers.
 */
package com.garlania.data.converter;

import com.garlania.data.auth.LicenseKeyInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.SQLException;

import org.postgresql.util.PGobject;

@Converter(autoApply = true)
public class LicenseKeyInfoJsonbConverter implements AttributeConverter<LicenseKeyInfo, PGobject> {

    private final Gson gson;

    public LicenseKeyInfoJsonbConverter() {
        this.gson = new Gson();
    }

    @Override
    public PGobject convertToDatabaseColumn(LicenseKeyInfo licenseKeyInfo) {

        // Gson writes a null attribute as the JSON text null rather than leaving the value null.
        String json = this.gson.toJson(licenseKeyInfo);
        PGobject pGobject = new PGobject();

        try {
            pGobject.setValue(json);
            pGobject.setType("jsonb");
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return pGobject;
    }

    @Override
    public LicenseKeyInfo convertToEntityAttribute(PGobject pGobject) {
        return this.gson.fromJson(pGobject.getValue(), LicenseKeyInfo.class);
    }

    /**
     * Malformed text surfaces as JsonSyntaxException to the caller.
     */
    public LicenseKeyInfo convertFromStringValue(String value) throws JsonSyntaxException {
        return this.gson.fromJson(value, LicenseKeyInfo.class);
    }

}

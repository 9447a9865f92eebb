/*
 * Writes a DistributionValueGenerator to JSON as one string, the counterpart of the deserializer
 * that reads it back with parse.
 */
package com.garlania.data.json;

import com.garlania.data.distribution.DistributionValueGenerator;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public class DistributionValueGeneratorSerializer extends StdSerializer<DistributionValueGenerator> {
    public DistributionValueGeneratorSerializer() {
        super(DistributionValueGenerator.class);
    }

    @Override
    public void serialize(final DistributionValueGenerator value, final JsonGenerator generator,
            final SerializerProvider provider) throws IOException {
        // The text comes from toString, so a round trip works only while parse accepts whatever
        // toString produces.
        generator.writeString(value.toString());
    }
}

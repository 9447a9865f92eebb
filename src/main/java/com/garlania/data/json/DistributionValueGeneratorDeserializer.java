/*
 * Reads a JSON string and rebuilds a DistributionValueGenerator from it with the type's own parse
 * method, so the generator is stored in JSON as text.
 */
package com.garlania.data.json;

import com.garlania.data.distribution.DistributionValueGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public class DistributionValueGeneratorDeserializer extends StdDeserializer<DistributionValueGenerator> {
    public DistributionValueGeneratorDeserializer() {
        super(DistributionValueGenerator.class);
    }

    @Override
    public DistributionValueGenerator deserialize(final JsonParser parser, final DeserializationContext context)
            throws IOException, JsonProcessingException {
        // The token is read as a String through the context first, then handed to parse, so
        // malformed text fails according to what parse does.
        return DistributionValueGenerator.parse(context.readValue(parser, String.class));
    }
}

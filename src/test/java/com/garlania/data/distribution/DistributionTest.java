/*
 * Parses each distribution text, prints it back and sends it through a Jackson mapper with a
 * custom serializer and deserializer, then samples each generator with seeded Random instances.
 * The samples are compared with the generator's own expected value, median and 95% figure. The
 * last test averages 20000 draws from each static sampler in Distributions through the mean helper
 * and checks the result against the textbook mean.
 */
package com.garlania.data.distribution;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.garlania.data.json.DistributionValueGeneratorDeserializer;
import com.garlania.data.json.DistributionValueGeneratorSerializer;
import com.garlania.data.util.Distributions;

import java.util.List;
import java.util.Random;
import java.util.function.DoubleSupplier;

import org.junit.jupiter.api.Test;

class DistributionTest {

  /** One text per DistributionType, parameters in the type's label order. */
  private static final List<String> TEXTS = List.of("5.0", "Uniform(1.0,3.0)", "Triangular(0.0,10.0,4.0)",
      "Exponential(0.5,1.0)", "Normal(2.0,10.0)", "Lognormal(0.0,0.5,2.0)", "Gamma(2.5,2.0,1.0)");

  @Test
  void parsesPrintsAndRoundTripsThroughJson() throws Exception {
    // The assertions below show the generator is written as a bare JSON string of its text, so
    // "Uniform(1.0,3.0)" becomes that text in quotes and reads back to an equal generator.
    ObjectMapper om = new ObjectMapper().registerModule(new SimpleModule()
        .addSerializer(DistributionValueGenerator.class, new DistributionValueGeneratorSerializer())
        .addDeserializer(DistributionValueGenerator.class, new DistributionValueGeneratorDeserializer()));
    for (String text : TEXTS) {
      DistributionValueGenerator g = DistributionValueGenerator.parse(text);
      assertEquals(text, g.toString());
      // A bare number has exactly one parameter. Each named distribution has one parameter per
      // name, so Triangular carries three.
      assertEquals(g.getParams().length, text.startsWith("5") ? 1 : g.getParameterNames().size(), text);
      String json = om.writeValueAsString(g);
      assertEquals('"' + text + '"', json);
      assertEquals(g, om.readValue(json, DistributionValueGenerator.class));
    }
    // Spaces around the name, the parentheses and the commas are skipped, and integer forms such
    // as 10 parse to 10.0.
    assertArrayEquals(new double[] {0, 10, 4}, DistributionValueGenerator.parse(" Triangular( 0 , 10 , 4 ) ").getParams());
    assertEquals("Triangular", DistributionValueGenerator.parse("Triangular(0,10,4)").getName());
    // build takes the label key rather than the printed name and returns the matching subclass.
    assertInstanceOf(NormalDistributionValueGenerator.class,
        DistributionValueGenerator.build("i18n-distribution-normal", new double[] {1, 2}));
  }

  @Test
  void parseRejectsMalformedText() {
    // Text that is neither a number nor a name with parentheses gives null, so callers must check
    // for it. An unknown or lower-cased name, too few values or an empty list throws instead.
    assertNull(DistributionValueGenerator.parse("abc"));
    assertThrows(IllegalArgumentException.class, () -> DistributionValueGenerator.parse("Weibull(1,2)"));
    assertThrows(IllegalArgumentException.class, () -> DistributionValueGenerator.parse("uniform(1,2)"));
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> DistributionValueGenerator.parse("Triangular(1,2)"));
    assertThrows(NumberFormatException.class, () -> DistributionValueGenerator.parse("Uniform()"));
  }

  /**
   * Draws from each generator with a seeded Random: the sample mean meets getExpectedValue, about
   * half of the draws lie at or below getMinExpectedValue (the median) and about 95% at or below
   * getMaxExpectedValue. multiplyBy scales every expected value.
   */
  @Test
  void samplesMatchExpectedValuesAndScale() {
    for (String text : TEXTS) {
      DistributionValueGenerator g = DistributionValueGenerator.parse(text);
      // Two separately parsed generators give the same first draw from equal seeds, so getValue
      // depends only on the Random passed in.
      assertEquals(g.getValue(new Random(7)), DistributionValueGenerator.parse(text).getValue(new Random(7)), text);
      Random random = new Random(42);
      // With 40000 draws the standard error of the median fraction is sqrt(0.5·0.5/40000) = 0.0025
      // and of the 95% fraction about 0.0011, so the 0.01 tolerances allow four or more standard
      // errors.
      int n = 40000, belowMedian = 0, belowMax = 0;
      double sum = 0;
      for (int i = 0; i < n; i++) {
        double x = g.getValue(random);
        sum += x;
        belowMedian += x <= g.getMinExpectedValue() ? 1 : 0;
        belowMax += x <= g.getMaxExpectedValue() ? 1 : 0;
      }
      // The tolerance is relative: for the constant 5.0 the sample mean must lie within 0.1 of 5.
      assertEquals(g.getExpectedValue(), sum / n, 0.02 * g.getExpectedValue(), text);
      if (!(g instanceof Value)) {
        assertEquals(0.5, belowMedian / (double) n, 0.01, text);
        assertEquals(0.95, belowMax / (double) n, 0.01, text);
      }
      // The checks below compare against g after this call, so multiplyBy must leave g unchanged.
      // Scaling in place would make both sides one object and break the factor of two.
      DistributionValueGenerator doubled = g.multiplyBy(2);
      assertEquals(2 * g.getExpectedValue(), doubled.getExpectedValue(), 1e-6, text);
      assertEquals(2 * g.getMaxExpectedValue(), doubled.getMaxExpectedValue(), 1e-6, text);
      assertEquals(2 * g.getMinExpectedValue(), doubled.getMinExpectedValue(), 1e-6, text);
    }
  }

  @Test
  void samplersMeetTheirMeans() {
    Random r = new Random(3);
    assertEquals(20, mean(() -> Distributions.poisson(20, r)), 0.2);
    // Probability comes first and trial count second: 0.3 · 50 = 15.
    assertEquals(15, mean(() -> Distributions.binomial(0.3, 50, r)), 0.15);
    assertEquals(0.4, mean(() -> Distributions.beta(2, 3, 0, 1, r)), 0.005);
    assertEquals(15, mean(() -> Distributions.gamma(15, 1, 0, r)), 0.15);
    // The mean is draws · successes / population: 10·30/100 = 3 here and 60·30/100 = 18 below,
    // where more than half the population is drawn.
    assertEquals(3, mean(() -> Distributions.hypergeometric(10, 30, 100, r)), 0.05);
    assertEquals(18, mean(() -> Distributions.hypergeometric(60, 30, 100, r)), 0.1);
    // A mean of 1/0.25 = 4 means the count includes the successful trial; counting failures only
    // would give 3.
    assertEquals(4, mean(() -> Distributions.geometric(0.25, r)), 0.1);
    // A mean of 3·0.5/0.5 = 3 matches r(1−p)/p, the failures before the third success, rather than
    // the 6 trials that takes on average.
    assertEquals(3, mean(() -> Distributions.negativeBinomial(0.5, 3, r)), 0.1);
    // Both bounds are inclusive: the mean of 1 to 6 is 3.5, and the loop below checks that no draw
    // leaves that range.
    assertEquals(3.5, mean(() -> Distributions.uniform_discr(1, 6, r)), 0.05);
    for (int i = 0; i < 1000; i++) {
      int d = Distributions.uniform_discr(1, 6, r);
      assertTrue(d >= 1 && d <= 6);
      // The spread is 0.2 of the centre's magnitude, here 2, so draws stay between −12 and −8 even
      // for a negative centre.
      double t = Distributions.triangularAV(-10, 0.2, r);
      assertTrue(t >= -12 && t <= -8);
    }
  }

  private static double mean(DoubleSupplier draw) {
    double sum = 0;
    for (int i = 0; i < 20000; i++) {
      sum += draw.getAsDouble();
    }
    return sum / 20000;
  }
}

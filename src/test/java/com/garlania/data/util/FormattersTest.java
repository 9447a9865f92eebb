/*
 * Tests Formatters, which formats and parses numbers and dates process-wide from the ALXProperties
 * singleton's settings. Setup starts a Spring context for the locale bean, points the OSGi
 * configuration area at a temporary directory so that saves write config.ini there, and fixes the
 * locale to US. A property change only affects numbers after initNumberFormat rebuilds the format.
 * Because every test shares the singleton, the locale formats are turned back on afterwards.
 */
package com.garlania.data.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garlania.data.TestBeans;
import com.garlania.data.settings.ALXProperties;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Locale;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class FormattersTest {

    /**
     * Static, so one directory serves all tests and holds the config.ini each save writes.
     */
    @TempDir
    static Path configArea;

    private static AnnotationConfigApplicationContext context;

    /** ALXProperties.init takes its fallback locale from the UserAwareFormatters bean. */
    @BeforeAll
    static void init() {
        context = new AnnotationConfigApplicationContext(TestBeans.class);
        // Set before init so the singleton reads and saves its configuration in the temporary
        // directory.
        System.setProperty("osgi.configuration.area", configArea.toUri().toString());
        ALXProperties.getInstance().init();
        // A fixed locale makes the expected separators independent of the machine.
        Formatters.locale = Locale.US;
    }

    @AfterAll
    static void close() {
        // Tests turn these off on the shared singleton, so they are restored for whatever runs
        // later.
        ALXProperties.getInstance().setLocaleNumberFormat(true);
        ALXProperties.getInstance().setLocaleDateTimeFormat(true);
        context.close();
    }

    @Test
    void formatsAndParsesWithTheProcessWideSettingsAndSavesThem() throws IOException {
        ALXProperties properties = ALXProperties.getInstance();
        properties.setLocaleNumberFormat(false);
        properties.setCustomFractionSeparator(",");
        properties.setCustomThousandSeparator(" ");
        properties.setMaxFractionDigits(2);
        Formatters.initNumberFormat();
        // Two fraction digits round .891 to ,89, and a whole number prints without a fraction
        // part.
        assertEquals("1 234 567,89", Formatters.format(1234567.891));
        assertEquals("1 234 567", Formatters.format(1234567));
        assertEquals(1234.5, Formatters.parseDouble("1 234,5"));

        // Only saved values reach config.ini, which is loaded as Java properties to check the
        // keys.
        properties.saveProperties();
        Properties saved = new Properties();
        try (Reader reader = Files.newBufferedReader(configArea.resolve("config.ini"))) {
            saved.load(reader);
        }
        assertEquals(",", saved.getProperty("CUSTOM_FRACTION_SEPARATOR"));
        assertEquals("2", saved.getProperty("MAX_FRACTION_DIGITS"));

        // The locale's own separators; a no-break grouping space (French) becomes a plain one.
        properties.setLocaleNumberFormat(true);
        Formatters.initNumberFormat();
        assertEquals("1,234,567.89", Formatters.format(1234567.891));
        // The French format stays active after the locale goes back to US, until the next
        // initNumberFormat.
        Formatters.locale = Locale.FRANCE;
        Formatters.initNumberFormat();
        Formatters.locale = Locale.US;
        assertEquals(' ', Formatters.getThousandSeparator());
        assertEquals(1234.5, Formatters.parseDouble("1 234,5"));

        // From the outputs, "," is the fraction separator and "." the grouping one, with exactly
        // one fraction digit: 1234.56 becomes 1.234,6 and 12.0 becomes 12,0.
        Formatters.updateNumberFormat(",", ".", 1, 1);
        assertEquals("1.234,6", Formatters.format(1234.56));
        assertEquals("12,0", Formatters.format(12.0));
    }

    @Test
    void whatOneStartSavedIsReadBackByTheNext() throws ReflectiveOperationException {
        ALXProperties properties = ALXProperties.getInstance();
        properties.setCustomDatePattern("d MMM yyyy");
        properties.setMaxFractionDigits(4);
        properties.saveProperties();

        // A fresh instance from the private constructor stands for the next start, reading what
        // the last save left in config.ini.
        Constructor<ALXProperties> newStart = ALXProperties.class.getDeclaredConstructor();
        newStart.setAccessible(true);
        ALXProperties next = newStart.newInstance();
        next.init();
        assertEquals("d MMM yyyy", next.getCustomDatePattern());
        assertEquals(4, next.getMaxFractionDigits());
    }

    @Test
    void blankOrUnparsableTextGivesZeroAndDatesUseTheirOwnPatterns() {
        Formatters.initNumberFormat();
        // Blank, sign-only or non-numeric text parses to zero instead of throwing.
        assertEquals(0.0, Formatters.parseDouble(" "));
        assertEquals(0, Formatters.parseInt("-"));
        assertEquals(0L, Formatters.parseLong("abc"));
        assertEquals("n/a", Formatters.format(null, false, false, "n/a"));
        assertThrows(RuntimeException.class, () -> Formatters.format(null, false, true, ""));

        ALXProperties properties = ALXProperties.getInstance();
        // With the locale date/time format off, the custom patterns apply, and a date-time is
        // date, space, time.
        properties.setLocaleDateTimeFormat(false);
        properties.setCustomDatePattern("dd.MM.yyyy");
        properties.setCustomTimePattern("HH.mm");
        assertEquals("15.03.2024 09.05", Formatters.format(LocalDateTime.of(2024, 3, 15, 9, 5)));
        assertEquals("15.03.2024", Formatters.format(LocalDate.of(2024, 3, 15)));
        assertEquals("09.05", Formatters.format(LocalTime.of(9, 5)));
    }
}

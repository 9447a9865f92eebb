/*
 * Checks that UserAwareFormatters formats and parses numbers, dates, times and messages with the
 * settings of the user named on the current thread. TestBeans serves settings and messages from
 * its shared USER_SETTINGS and MESSAGES maps, which a test fills before calling setUsername, and
 * settings stay cached until resetSettings. Date and time patterns come instead from the
 * ALXProperties singleton.
 */
package com.garlania.service.domain.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garlania.data.TestBeans;
import com.garlania.data.auth.UserSettings;
import com.garlania.data.banner.BannerType;
import com.garlania.data.settings.ALXProperties;
import com.garlania.data.util.WellKnownMessageCodes;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class UserAwareFormattersTest {

    private AnnotationConfigApplicationContext context;

    /** A fresh context per test: its UserAwareFormatters has no user set on this thread yet. */
    @BeforeEach
    void startContext() {
        context = new AnnotationConfigApplicationContext(TestBeans.class);
    }

    @AfterEach
    void closeContext() {
        // Closing each context keeps one test's beans from reaching the next.
        context.close();
    }

    @Test
    void formatsAndParsesNumbersForTheUserOnTheThread() {
        // No user: the defaults of new UserSettings(), "point" fraction, "comma" grouping, 3 digits.
        assertEquals("1,234,567.891", UserAwareFormatters.format(1234567.891234));
        // A Long gets grouping but no fraction part.
        assertEquals("1,234,567", UserAwareFormatters.format(Long.valueOf(1234567L)));
        // Parsing uses the same default separators: comma to group, point for the fraction.
        assertEquals(1234.5, UserAwareFormatters.parseDouble("1,234.5"));

        TestBeans.USER_SETTINGS.put("comma", UserSettings.builder()
                .fractionSeparator("comma").thousandSeparator("point").maxFractionDigits(1).build());
        UserAwareFormatters.setUsername("comma");
        // With at most 1 fraction digit, .891234 rounds to .9.
        assertEquals("1.234.567,9", UserAwareFormatters.format(1234567.891234));
        assertEquals(1234.5, UserAwareFormatters.parseDouble("1.234,5"));
        // "12,7" is read as 12.7 and parseInt gives 12, so the fraction is cut off, not rounded.
        assertEquals(12, UserAwareFormatters.parseInt("12,7"));

        // Built with only the fields that differ; the others keep their defaults.
        UserSettings point = UserSettings.builder().thousandSeparator("space").minFractionDigits(2).build();
        TestBeans.USER_SETTINGS.put("point", point);
        UserAwareFormatters.setUsername("point");
        // minFractionDigits 2 pads 1234.5 to 1234.50 and groups with a space; the fraction
        // separator keeps its default point.
        assertEquals("1 234.50", UserAwareFormatters.format(1234.5));
        assertEquals(1234.5f, UserAwareFormatters.parseFloat("1 234.5"));
        assertEquals(1234L, UserAwareFormatters.parseLong("1 234"));

        // Changed settings are seen only after resetSettings.
        point.setThousandSeparator("comma");
        assertEquals("1 234.50", UserAwareFormatters.format(1234.5));
        UserAwareFormatters.resetSettings();
        // After the reset the changed object is read again, and grouping now uses commas.
        assertEquals("1,234.50", UserAwareFormatters.format(1234.5));
    }

    @Test
    void blankOrUnparsableTextGivesZeroAndOtherNumbersNoText() {
        // Whitespace-only text, letters, a lone minus sign and empty text all parse to zero
        // instead of throwing.
        assertEquals(0.0, UserAwareFormatters.parseDouble(" \t"));
        assertEquals(0.0, UserAwareFormatters.parseDouble("abc"));
        assertEquals(0, UserAwareFormatters.parseInt("-"));
        assertEquals(0L, UserAwareFormatters.parseLong(""));
        assertEquals("", UserAwareFormatters.format((Number) null));
        // BigDecimal gives empty text, just as null does.
        assertEquals("", UserAwareFormatters.format(new java.math.BigDecimal("1.5")));
    }

    @Test
    void datesAndTimesUseTheirOwnPatterns() {
        ALXProperties properties = ALXProperties.getInstance();
        // init runs before the setters; the singleton outlives the test, so the finally restores
        // the locale flag, while the custom patterns stay set.
        properties.init();
        properties.setLocaleDateTimeFormat(false);
        properties.setCustomDatePattern("dd.MM.yyyy");
        properties.setCustomTimePattern("HH.mm");
        try {
            // A date-time is written as the custom date pattern, a space, then the custom time
            // pattern.
            assertEquals("15.03.2024 09.05", UserAwareFormatters.format(LocalDateTime.of(2024, 3, 15, 9, 5)));
            assertEquals("15.03.2024", UserAwareFormatters.format(LocalDate.of(2024, 3, 15)));
            assertEquals("09.05", UserAwareFormatters.format(LocalTime.of(9, 5)));
        } finally {
            properties.setLocaleDateTimeFormat(true);
        }
    }

    @Test
    void messageGoesToTheProviderWithTheUsersLocale() {
        String key = WellKnownMessageCodes.messageCode(BannerType.NEW_RELEASE);
        assertEquals("i18n-new_release", key);
        TestBeans.MESSAGES.put(key, "{0,number} new in {1}");
        TestBeans.USER_SETTINGS.put("de", UserSettings.builder().localeId("de-DE").build());
        UserAwareFormatters.setUsername("de");

        // The user's de-DE locale makes {0,number} print 1234.5 as 1.234,5, and the string
        // argument is inserted unchanged.
        assertEquals("1.234,5 new in x", UserAwareFormatters.getMessage(key, 1234.5, "x"));
        // A key without a message comes back as the key itself.
        assertEquals("i18n-unknown", UserAwareFormatters.getMessage("i18n-unknown"));
    }
}

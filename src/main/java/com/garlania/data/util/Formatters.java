/*
 * Process-wide number and date formatting built on static mutable state. initNumberFormat or
 * updateNumberFormat must run after locale is set and before any number format or parse call,
 * since they create and configure the three DecimalFormat instances (precise double, regular
 * double and integer) that the getters return. Separators and digit limits come from the locale,
 * from ALXProperties settings, or from the arguments of updateNumberFormat. Date and time patterns
 * are rebuilt from ALXProperties on each call, except in format(Date), which keeps the
 * SimpleDateFormat it builds on first use. Parsing strips whitespace and turns blank text, a lone
 * '-' or a parse failure into zero.
 */
package com.garlania.data.util;

import com.garlania.data.settings.ALXProperties;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("WeakerAccess")
public class Formatters {
    private static final Logger LOGGER = LoggerFactory.getLogger(Formatters.class);

    /**
     * Supplies the separator symbols and localized date and time patterns; every init and pattern
     * call reads it, so it must be non-null by then.
     */
    public static Locale locale;

    //Формат числа с большой точностью и всеми знаками после запятой
    private static DecimalFormat NUMBER_FORMAT_PRECISE;

    /**
     * Regular double format, limited to the configured maximum fraction digits; format(double)
     * uses it.
     */
    private static DecimalFormat NUMBER_FORMAT;

    /**
     * Whole-number format with no fraction digits, used for Integer and Long values and by
     * parseInt and parseLong.
     */
    private static DecimalFormat INTEGER_FORMAT;

    /**
     * Separators chosen by the last initNumberFormat; updateNumberFormat does not change them.
     */
    private static char thousandSeparator;
    private static char fractionSeparator;

    /**
     * Built on the first format(Date) call and then reused, so later pattern changes do not reach
     * it.
     */
    private static SimpleDateFormat format;

    /**
     * The three formats are created once and then reconfigured in place on every call, so
     * references already returned by doubleFormatter see the new settings.
     */
    public static void initNumberFormat() {
        if (NUMBER_FORMAT_PRECISE == null) {
            NUMBER_FORMAT_PRECISE = new DecimalFormat();
            NUMBER_FORMAT = new DecimalFormat();
            INTEGER_FORMAT = new DecimalFormat();
        }

        // Starts from the locale's symbols; when locale number formatting is off, the custom
        // separators from ALXProperties override them.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);

        if (!ALXProperties.getInstance().isLocaleNumberFormat()) {
            String fractionSeparator = ALXProperties.getInstance().getCustomFractionSeparator();
            String thousandSeparator = ALXProperties.getInstance().getCustomThousandSeparator();

            // An empty thousand separator turns grouping off, so 1234567 prints as 1234567 rather
            // than in groups of three.
            NUMBER_FORMAT_PRECISE.setGroupingUsed(thousandSeparator.length() > 0);
            NUMBER_FORMAT_PRECISE.setGroupingSize(3);
            NUMBER_FORMAT.setGroupingUsed(thousandSeparator.length() > 0);
            NUMBER_FORMAT.setGroupingSize(3);
            INTEGER_FORMAT.setGroupingUsed(thousandSeparator.length() > 0);
            INTEGER_FORMAT.setGroupingSize(3);

            symbols.setDecimalSeparator((fractionSeparator.length() > 0) ? fractionSeparator.charAt(0) : 0);
            symbols.setGroupingSeparator((thousandSeparator.length() > 0) ? thousandSeparator.charAt(0) : 0);
        }

        // Any Unicode space separator, such as the non-breaking space some locales use, is
        // replaced by the ASCII space 0x20 in both the field and the symbols.
        fractionSeparator = symbols.getDecimalSeparator();
        thousandSeparator = symbols.getGroupingSeparator();

        if (Character.isSpaceChar(symbols.getGroupingSeparator())) {
            thousandSeparator = 0x20;
            symbols.setGroupingSeparator(thousandSeparator);
        }

        // Точность - не меньше 20 знаков после запятой

        NUMBER_FORMAT_PRECISE.setMaximumFractionDigits(Math.max(ALXProperties.getInstance().getMaxFractionDigits(), 20));
        NUMBER_FORMAT_PRECISE.setMinimumFractionDigits(ALXProperties.getInstance().getMinFractionDigits());
        NUMBER_FORMAT_PRECISE.setMaximumIntegerDigits(20);
        NUMBER_FORMAT_PRECISE.setDecimalFormatSymbols(symbols);

        // e.g. a maximum of 2 and minimum of 0 formats 3.14159 as 3.14 and 2.0 as 2.
        NUMBER_FORMAT.setMaximumFractionDigits(ALXProperties.getInstance().getMaxFractionDigits());
        NUMBER_FORMAT.setMinimumFractionDigits(ALXProperties.getInstance().getMinFractionDigits());
        NUMBER_FORMAT.setMaximumIntegerDigits(20);
        NUMBER_FORMAT.setDecimalFormatSymbols(symbols);

        // With zero fraction digits any double passed here would be rounded; format(Number) sends
        // only Integer and Long values to it.
        INTEGER_FORMAT.setMaximumFractionDigits(0);
        INTEGER_FORMAT.setMinimumFractionDigits(0);
        INTEGER_FORMAT.setMaximumIntegerDigits(20);
        INTEGER_FORMAT.setDecimalFormatSymbols(symbols);

    }

    /**
     * Same setup as initNumberFormat but from explicit arguments: it always applies the given
     * separators whatever the locale setting, skips the space normalisation and leaves the cached
     * separator fields unchanged.
     */
    public static void updateNumberFormat(String fSeparator, String tSeparator, int maxFractionDigits, int minFractionDigits) {
        if (NUMBER_FORMAT_PRECISE == null) {
            NUMBER_FORMAT_PRECISE = new DecimalFormat();
            NUMBER_FORMAT = new DecimalFormat();
            INTEGER_FORMAT = new DecimalFormat();
        }

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);

        NUMBER_FORMAT_PRECISE.setGroupingUsed(tSeparator.length() > 0);
        NUMBER_FORMAT_PRECISE.setGroupingSize(3);
        NUMBER_FORMAT.setGroupingUsed(tSeparator.length() > 0);
        NUMBER_FORMAT.setGroupingSize(3);
        INTEGER_FORMAT.setGroupingUsed(tSeparator.length() > 0);
        INTEGER_FORMAT.setGroupingSize(3);

        symbols.setDecimalSeparator((fSeparator.length() > 0) ? fSeparator.charAt(0) : 0);
        symbols.setGroupingSeparator((tSeparator.length() > 0) ? tSeparator.charAt(0) : 0);

        // Точность - не меньше 20 знаков после запятой

        NUMBER_FORMAT_PRECISE.setMaximumFractionDigits(Math.max(maxFractionDigits, 20));
        NUMBER_FORMAT_PRECISE.setMinimumFractionDigits(minFractionDigits);
        NUMBER_FORMAT_PRECISE.setMaximumIntegerDigits(20);
        NUMBER_FORMAT_PRECISE.setDecimalFormatSymbols(symbols);

        NUMBER_FORMAT.setMaximumFractionDigits(maxFractionDigits);
        NUMBER_FORMAT.setMinimumFractionDigits(minFractionDigits);
        NUMBER_FORMAT.setMaximumIntegerDigits(20);
        NUMBER_FORMAT.setDecimalFormatSymbols(symbols);

        INTEGER_FORMAT.setMaximumFractionDigits(0);
        INTEGER_FORMAT.setMinimumFractionDigits(0);
        INTEGER_FORMAT.setMaximumIntegerDigits(20);
        INTEGER_FORMAT.setDecimalFormatSymbols(symbols);
    }

    private static NumberFormat doubleFormatterPrecise() {
        return NUMBER_FORMAT_PRECISE;
    }

    public static NumberFormat doubleFormatter() {
        return NUMBER_FORMAT;
    }


    private static NumberFormat intFormatter() {
        return INTEGER_FORMAT;
    }

    public static char getThousandSeparator() {
        return thousandSeparator;
    }

    public static char getFractionSeparator() {
        return fractionSeparator;
    }

    /**
     * Still reached through format(Number, true, ...), and it keeps at least 20 fraction digits.
     */
    @Deprecated
    public static String preciseFormat(double number) {
        return doubleFormatterPrecise().format(number);
    }

    public static String format(double number) {
        return doubleFormatter().format(number);
    }

    /**
     * Integer and Long use the integer format, Double and Float a double format; null or any other
     * Number type throws a bare RuntimeException when throwException is set and otherwise returns
     * defaultValue.
     */
    public static String format(Number i, boolean precise, boolean throwException, String defaultValue) {
        if (i != null) {
            if (i instanceof Integer || i instanceof Long)
                return intFormatter().format(i.longValue());
            if (i instanceof Double || i instanceof Float)
                return precise ? Formatters.preciseFormat(i.doubleValue()) : Formatters.format(i.doubleValue());
        }
        if (throwException) {
            throw new RuntimeException();
        }
        return defaultValue;
    }

    /**
     * Non-throwing shortcut: null and unsupported types give an empty string.
     */
    public static String format(Number i) {
        return format(i, false, false, "");
    }

    public static String format(Number i, boolean precise) {
        return format(i, precise, false, "");
    }

    /**
     * Stripping all whitespace also removes the space grouping separator that initNumberFormat may
     * set. Parsing uses the precise format's separators, and DecimalFormat.parse(String) ignores
     * any trailing text after the number; failures are logged and give 0.0.
     */
    public static double parseDouble(String text) {
        try {
            text = text.replaceAll("\\s+", "");

            if ("-".equals(text) || "".equals(text)) {
                return 0.0;
            }

            return doubleFormatterPrecise().parse(text).doubleValue();
        } catch (ParseException e) {
            LOGGER.warn("Exception", e);
        }
        return 0.0;
    }

    /**
     * Same whitespace, blank and '-' rules as parseDouble, using the integer format.
     */
    public static int parseInt(String text) {
        try {
            text = text.replaceAll("\\s+", "");

            if ("-".equals(text) || "".equals(text)) {
                return 0;
            }

            return intFormatter().parse(text).intValue();
        } catch (ParseException e) {
            LOGGER.warn("Exception", e);
        }
        return 0;
    }

    public static long parseLong(String text) {
        try {
            text = text.replaceAll("\\s+", "");

            if ("-".equals(text) || "".equals(text)) {
                return 0L;
            }

            return intFormatter().parse(text).longValue();
        } catch (ParseException e) {
            LOGGER.warn("Exception", e);
        }
        return 0L;
    }

    /**
     * Uses the current date-time pattern; any failure, including a bad custom pattern, falls back
     * to the ISO-style toString().
     */
    public static String format(OffsetDateTime date) {
        try {
            return getDateTimeFormatter().format(date);
        } catch (Exception e) {
            return date.toString();
        }
    }

    public static String format(LocalDateTime date) {
        try {
            return getDateTimeFormatter().format(date);
        } catch (Exception e) {
            return date.toString();
        }
    }

    /**
     * Date-only pattern; a custom pattern with time fields fails on a LocalDate and lands in the
     * toString() fallback.
     */
    public static String format(LocalDate date) {
        try {
            return getDateFormatter().format(date);
        } catch (Exception e) {
            return date.toString();
        }
    }

    public static String format(LocalTime date) {
        try {
            return getTimeFormatter().format(date);
        } catch (Exception e) {
            return date.toString();
        }
    }

    /**
     * Unlike the java.time overloads, errors here are not caught.
     */
    public static String format(Date date) {
        if (format == null) {
            format = new SimpleDateFormat(getDateTimePattern());
        }
        return format.format(date);
    }

    /**
     * Localized SHORT date pattern when locale formatting is on, otherwise the custom pattern from
     * settings, read again on every call.
     */
    public static String getDatePattern() {
        if (ALXProperties.getInstance().isLocaleDateTimeFormat()) {
            return DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, null, IsoChronology.INSTANCE, locale);
        } else {
            return ALXProperties.getInstance().getCustomDatePattern();
        }
    }

    public static String getTimePattern() {
        if (ALXProperties.getInstance().isLocaleDateTimeFormat()) {
            return DateTimeFormatterBuilder.getLocalizedDateTimePattern(null, FormatStyle.SHORT, IsoChronology.INSTANCE, locale);
        } else {
            return ALXProperties.getInstance().getCustomTimePattern();
        }
    }

    /**
     * Builds a new formatter on each call, so changed settings take effect at once.
     */
    public static DateTimeFormatter getDateFormatter() {
        return DateTimeFormatter.ofPattern(getDatePattern());
    }

    /**
     * Fixed ISO format, independent of locale and settings.
     */
    public static DateTimeFormatter getIsoDateFormatter() {
        return DateTimeFormatter.ISO_DATE;
    }

    public static DateTimeFormatter getTimeFormatter() {
        return DateTimeFormatter.ofPattern(getTimePattern());
    }

    /**
     * Date and time patterns joined by one space, e.g. dd.MM.yyyy and HH:mm give dd.MM.yyyy HH:mm.
     */
    public static String getDateTimePattern() {
        return getDatePattern() + " " + getTimePattern();
    }

    public static DateTimeFormatter getDateTimeFormatter() {
        return DateTimeFormatter.ofPattern(getDateTimePattern());
    }
}

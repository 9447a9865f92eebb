/*
 * Formats and parses numbers, dates and messages for the current thread's user, through static
 * methods that delegate to the single Spring-managed instance stored by init. A caller sets a
 * username on the thread, and the first later call loads that user's settings and locale from the
 * settings provider. It keeps them in a per-thread wrapper until resetSettings marks it for
 * reload. Threads with no username use fixed default settings. Number formats are built once per
 * settings value and cached, while date patterns come from ALXProperties and the JVM default
 * locale captured at construction.
 */
package com.garlania.service.domain.util;

import com.garlania.data.auth.UserSettings;
import com.garlania.data.settings.ALXProperties;
import com.garlania.data.settings.FormatterSettings;
import com.garlania.data.util.IUserAwareMessageProvider;
import com.garlania.data.util.IUserSettingsProvider;

import jakarta.annotation.PostConstruct;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Builder;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Slf4j
@Component
@RequiredArgsConstructor
public class UserAwareFormatters {
    /**
     * Set in init. Every static method except getMessage dereferences it directly, so they need
     * the bean to be constructed first.
     */
    private static  UserAwareFormatters instance;

    /**
     * A thread started after setUsername inherits the same wrapper object, so a lazy load or reset
     * in either thread is seen by both.
     */
    private final ThreadLocal<SettingsWrapper> settingsThreadLocal = new InheritableThreadLocal<>();

    private final IUserSettingsProvider userSettingsProvider;
    private final IUserAwareMessageProvider userAwareMessageProvider;
    /**
     * Captured once from the JVM default and used for number symbols and date patterns. Messages
     * use the per-user locale instead.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Built on the first format(Date) call and reused afterwards, even if the date properties
     * change later.
     */
    private SimpleDateFormat dateFormat;
    /**
     * One DecimalFormat per settings key, shared by every thread whose settings map to that key.
     */
    private final Map<FormatterSettings, DecimalFormat> numberFormats = new ConcurrentHashMap<>();
    private final Map<FormatterSettings, DecimalFormat> preciseNumberFormats = new ConcurrentHashMap<>();
    private final Map<FormatterSettings, DecimalFormat> integerNumberFormats = new ConcurrentHashMap<>();

    /**
     * Marked initialised so getSettingsWrapper returns it without a provider lookup.
     */
    private static final SettingsWrapper defaultSettingsWrapper = new SettingsWrapper("", FormatterSettings.getDefaultSettings(), Locale.getDefault(), true);

    @PostConstruct
    public void init() {
        instance = this;
    }
    
    /**
     * Public static methods
     * **/

    public static void setUsername(String username) {
        // The new wrapper holds only the username and is not initialised, so settings load on the
        // next call that needs them. Any previous wrapper on this thread is replaced.
        instance.settingsThreadLocal.set(SettingsWrapper.builder().username(username).build());
    }

    public static void resetSettings() {
        // Only a loaded wrapper is reset. The username stays, so the next call reloads the
        // settings from the provider.
        SettingsWrapper settingsWrapper = instance.settingsThreadLocal.get();

        if (null != settingsWrapper && settingsWrapper.isInit()) {
            settingsWrapper.reset();
        }
    }

    /**
     * number formatter
     * 
     * **/
    public static synchronized String format(double number) {
        
        // The cached DecimalFormat instances are shared and not thread-safe, so every number
        // method locks on the class.
        return instance.getNumberFormat().format(number);
    }

    public static synchronized String format(Number i) {
        if (null != i) {
            // Integer and Long use the zero-fraction format, and Double and Float use the settings
            // format. Null and any other Number type, such as Short or BigDecimal, give "".
            if (i instanceof Integer || i instanceof Long) {
                return instance.getIntegerNumberFormat().format(i.longValue());
            } else if (i instanceof Double || i instanceof Float) {
                return instance.getNumberFormat().format(i.doubleValue());
            }
        }

        return "";
    }

    public static synchronized double parseDouble(String text) {
        // The text is stripped of whitespace and then parsed with at least 20 fraction digits.
        // Blank text, "-" and unparsable text all yield 0.0. For example, " 1 234,5 " becomes
        // "1234,5", which gives 1234.5 when ',' is the fraction separator.
        return getAdjustedText(text)
                .map(t -> parseText(t, instance.getNumberFormatPrecise()).map(Number::doubleValue).orElse(0.0))
                .orElse(0.0);
    }

    public static synchronized float parseFloat(String text) {
        return getAdjustedText(text)
                .map(t -> parseText(t, instance.getNumberFormatPrecise()).map(Number::floatValue).orElse(0f))
                .orElse(0f);
    }

    /**
     * intValue truncates any fraction that the parser returns, so "12.7" gives 12 when '.' is the
     * fraction separator.
     */
    public static synchronized int parseInt(String text) {
        return getAdjustedText(text)
                .map(t -> parseText(t, instance.getIntegerNumberFormat()).map(Number::intValue).orElse(0))
                .orElse(0);
    }

    public static synchronized long parseLong(String text) {
        return getAdjustedText(text)
                .map(t -> parseText(t, instance.getIntegerNumberFormat()).map(Number::longValue).orElse(0L))
                .orElse(0L);
    }

    /**
     * start date-time formatter
     * 
     * **/
    public static String format(LocalDateTime date) {
        // A pattern is built on each call, and any failure, such as an invalid custom pattern,
        // falls back to the ISO toString form.
        try {
            return getDateTimeFormatter().format(date);
        } catch (Exception e) {
            return date.toString();
        }
    }

    public static String format(LocalDate date) {
        try {
            return getDateFormatter().format(date);
        } catch (Exception e) {
            return date.toString();
        }
    }

    public static String format(LocalTime date) {
        try {
            return DateTimeFormatter.ofPattern(instance.getTimePattern()).format(date);
        } catch (Exception e) {
            return date.toString();
        }
    }

    public static synchronized String format(Date date) {
        // SimpleDateFormat is not thread-safe, which is why this method is synchronized while the
        // java.time variants are not.
        if (null == instance.dateFormat){
            instance.dateFormat = new SimpleDateFormat(instance.getDateTimePattern());
        }

        return instance.dateFormat.format(date);
    }
    
    public static DateTimeFormatter getDateFormatter() {
        return DateTimeFormatter.ofPattern(instance.getDatePattern());
    }
    
    /**
     * Fixed ISO format, independent of ALXProperties and the locale.
     */
    public static DateTimeFormatter getIsoDateFormatter() {
        return DateTimeFormatter.ISO_DATE;
    }
    
    public static DateTimeFormatter getDateTimeFormatter() {
        return DateTimeFormatter.ofPattern(instance.getDateTimePattern());
    }

    /**
     * text resource / locale
     * **/
    public static Locale getLocale() {
        // This is the construction-time JVM locale, not the user locale that getMessage uses.
        return instance.locale;
    }

    public static String getMessage(String code, Object... args) {
        // Without an instance the code itself is returned. Reading the user locale may trigger the
        // lazy settings load for this thread.
        return Optional.ofNullable(instance)
                .map(i -> i.userAwareMessageProvider
                        .getMessage(code, args, instance.getUserLocale()))
                .orElse(code);
    }

    public static String getMessage(String code) {
        return Optional.ofNullable(instance)
                .map(i -> i.userAwareMessageProvider.getMessage(code, instance.getUserLocale()))
                .orElse(code);
    }
    
    /**
     * Utils
     * **/

    private static Optional<String> getAdjustedText(String text){
        // All whitespace is removed, including inner spaces, so "1 000" is read as "1000". The
        // text must not be null.
        String adjustedText = text.replaceAll("\\s+","");

        // A lone minus sign is treated like empty input.
        if ("-".equals(adjustedText) || "".equals(adjustedText)) {
            return Optional.empty();
        }

        return Optional.of(adjustedText);
    }

    private static Optional<Number> parseText(String text, DecimalFormat decimalFormat) {
        try {
            // DecimalFormat.parse reads from the start and may ignore trailing text, so "12abc"
            // yields 12. It throws only when no number starts the text.
            return Optional.of(decimalFormat.parse(text));
        } catch (ParseException e) {
            log.warn("Exception", e);
        }

        return Optional.empty();
    }

    /**
     * Private instance methods
     * **/
    private SettingsWrapper getSettingsWrapper() {
        SettingsWrapper settingsWrapper = settingsThreadLocal.get();

        // No username was set on this thread, so the shared default is used.
        if (null == settingsWrapper) {
            return defaultSettingsWrapper;
        } else if (!settingsWrapper.isInit()) {
            // The wrapper is filled in place, so later calls on this thread skip the provider
            // lookup until it is reset.
            UserSettings userSettings = userSettingsProvider.getUserSettings(settingsWrapper.getUsername());

            Locale locale;
            if (null != userSettings.getLocaleId()) {
                // The locale id is a language tag such as "en-US".
                locale = Locale.forLanguageTag(userSettings.getLocaleId());
            } else {
                // Used when the user has no stored locale id.
                locale = Locale.getDefault();
            }

            settingsWrapper.initWithSettings(FormatterSettings.fromUserSettings(userSettings), locale);
        }

        return settingsWrapper ;
    }

    private FormatterSettings getSettings() {
        return getSettingsWrapper().getSettings();
    }

    private Locale getUserLocale() {
        return getSettingsWrapper().getLocale();
    }

    /**
     * Number formatters
     * **/
    private DecimalFormat getNumberFormat() {
        // computeIfAbsent builds the format on the first use of each settings key and reuses it
        // afterwards.
        return numberFormats.computeIfAbsent(getSettings(),
                s -> getNumberFormat(s, s.getMaxFractionDigits(), s.getMinFractionDigits()));
    }

    private DecimalFormat getNumberFormatPrecise() {
        return preciseNumberFormats.computeIfAbsent(getSettings(),
                s -> getNumberFormat(s, Math.max(s.getMaxFractionDigits(), 20), s.getMinFractionDigits()));
    }

    private DecimalFormat getIntegerNumberFormat() {
        return integerNumberFormats.computeIfAbsent(getSettings(),
                s -> getNumberFormat(s, 0, 0));
    }

    private DecimalFormat getNumberFormat(FormatterSettings settings, int maxFractionDigits, int minFractionDigits) {
        DecimalFormat format = new DecimalFormat();
        String tSeparator = settings.getThousandSeparatorSymbol();
        String fSeparator = settings.getFractionSeparatorSymbol();

        // An empty thousand separator turns grouping off. Otherwise digits are grouped in threes.
        format.setGroupingUsed(tSeparator.length() > 0);
        format.setGroupingSize(3);
        format.setMaximumFractionDigits(maxFractionDigits);
        format.setMinimumFractionDigits(minFractionDigits);
        format.setMaximumIntegerDigits(20);
        // Symbols start from the construction locale and then take their separators from the
        // settings.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(this.locale);

        // Only the first character of each separator string is used, and an empty string becomes
        // the char 0.
        symbols.setDecimalSeparator(fSeparator.length() > 0 ? fSeparator.charAt(0) : 0);
        symbols.setGroupingSeparator(tSeparator.length() > 0 ? tSeparator.charAt(0) : 0);
        format.setDecimalFormatSymbols(symbols);
        return format;
    }

    /**
     * Date formatter helper methods
     * **/
    private String getDatePattern(){
        // The property chooses between the locale's SHORT date pattern and the configured custom
        // pattern.
        if (ALXProperties.getInstance().isLocaleDateTimeFormat()) {
            return DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, null, IsoChronology.INSTANCE, locale);
        } else {
            return ALXProperties.getInstance().getCustomDatePattern();
        }
    }

    private String getTimePattern() {
        if (ALXProperties.getInstance().isLocaleDateTimeFormat()) {
            return DateTimeFormatterBuilder.getLocalizedDateTimePattern(null, FormatStyle.SHORT, IsoChronology.INSTANCE, locale);
        } else {
            return ALXProperties.getInstance().getCustomTimePattern();
        }
    }

    private String getDateTimePattern() {
        // The date and time parts are joined by one space. This combined pattern is used for both
        // LocalDateTime and Date.
        return getDatePattern() + " " + getTimePattern();
    }

    @Getter
    @Builder
    private static class SettingsWrapper {

        private String username;
        private FormatterSettings settings;
        private Locale locale;
        private boolean init;

        public void initWithSettings(FormatterSettings settings, Locale locale) {
            this.settings = settings;
            this.locale = locale;
            init = true;
        }

        /**
         * Clears the loaded values but keeps the username so the next lookup can reload them.
         */
        public void reset() {
            settings = null;
            locale = null;
            init = false;
        }
    }
}

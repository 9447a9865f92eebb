/*
 * Supplies the beans a hosting server would provide, so the library's components can run in a test
 * context. Each bean reads or writes one of the public static maps or lists, which lets tests
 * preset user settings and messages and inspect which scenarios were prepared. The statics live as
 * long as the JVM, so values one test puts in them stay visible to later tests.
 */
package com.garlania.data;

import com.garlania.data.auth.UserSettings;
import com.garlania.data.kpi.IDynamicKpiMetricTypeNOCreator;
import com.garlania.data.scenario.IScenarioPreparer;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.util.IUserAwareMessageProvider;
import com.garlania.data.util.IUserSettingsProvider;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;

/**
 * The calling server's beans, as small test ones: {@code new AnnotationConfigApplicationContext(TestBeans.class)}
 * scans "com.garlania" and adds them. Not a {@code @Configuration}, so that no scan of "com.garlania" (the README
 * example's) picks it up.
 */
@ComponentScan("com.garlania")
public class TestBeans {

    /** Settings by user name; a name not in it gets {@code new UserSettings()}. */
    public static final Map<String, UserSettings> USER_SETTINGS = new ConcurrentHashMap<>();

    /** Message patterns by key ({@link MessageFormat}, formatted in the asked locale); an unknown key gives the key. */
    public static final Map<String, String> MESSAGES = new ConcurrentHashMap<>();

    /** The scenarios handed to prepareScenario, in call order. */
    public static final List<Scenario> PREPARED = new CopyOnWriteArrayList<>();

    @Bean
    public IUserSettingsProvider userSettingsProvider() {
        // getOrDefault hands out a fresh UserSettings for an unknown user on every call without
        // storing it, so changes to that object are lost.
        return userName -> USER_SETTINGS.getOrDefault(userName, new UserSettings());
    }

    @Bean
    public IUserAwareMessageProvider userAwareMessageProvider() {
        return new IUserAwareMessageProvider() {
            @Override
            public Map<String, String> getMessages(Locale locale) {
                // Returns the live map, not a copy, so messages added later show up for every
                // locale.
                return MESSAGES;
            }

            @Override
            public String getMessage(String id, Locale locale) {
                // Delegates to the formatting overload with no arguments, so patterns still pass
                // through MessageFormat, where quotes are special.
                return getMessage(id, new Object[0], locale);
            }

            @Override
            public String getMessage(String id, Object[] values, Locale locale) {
                // An unknown key is used as the pattern itself, so braces or apostrophes in it are
                // read as MessageFormat syntax; for example the pattern "Hi {0}" with the value
                // "Bo" gives "Hi Bo".
                return new MessageFormat(MESSAGES.getOrDefault(id, id), locale).format(values);
            }
        };
    }

    @Bean
    public IScenarioPreparer scenarioPreparer() {
        // The preparer only records each scenario in PREPARED, in call order, and changes nothing
        // else.
        return PREPARED::add;
    }

    @Bean
    public IDynamicKpiMetricTypeNOCreator dynamicKpiMetricTypeNOCreator() {
        // The creator makes no metric types, whatever selectors it is given.
        return (metricSelector, kpiSelector) -> List.of();
    }
}

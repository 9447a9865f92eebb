/*
 * Keeps one process-wide set of date, time and number formatting options and a validation flag,
 * each held both as a typed field and as a key in a Properties table. init must run first: it
 * loads the table, then fills the fields, using user-locale defaults for keys that are missing.
 * Persisted setters update the field and its table key together, and saveProperties writes the
 * table to disk. The cloud URL, login and password are kept in fields only.
 */
package com.garlania.data.settings;

import com.garlania.service.domain.util.UserAwareFormatters;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormatSymbols;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Process-wide settings held in one instance, backed by a Properties table that saveProperties
 * writes to config.ini in the OSGi configuration area and init reads back from there.
 */
public class ALXProperties {
  private static final Logger LOGGER = LoggerFactory.getLogger(ALXProperties.class);
  /**
   * The keys are shared by the init methods and the persisted setters, so renaming one leaves
   * values saved under the old name unread.
   */
  private static final String CLOUD_URL = "CLOUD_URL";
  private static final String CLOUD_LOGIN = "CLOUD_LOGIN";
  private static final String CLOUD_PASSWORD = "CLOUD_PASSWORD";
  private static final String CUSTOM_TIME_PATTERN = "CUSTOM_TIME_PATTERN";
  private static final String CUSTOM_DATE_PATTERN = "CUSTOM_DATE_PATTERN";
  private static final String CUSTOM_FRACTION_SEPARATOR = "CUSTOM_FRACTION_SEPARATOR";
  private static final String CUSTOM_THOUSAND_SEPARATOR = "CUSTOM_THOUSAND_SEPARATOR";
  private static final String LOCALE_NUMBER_PATTERN = "LOCALE_NUMBER_PATTERN";
  private static final String MAX_FRACTION_DIGITS = "MAX_FRACTION_DIGITS";
  private static final String MIN_FRACTION_DIGITS = "MIN_FRACTION_DIGITS";
  private static final String LOCALE_DATETIME_PATTERN = "LOCALE_DATETIME_PATTERN";
  /**
   * Key read by getLocale; this class looks it up in the table but never writes it.
   */
  private static final String lANGUAGE_CONSTANT_OSGI_NL = "osgi.nl";
  private static final String OSGI_CONFIGURATION_AREA = "osgi.configuration.area";
  private static final String CONFIG_INI = "config.ini";
  private static final String SKIP_VALIDATION_ON_EXPERIMENT_START = "SKIP_VALIDATION_ON_EXPERIMENT_START";

  /**
   * Stays null until readProperties runs, so a persisted setter or getLocale called before init
   * throws NullPointerException.
   */
  private Properties properties = null;
  private static ALXProperties INSTANCE;

  /**
   * These are only starting values, and init replaces them; for example maxFractionDigits goes
   * from 5 to 3 when no MAX_FRACTION_DIGITS key is stored.
   */
  private boolean localeDateTimeFormat = true;
  private String customDatePattern = "";
  private String customTimePattern = "";
  private boolean localeNumberFormat = false;
  private String customFractionSeparator = ".";
  private String customThousandSeparator = " ";
  private int maxFractionDigits = 5;
  private int minFractionDigits = 0;
  private String cloudURL = "";
  private String cloudLogin = "";
  private String cloudPassword = "";
  private boolean skipValidationOnExperimentStart = false;

  private ALXProperties() {}

  public boolean isLocaleNumberFormat() {
    return localeNumberFormat;
  }

  /**
   * Persisted setters change only the in-memory table; the file changes when saveProperties runs.
   */
  public void setLocaleNumberFormat(boolean localeNumberFormat) {
    this.localeNumberFormat = localeNumberFormat;
    properties.setProperty(LOCALE_NUMBER_PATTERN, String.valueOf(localeNumberFormat));
  }

  public String getCustomFractionSeparator() {
    return customFractionSeparator;
  }

  public void setCustomFractionSeparator(String customFractionSeparator) {
    this.customFractionSeparator = customFractionSeparator;
    properties.setProperty(CUSTOM_FRACTION_SEPARATOR, customFractionSeparator);
  }

  public String getCustomThousandSeparator() {
    return customThousandSeparator;
  }

  public void setCustomThousandSeparator(String customThousandSeparator) {
    this.customThousandSeparator = customThousandSeparator;
    properties.setProperty(CUSTOM_THOUSAND_SEPARATOR, customThousandSeparator);
  }

  /**
   * Creates the instance on the first call and returns that same instance afterwards; it does not
   * call init.
   */
  public static ALXProperties getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new ALXProperties();
    }
    return INSTANCE;
  }

  /**
   * readProperties must come first because the steps after it read the table; parseBoolean turns
   * any stored text other than true, in any letter case, into false.
   */
  public void init() {
    readProperties();
    initDateTimeFormat();
    initNumberFormat();
    skipValidationOnExperimentStart = Boolean.parseBoolean(properties.getProperty(SKIP_VALIDATION_ON_EXPERIMENT_START, "false"));
  }

  private void initCloudProperties() {
  }

  private void initDateTimeFormat() {
    // Locale formatting stays on unless the table holds a value other than true.
    localeDateTimeFormat = Boolean.parseBoolean(properties.getProperty(LOCALE_DATETIME_PATTERN, "true"));
    // With no stored pattern, the user locale's short pattern is used; a null time style gives a
    // date-only pattern, and the next call passes a null date style to get a time-only one.
    customDatePattern = properties.getProperty(CUSTOM_DATE_PATTERN,
        DateTimeFormatterBuilder
            .getLocalizedDateTimePattern(FormatStyle.SHORT, null, IsoChronology.INSTANCE, UserAwareFormatters.getLocale()));
    customTimePattern = properties.getProperty(CUSTOM_TIME_PATTERN,
        DateTimeFormatterBuilder
            .getLocalizedDateTimePattern(null, FormatStyle.SHORT, IsoChronology.INSTANCE, UserAwareFormatters.getLocale()));
  }

  private void initNumberFormat() {
    localeNumberFormat = Boolean.parseBoolean(properties.getProperty(LOCALE_NUMBER_PATTERN, "true"));
    // Missing separators fall back to the locale's symbols; for example, a German locale gives a
    // comma for fractions and a dot for thousands.
    customFractionSeparator = properties.getProperty(CUSTOM_FRACTION_SEPARATOR,
        String.valueOf(DecimalFormatSymbols.getInstance(UserAwareFormatters.getLocale()).getDecimalSeparator()));
    customThousandSeparator = properties.getProperty(CUSTOM_THOUSAND_SEPARATOR,
        String.valueOf(DecimalFormatSymbols.getInstance(UserAwareFormatters.getLocale()).getGroupingSeparator()));
    // A stored value that is not a whole number makes parseInt throw NumberFormatException out of
    // init.
    maxFractionDigits = Integer.parseInt(properties.getProperty(MAX_FRACTION_DIGITS, "3"));
    minFractionDigits = Integer.parseInt(properties.getProperty(MIN_FRACTION_DIGITS, "0"));
  }

  /**
   * Only creates the table when none exists, so calling init again keeps values set earlier. The new
   * table is loaded from the config.ini that saveProperties writes, when there is one.
   */
  private void readProperties() {
    if (properties == null) {
      properties = new Properties();
      // Without the configuration-area system property nothing is loaded, and every value takes
      // its default.
      if (System.getProperty(OSGI_CONFIGURATION_AREA) != null) {
        try (InputStream input = new FileInputStream(
            new URL(System.getProperty(OSGI_CONFIGURATION_AREA)).getPath() + File.separator + CONFIG_INI)) {
          properties.load(input);
        } catch (IOException ex) {
          LOGGER.debug("Exception", ex);
        }
      }
    }
  }

  /**
   * If the stored osgi.nl value contains target, returns the language part of the osgi.nl system
   * property (de_CH gives de); otherwise returns the stored value, which is null when the key is
   * absent.
   */
  public String getLocale() {

    if (properties.getProperty(lANGUAGE_CONSTANT_OSGI_NL) != null && properties.getProperty(lANGUAGE_CONSTANT_OSGI_NL).contains("target")) {
      return System.getProperty("osgi.nl").split("_")[0];
    } else {
      return properties.getProperty(lANGUAGE_CONSTANT_OSGI_NL);
    }
  }

  public void saveProperties() {
    // Writes to the same config.ini that readProperties loads, replacing its contents, and writes
    // nothing before init has created the table; write failures are only logged at debug level.
    if (properties != null) {
      try (OutputStream output = new FileOutputStream(
          new URL(System.getProperty(OSGI_CONFIGURATION_AREA)).getPath() + File.separator + CONFIG_INI)) {
        properties.store(output, null);
      } catch (IOException ex) {
        LOGGER.debug("Exception", ex);
      }
    }

    // save cloud properties
    saveCloudProperties();
  }

  private void saveCloudProperties() {
  }

  public boolean isLocaleDateTimeFormat() {
    return localeDateTimeFormat;
  }

  public void setLocaleDateTimeFormat(boolean localeDateTimeFormat) {
    this.localeDateTimeFormat = localeDateTimeFormat;
    properties.setProperty(LOCALE_DATETIME_PATTERN, String.valueOf(localeDateTimeFormat));
  }

  public String getCustomDatePattern() {
    return customDatePattern;
  }

  public void setCustomDatePattern(String customDatePattern) {
    this.customDatePattern = customDatePattern;
    properties.setProperty(CUSTOM_DATE_PATTERN, customDatePattern);
  }

  public String getCustomTimePattern() {
    return customTimePattern;
  }

  public void setCustomTimePattern(String customTimePattern) {
    this.customTimePattern = customTimePattern;
    properties.setProperty(CUSTOM_TIME_PATTERN, customTimePattern);
  }

  public int getMaxFractionDigits() {
    return maxFractionDigits;
  }

  public void setMaxFractionDigits(int maxFractionDigits) {
    this.maxFractionDigits = maxFractionDigits;
    properties.setProperty(MAX_FRACTION_DIGITS, String.valueOf(maxFractionDigits));
  }

  public int getMinFractionDigits() {
    return minFractionDigits;
  }

  public void setMinFractionDigits(int minFractionDigits) {
    this.minFractionDigits = minFractionDigits;
    properties.setProperty(MIN_FRACTION_DIGITS, String.valueOf(minFractionDigits));
  }

  public boolean isSkipValidationOnExperimentStart() {
    return skipValidationOnExperimentStart;
  }

  public void setSkipValidationOnExperimentStart(boolean skipValidationOnExperimentStart) {
    this.skipValidationOnExperimentStart = skipValidationOnExperimentStart;
    properties.setProperty(SKIP_VALIDATION_ON_EXPERIMENT_START, String.valueOf(skipValidationOnExperimentStart));
  }

  public String getCloudURL() {
    return cloudURL;
  }

  /**
   * The cloud setters do not touch the table, so saveProperties does not write these values.
   */
  public void setCloudURL(String cloudURL) {
    this.cloudURL = cloudURL;
  }

  public String getCloudLogin() {
    return cloudLogin;
  }

  public void setCloudLogin(String cloudLogin) {
    this.cloudLogin = cloudLogin;
  }

  public String getCloudPassword() {
    return cloudPassword;
  }

  public void setCloudPassword(String cloudPassword) {
    this.cloudPassword = cloudPassword;
  }
}

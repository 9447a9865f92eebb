/*
 * Looks up localized message text by id, optionally with argument values; the bulk map getter is
 * deprecated.
 */
package com.garlania.data.util;

import java.util.Locale;
import java.util.Map;

public interface IUserAwareMessageProvider {
    @Deprecated(forRemoval = true)
    Map<String, String> getMessages(Locale locale);

    String getMessage(String id, Locale locale);

    String getMessage(String id, Object[] values, Locale locale);
}

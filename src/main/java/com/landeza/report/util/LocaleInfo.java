/*
 * Country code of the default locale, read once when the interface is initialized and not updated
 * if the locale changes later.
 */
package com.landeza.report.util;

import java.util.Locale;

public interface LocaleInfo {
    String country = Locale.getDefault().getCountry();
}

/*
 * Stores the chosen language code in private preferences and returns contexts whose configuration
 * uses it. With nothing stored, the language is "en".
 */
package utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the chosen language ("en" or "hi") and wraps a context in it.
 */
public class LocaleManager {
    private static final String PREFS = "locale", KEY = "language";

    public static Context setLocale(Context context) {
        return updateResources(context, getLanguagePref(context));
    }

    public static Context setNewLocale(Context context, String language) {
        // commit writes synchronously, so the new code is stored before updateResources runs.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, language).commit();
        return updateResources(context, language);
    }

    public static String getLanguagePref(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "en");
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Also changes the JVM-wide default locale, not only the returned context.
        Locale.setDefault(locale);
        // Works on a copy, so the passed context's own configuration is left unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}

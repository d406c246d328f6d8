/*
 * Gives the language code of the default locale, read again on each call.
 */
package app.diagnostics

import java.util.Locale

internal class LocaleLanguageProvider {
    suspend fun language(): String = Locale.getDefault().language
}

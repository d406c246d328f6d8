/*
 * Accepts file names ending in ".ttf" or ".otf", case-sensitively, without looking at the
 * directory.
 */
package com.fenrolor.sfml.customFonts.repository

import java.io.File
import java.io.FilenameFilter

object FontFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = name.endsWith(".ttf") || name.endsWith(".otf")
}

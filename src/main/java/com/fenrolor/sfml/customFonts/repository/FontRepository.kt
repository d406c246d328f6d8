/*
 * Downloads the fonts named by a storefront's text styles into a "fonts" cache directory, then
 * maps parsed text elements to typefaces loaded from those files.
 * downloadAllFontsInParsedStorefront blocks its caller while an IO coroutine fetches each style's
 * fontFamily URI, and it stops waiting after ten seconds. mapTypeface reloads every font file in
 * the directory into typefaceCache, keyed by file name. It matches each text's style font by the
 * last segment of its URI, so a font is found only once it has been downloaded.
 */
package com.fenrolor.sfml.customFonts.repository

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.StatFs
import android.util.Log
import com.fenrolor.sfml.FontMappedSFTextV2
import com.fenrolor.sfml.SFTextV2
import com.fenrolor.sfml.StoreFront
import com.fenrolor.sfml.customFonts.retrofit.RetrofitProvider
import com.fenrolor.sfml.helpers.StreamToFileHelper
import com.fenrolor.sfml.helpers.StylesHelper
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Cache
import okhttp3.ResponseBody
import retrofit2.Call

class FontRepository(
    private val stylesHelper: StylesHelper,
    private val streamToFileHelper: StreamToFileHelper,
    private val retrofitProvider: RetrofitProvider,
    ctx: Context
) {
    
    /**
     * The maximum size of the cache we allow for font storage, 2 MiB.
     */
    private val maxCacheSize = 2048 * 1024.toLong()
    
    /**
     * 512 KiB - minimum free space needed to write files.
     */
    private val minFreeSpace = 512 * 1024.toLong()
    /**
     * Serves both as the destination for font files and as the OkHttp cache directory.
     */
    private val cacheDir = File(ctx.cacheDir, "fonts")
    private val timeoutMillis = 10000.toLong()
    
    /**
     * Keys are file names, which equal the last path segment of the font URI; mapTypeface relies
     * on this to match them.
     */
    private val typefaceCache = HashMap<String, Typeface>()
    
    val TAG = FontRepository::class.java.simpleName
    
    private fun downloadFont(uri: Uri) {
        // A URI with no path segment is skipped.
        val fontName = uri.lastPathSegment ?: return
        val file = File(cacheDir.toString() + File.separator + fontName)
        // A segment such as ".." would resolve outside cacheDir, so only files whose canonical
        // parent is cacheDir itself are written.
        if (!isDirectlyInCacheDir(file)) return
        downloadToFile(
            retrofitProvider
                .getRetrofitCustomFontService(Cache(cacheDir, maxCacheSize))
                .downloadFileWithDynamicUrlSync(uri.toString()),
            file
        )
    }
    
    private fun isDirectlyInCacheDir(file: File): Boolean =
        try {
            // Canonical paths resolve "." and ".." before comparing. An IOException counts as not
            // inside the directory.
            file.canonicalFile.parentFile == cacheDir.canonicalFile
        } catch (e: IOException) {
            false
        }
    
    private fun loadTypefaces() {
        if (cacheDir.exists()) {
            // listFiles gives null when the directory cannot be read, and the safe call then skips
            // loading. Each call replaces entries with the same name.
            cacheDir.listFiles(FontFileFilter)?.forEach {
                typefaceCache[it.name] = Typeface.createFromFile(it)
            }
        }
    }
    
    /**
     * The returned value is whatever the try expression yields, not a download status.
     */
    fun downloadAllFontsInParsedStorefront(f: StoreFront?): Any =
        runBlocking {
            try {
                // runs outside of this scope so the timeout is not held up by the downloads
                val deferred = CoroutineScope(Dispatchers.IO).async {
                    f
                        ?.head
                        ?.styles
                        ?.styles
                        ?.forEach {
                            val fontLocation = it.textStyle?.fontFamily
                            if (fontLocation != null) downloadFont(fontLocation)
                        }
                }
                // The timeout cancels only this wait. The async job belongs to its own scope and
                // keeps downloading after the timeout.
                withTimeout(timeoutMillis) { deferred.await() }
            } catch (e: TimeoutCancellationException) {
                Log.e(TAG, "Could not download fonts, timeout exceeded.")
            }
        }
    
    fun mapTypeface(textChildren: List<SFTextV2>)
        : ArrayList<FontMappedSFTextV2> {
        loadTypefaces()
        
        val result = arrayListOf<FontMappedSFTextV2>()
        for (text in textChildren) {
            val styleId = text.styleId
            // look for styles if there is a styleId
            if (styleId != null && styleId.isNotEmpty()) {
                val style = stylesHelper
                    .getStyle(styleId)
                // get the fontFamily Location from the style
                val name = style?.textStyle?.fontFamily?.lastPathSegment
                // A missing style or a style without a font family also yields no typeface.
                if (name == null) {
                    result.add(FontMappedSFTextV2(text))
                    continue
                }
                
                // Null when the font file was never downloaded or loaded; the text is still added,
                // with a null typeface.
                val typeface = typefaceCache[name]
                // if user used font family, add a text with the typeFace
                result.add(FontMappedSFTextV2(text, typeface)
                )
            } else {
                result.add(FontMappedSFTextV2(text))
            }
            
        }
        
        return result
    }
    
    
    private fun downloadToFile(call: Call<ResponseBody>, file: File) {
        // An existing file is kept and never fetched again.
        if (!file.exists())
            try {
                call.execute().let { response ->
                    val responseData = response.raw()
                    val body = response.body()
                    // Free space is checked only after the response arrives, and it needs at least
                    // 512 KiB.
                    if (!responseData.isSuccessful
                        || body == null
                        || !hasEnoughSpace()
                    ) return
                    streamToFileHelper.createFontFile(file, body)
                }
            } catch (e: Exception) { }
    }
    
    
    private fun hasEnoughSpace(): Boolean {
        val path: String? = cacheDir.path
        return path != null && availableBytes(path) >= minFreeSpace
    }
    
    private fun availableBytes(path: String): Long {
        val stat = StatFs(path)
        // Free bytes are available blocks times block size. For example, 200 × 4096 = 819200,
        // which meets the 524288-byte minimum.
        return stat.availableBlocksLong * stat.blockSizeLong
    }
}

/*
 * Kind 0 adds the list to an Intent as desiredFormats and returns the Intent; other kinds pass a
 * String and the list to TextStreamsKt.a.
 */
package unnamed

import android.content.Intent
import kotlin.io.TextStreamsKt

class ScannerFormatFunction(val kind: Int, val list: ArrayList<String>) : (Any?) -> Any?{

    override fun invoke(context: Any?): Any? =when(kind){
        0 -> (context as Intent).putExtra("desiredFormats", list)
        else -> TextStreamsKt.a((context as String), list)

    }
}

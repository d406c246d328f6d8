/*
 * Runs a webview action chosen by kind: 0 returns the result of createChildHelper for the webview;
 * any other kind calls the presenter's back and returns Unit.
 */
package unnamed

import com.bralalin.mobile.view.BralalinContentWebview

import kotlin.Unit
import kotlin.jvm.functions.Function0

public class WebviewAction(val webview: BralalinContentWebview, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                BralalinContentWebview.createChildHelper(webview)
            }
            else -> {
                webview.presenter.back()
                Unit
            }
        }
    }
}

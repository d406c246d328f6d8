package unnamed

import android.view.KeyEvent
import android.widget.TextView

/** Editor action listener whose handling is selected by [kind]. */
public class EditorActionAdapter: TextView.OnEditorActionListener {
    public final val `kind`: Int

    public final val callback: Function1<Any?, Any?>

    public constructor(kind: Int, callback: Function1<Any?, Any?>) {
    	this.`kind` = kind
    	this.callback = callback
    }

    /**
     * Kind 0 always consumes the action; other kinds return the callback's result, except on
     * key-up, which returns true without calling it.
     */
    public override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
    	return when (this.`kind`) {
    		0 -> {
    			// Submits non-empty text for any event except key-up
    			if ((event == null || event.action != KeyEvent.ACTION_UP) && v.length() > 0) {
    				callback.invoke(v.text.toString())
    			}
    			true
    		}
    		else -> if (event == null || event.action != KeyEvent.ACTION_UP) callback.invoke(v) as Boolean else true
    	}
    }
}

package unnamed

import android.content.Intent
import core.bralalin.wallet.model.CreditCard

/** Card-bound function whose behaviour is selected by [kind]. */
public class CreditCardIntentLambda: Function1<Any?, Any?> {
    public final val `kind`: Int

    public final val card: CreditCard

    public constructor(card: CreditCard, kind: Int) {
    	this.`kind` = kind
    	this.card = card
    }

    /**
     * Kinds 2, 4, 5 and others only put the card under "PASSED_CARD"; kind 3 also sets
     * "UPDATE_EXP". putExtra returns the Intent it modified.
     */
    public override fun invoke(p1: Any?): Any? {
    	return when (this.`kind`) {
    		// HomeFragment's CVV entry launch
    		0 -> (p1 as Intent).putExtra("PASSED_CARD", card)
    		1 -> {
    			// True when the paired cards contain one with this card's tender id
    			val cards = (p1 as Pair<*, *>).second as Iterable<*>
    			cards.any { (it as CreditCard).creditTenderId == card.creditTenderId }
    		}
    		2 -> (p1 as Intent).putExtra("PASSED_CARD", card)
    		3 -> {
    			val intent = p1 as Intent
    			intent.putExtra("PASSED_CARD", card)
    			intent.putExtra("UPDATE_EXP", true)
    		}
    		4 -> (p1 as Intent).putExtra("PASSED_CARD", card)
    		5 -> (p1 as Intent).putExtra("PASSED_CARD", card)
    		else -> (p1 as Intent).putExtra("PASSED_CARD", card)
    	}
    }
}

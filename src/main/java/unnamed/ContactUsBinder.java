/*
 * Builds the contact-us screen's view binding and reads three string extras for ContactUsActivity,
 * with one class serving four lambdas picked by caseIndex. Index 0 inflates a layout, looks up
 * each required child view in a fixed order, and either returns a ContactUsParentBinding or throws
 * naming the first view that was not found. Indexes 1 to 3 each read one key from the activity's
 * extras Bundle and return that string.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.databinding.ContactUsParentBinding;
import com.bralalin.mobile.databinding.PersonFormBinding;
import com.bralalin.mobile.forms.features.contactus.ContactUsActivity;

import kotlin.jvm.functions.Function0;

public final class ContactUsBinder implements Function0 {
   /**
    * Set once at construction, so an instance always runs the same branch of invoke.
    */
   public final int caseIndex;
   public final ContactUsActivity activity;

   public ContactUsBinder(ContactUsActivity activity, int index) {
      this.caseIndex = index;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch(this.caseIndex) {
      case 0:
         int stableValue = ContactUsActivity.stable2;
         ContactUsActivity contactUsActivity = this.activity;
         LayoutInflater layoutInflater = contactUsActivity.getLayoutInflater();
         // A null parent with attachToRoot false leaves the inflated tree detached, so root is the
         // layout's own top view and later becomes the binding's root.
         View root = layoutInflater.inflate(2131624105, null, false);
         // i always holds the ID of the lookup about to run, so when one returns null the throw
         // below reports that exact view rather than an earlier one.
         int i = 2131427470;
         Button button = (Button)ViewBindings.a(2131427470, root);
         // Each lookup must return non-null before the next one runs; the first null drops out of
         // all the nested ifs and reaches the throw.
         if (button != null) {
            i = 2131427604;
            MaterialCardView card = (MaterialCardView)ViewBindings.a(2131427604, root);
            if (card != null) {
               i = 2131427754;
               TextInputLayout inputLayout = (TextInputLayout)ViewBindings.a(2131427754, root);
               if (inputLayout != null) {
                  i = 2131427756;
                  Button secondButton = (Button)ViewBindings.a(2131427756, root);
                  if (secondButton != null) {
                     i = 2131428151;
                     TextView label = (TextView)ViewBindings.a(2131428151, root);
                     if (label != null) {
                        i = 2131428152;
                        TextView textView = (TextView)ViewBindings.a(2131428152, root);
                        if (textView != null) {
                           i = 2131428190;
                           LinearLayout linearLayout = (LinearLayout)ViewBindings.a(2131428190, root);
                           if (linearLayout != null) {
                              i = 2131428193;
                              HorizontalScrollView horizontalScrollView = (HorizontalScrollView)ViewBindings.a(2131428193, root);
                              if (horizontalScrollView != null) {
                                 i = 2131428580;
                                 TextInputLayout secondInputLayout = (TextInputLayout)ViewBindings.a(2131428580, root);
                                 if (secondInputLayout != null) {
                                    i = 2131428644;
                                    View formView = ViewBindings.a(2131428644, root);
                                    if (formView != null) {
                                       // The included person form is wrapped in its own binding,
                                       // which is then passed into the parent binding.
                                       PersonFormBinding personForm = PersonFormBinding.bind(formView);
                                       i = 2131428927;
                                       Spinner spinner = (Spinner)ViewBindings.a(2131428927, root);
                                       if (spinner != null) {
                                          // Only reached when all eleven lookups returned
                                          // non-null; the cast needs the layout's root element to
                                          // be a ScrollView, otherwise it throws
                                          // ClassCastException.
                                          ScrollView rootView = (ScrollView)root;
                                          return new ContactUsParentBinding(rootView, button, inputLayout, secondButton, textView, linearLayout, secondInputLayout, personForm, spinner);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // Example: if the button and card are found but inputLayout is null, i was last set just
         // before the inputLayout lookup, so the message names that resource.
         String resourceName = root.getResources().getResourceName(i);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      case 1:
         stableValue = ContactUsActivity.stable2;
         ContactUsActivity extrasActivity = this.activity;
         Bundle extras = extrasActivity.getExtras();
         // Bundle.getString returns null for an absent key, so this case returns null when the
         // activity has no FROM_DEPARTMENT extra.
         String value = extras.getString("FROM_DEPARTMENT");
         return value;
      case 2:
         stableValue = ContactUsActivity.stable2;
         extrasActivity = this.activity;
         extras = extrasActivity.getExtras();
         value = extras.getString("STORE_NUM");
         return value;
      case 3:
      // Case 3 shares the default, so any index outside 0 to 2, negative ones included, reads
      // BARGAIN_TITLE.
      default:
         stableValue = ContactUsActivity.stable2;
         extrasActivity = this.activity;
         extras = extrasActivity.getExtras();
         value = extras.getString("BARGAIN_TITLE");
         return value;
      }
   }
}

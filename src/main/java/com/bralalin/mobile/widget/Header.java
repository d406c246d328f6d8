/*
 * Sets up an activity's shared header: a logo that opens a web page, a text view with the screen
 * name, and a button whose label and background come from the constructor. Button clicks are
 * forwarded to the activity when it implements HeaderActivity. The setUpHeaderWith... variants run
 * the full setup and then change visibility. Every method finds views by id on each call, so the
 * activity's layout must already contain the header ids.
 */
package com.bralalin.mobile.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bralalin.mobile.R;

public class Header {

    private String screenName;
    private String headerButtonText;
    private int headerButtonBackgroundResourceId;
    private Activity activity;
    public Header(String screenName, String headerButtonText, int headerButtonBackgroundResourceId,Activity activity){
        this.screenName=screenName;
        this.headerButtonText=headerButtonText;
        this.headerButtonBackgroundResourceId=headerButtonBackgroundResourceId;
        this.activity=activity;
    }

    public void setUpHeader(){
        setupHeaderLogo();
        setupScreenName();
        setupHeaderButton();
    }

    private void setupHeaderButton() {
        Button headerButton=(Button)activity.findViewById(R.id.header_button_id);
        // The listener checks the activity's type on each click. An activity that does not
        // implement HeaderActivity gets a button that does nothing.
        headerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(activity instanceof HeaderActivity){
                    ((HeaderActivity)activity).performHeaderButtonAction();
                }
            }
        });
        headerButton.setText(headerButtonText);
        headerButton.setBackgroundResource(headerButtonBackgroundResourceId);
    }

    private void setupScreenName() {
        ((TextView)activity.findViewById(R.id.current_screen_id)).setText(screenName);
    }

    private void setupHeaderLogo() {
        activity.findViewById(R.id.bralalin_logo_id).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If no installed app can handle ACTION_VIEW for this URL, Android's startActivity
                // throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.homestore.example")));             
            }
        });
    }

    /**
     * Full setup runs before the visibility change, so hidden views still get their text and
     * listeners.
     */
    public void setUpHeaderWithScreenNameOnly() {
        setUpHeader();
        showScreenNameOnly();        
    }

    public void setUpHeaderWithButtonOnly() {
        setUpHeader();
        showButtonOnly();
    }

    public void setUpHeaderWithNoTextAndNoButton() {
        setUpHeader();
        hideAllComponents();
    }

    /**
     * These change only the enabled state, not visibility, and work at any time after the layout
     * is set.
     */
    public void disableButton(){
        activity.findViewById(R.id.header_button_id).setEnabled(false);
    }

    public void enableButton(){
        activity.findViewById(R.id.header_button_id).setEnabled(true);
    }

    private void showScreenNameOnly() {
        activity.findViewById(R.id.header_button_id).setVisibility(View.GONE);
        activity.findViewById(R.id.current_screen_id).setVisibility(View.VISIBLE);
    }

    private void showButtonOnly() {
        activity.findViewById(R.id.header_button_id).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.current_screen_id).setVisibility(View.GONE);
    }

    private void hideAllComponents() {
        activity.findViewById(R.id.header_button_id).setVisibility(View.GONE);
        activity.findViewById(R.id.current_screen_id).setVisibility(View.GONE);
    }

    /**
     * The new name is stored as well as shown, so a later setUpHeader call keeps it.
     */
    public void updateScreenName(String newScreenName){
        this.screenName=newScreenName;
        setupScreenName();
    }


}

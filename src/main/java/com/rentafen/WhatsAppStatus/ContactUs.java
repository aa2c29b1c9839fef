/*
 * Shows the contact_us screen with a white "Contact Us" title and a back icon in the toolbar.
 * Tapping the icon calls onBackPressed, so it leaves the screen the same way the system back
 * button does.
 */
package com.rentafen.WhatsAppStatus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ContactUs extends Activity {

    private Toolbar contactToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because findViewById searches it; before this call it
        // returns null and the toolbar calls below would throw.
        setContentView(R.layout.contact_us);
        contactToolbar = findViewById(R.id.toolbar);
        contactToolbar.setNavigationIcon(R.drawable.ic_back);
        contactToolbar.setTitle("Contact Us");
        contactToolbar.setTitleTextColor(Color.WHITE);
        contactToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}

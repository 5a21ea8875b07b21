/*
 * Shows a push notification as a title-less dialog-style activity, filling its title and message
 * from the launching intent's extras. It also keeps the intent's notify flag and custom content
 * string in fields. Each of the two buttons gets a listener built with this activity.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.R;

public class PushDialogActivity extends Activity {

    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;
    private TextView titleView;
    String dialogTitle;
    String dialogMessage;
    boolean isNotify;
    String customContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mydialog);

        messageView = (TextView)findViewById(R.id.message_text);
        confirmButton = (Button) findViewById(R.id.iknow_text);
        cancelButton = (Button) findViewById(R.id.cancel_text);
        titleView = (TextView) findViewById(R.id.myDialogTitle);

        // Reads every extra through getExtras(), so the launching intent must carry a bundle; a
        // missing key yields null for the strings and false for isNotify.
        Intent i = getIntent();
        dialogTitle = i.getExtras().getString("title");
        dialogMessage = i.getExtras().getString("message");
        isNotify = i.getExtras().getBoolean("isNotify");
        customContent = i.getExtras().getString("customContentString");

        titleView.setText(dialogTitle);
        messageView.setText(dialogMessage);
        // Both listeners receive this activity, so they can reach it and its package-visible
        // fields.
        confirmButton.setOnClickListener(new PushDialogOpenListener(this));
        cancelButton.setOnClickListener(new PushDialogCloseListener(this));

    }


}

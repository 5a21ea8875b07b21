/*
 * Shows a screen with no title bar, built from the bankoutletsdialog layout, that holds a
 * bank-outlets text field and cancel and confirm labels. Each label's listener is built with this
 * activity, which gives it a route back to the field.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.galrono.firstp2p.R;

public class BanksOutLetsDialogActivity extends Activity {

	private TextView cancelText;
	private TextView confirmText;
	EditText bankOutletsEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bankoutletsdialog);

		cancelText = (TextView) findViewById(R.id.cancel_text);
		confirmText = (TextView) findViewById(R.id.confirmation_text);
		bankOutletsEdit = (EditText) findViewById(R.id.bank_outlets_edit);

		cancelText.setOnClickListener(new BankOutletsCancelListener(this));

		confirmText.setOnClickListener(new BankOutletsConfirmListener(this));

	}
}

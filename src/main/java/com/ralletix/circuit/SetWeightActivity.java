/*
 * Lets the user edit a stored weight. The field is prefilled from DefaultValueManage. Confirm
 * validates and saves the value, notifies a listener by broadcast, sets HomeActivity.isSetWeight
 * and closes the screen, while back only closes it. In the non-CN language mode a second float,
 * half the entered number, is saved as well.
 */
package com.ralletix.circuit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralletix.circuit.util.DefaultValueManage;

public class SetWeightActivity extends Activity implements View.OnClickListener {

	private Context context;
	private EditText weightEdit;
	private Button backBtn, confirmBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_weight_layout);
		this.context = this;

		backBtn = (Button) findViewById(R.id.back_id);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		weightEdit = (EditText) findViewById(R.id.edit_weight);
		weightEdit.setText("" + DefaultValueManage.getWeight(context));
		backBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			finish();
			break;
		case R.id.confirm_btn:
			String newWeight = weightEdit.getText().toString();
			// Parse errors from either parseFloat or parseInt land in the catch, which only shows
			// a toast and keeps the screen open. For example, "" fails parseFloat, and "70.5"
			// passes parseFloat but fails Integer.parseInt before anything is saved.
			try {
				// a negative value is silently ignored
				if (Float.parseFloat(newWeight) < 0) {
					return;
				}

				if (newWeight != null && !"".equals(newWeight)) {
					if (HomeActivity.languageFlag.equals("CN")) {

						weightEdit.setText(newWeight);
						DefaultValueManage.setWeight(context,
								Integer.parseInt(newWeight));
						broadcastSettingsDataChanged();
					} else {
						weightEdit.setText(newWeight);
						DefaultValueManage.setWeight(context,
								Integer.parseInt(newWeight));
						// For input 140 this stores the integer 140 through setWeight and then
						// 70.0 through setWeightFloat.
						newWeight = String.valueOf(Float
								.valueOf(newWeight) * 0.5);
						DefaultValueManage.setWeightFloat(context,
								Float.parseFloat(newWeight));
						broadcastSettingsDataChanged();
					}
				}
				HomeActivity.isSetWeight = true;
				finish();
			} catch (Exception e) {
				Toast.makeText(this, R.string.enter_the_correct_values,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;

		}

	}

	/**
	 * Sends this action string with the int extra "action" set to 23 to whichever receiver listens
	 * for it; the weight itself is not attached.
	 */
	private void broadcastSettingsDataChanged() {
		Intent intent = new Intent("com.ralletix.circuit.service.BLEService.perform");
		intent.putExtra("action", 23);
		context.sendBroadcast(intent);
	}
}

/*
 * Lets the user edit the stored height. onCreate fills the field from DefaultValueManage, and
 * confirm saves the parsed value, broadcasts a settings change to BLEService, sets
 * HomeActivity.isSetHeight and closes. The back button closes without saving.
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

public class SetHeightActivity extends Activity implements View.OnClickListener{
	
	private Context context;
	private Button backBtn;
	private Button confirmBtn;
	private EditText heightEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.set_height_layout);
		context = SetHeightActivity.this;
		backBtn = (Button) findViewById(R.id.back_id);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		heightEdit = (EditText) findViewById(R.id.edit_height);
		heightEdit.setText(DefaultValueManage.getHeight(context)+"");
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

		case R.id.confirm_btn:{
			String height = heightEdit.getText().toString();
			try {
				// An empty field skips saving and broadcasting but still sets isSetHeight and
				// finishes.
				if(height != null && !"".equals(height)){
					if (HomeActivity.languageFlag.equals("CN")) {
						heightEdit.setText(height);
						DefaultValueManage.setHight(context, Integer.parseInt(height));
						broadcastSettingsDataChanged();//通知设置数据已改变
					} else {
						heightEdit.setText(height);
						// Outside CN the integer height is saved, and the value times 2.0 is saved
						// too as a float, e.g. 70 stores 70 and 140.0.
						DefaultValueManage.setHight(context, Integer.parseInt(height));
						height = String.valueOf(Float.valueOf(height)*2.0f);
						DefaultValueManage.setHeightFloat(context, Float.parseFloat(height));
						broadcastSettingsDataChanged();//通知设置数据已改变
					}
				}
				HomeActivity.isSetHeight = true;
				finish();
			} catch (Exception e) {
				Toast.makeText(SetHeightActivity.this, R.string.enter_the_correct_values, Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * 广播：通知蓝牙服务设置数据已改变
	 */
	private void broadcastSettingsDataChanged(){
		Intent intent = new Intent("com.ralletix.circuit.service.BLEService.perform");
		// The receiving side tells messages apart by the integer extra "action"; 23 marks this
		// settings change.
		intent.putExtra("action", 23);
		context.sendBroadcast(intent);
	}
	
}

/*
 * Loads the user's profile from the server into an editable form and sends edited values back.
 * onCreate wires the save and back views to onClick and fires the "info" request, whose answer
 * goes to PersonalInfoCallback. The five String fields are package-visible, so other classes in
 * this package can set them; updateViews then copies them into the views. Save builds an "update"
 * request from the trimmed inputs and hands it to PersonalUpdateCallback.
 */
package com.ellatro.doit;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;

/**
 * 个人资料：加载并修改
 */
public class PersonalActivity extends BaseActivity implements OnClickListener {

	String username;
	String email;
	String mobile;
	String company;
	String position;
	private TextView usernameView;
	private EditText emailInput;
	private EditText mobileInput;
	private EditText companyInput;
	private EditText positionInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		usernameView = (TextView) findViewById(R.id.personal_username);
		emailInput = (EditText) findViewById(R.id.personal_email);
		mobileInput = (EditText) findViewById(R.id.personal_mobile);
		companyInput = (EditText) findViewById(R.id.personal_company);
		positionInput = (EditText) findViewById(R.id.personal_position);
		findViewById(R.id.personal_save).setOnClickListener(this);
		findViewById(R.id.personal_back).setOnClickListener(this);
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, userParams("info"), new PersonalInfoCallback(this));
	}

	/**
	 * Both requests share these params: module Home, controller User, the given action, and
	 * AppConstants.dataSource as userid. Callers add their own fields to the returned object.
	 */
	private RequestParams userParams(String action) {
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "User");
		params.put("a", action);
		params.put("userid", AppConstants.dataSource);
		return params;
	}

	public void updateViews() {
		usernameView.setText(username);
		emailInput.setText(email);
		mobileInput.setText(mobile);
		companyInput.setText(company);
		positionInput.setText(position);
	}

	@Override
	public void onClick(View view) {
		// Only save and back have this listener, so any view but back means save. Inputs are sent
		// trimmed and without checks, so an empty box goes as an empty string.
		if (view.getId() == R.id.personal_back) {
			finish();
			return;
		}
		RequestParams params = userParams("update");
		params.put("email", emailInput.getText().toString().trim());
		params.put("mobile", mobileInput.getText().toString().trim());
		params.put("company", companyInput.getText().toString().trim());
		params.put("position", positionInput.getText().toString().trim());
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new PersonalUpdateCallback(this));
	}
}

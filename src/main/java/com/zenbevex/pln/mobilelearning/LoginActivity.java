package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.gcm.QuickstartPreferences;
import com.zenbevex.pln.mobilelearning.model.User;
import com.zenbevex.pln.mobilelearning.util.Util;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Sign-in screen and the app's launcher. A user id already stored skips the form and opens
 * MainActivity straight away.
 */
public class LoginActivity extends BaseActivity {

    private EditText edtUsername;
    private EditText edtPassword;
    private Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored user id stays until logout clears it, so a signed-in user never sees the
        // form.
        if (!TextUtils.isEmpty(userPreference.getUserId())) {
            MainActivity.toMainActivity(this);
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        initUI();
        initEvent();
    }

    @Override
    public void initUI() {
        super.initUI();
        hideActionBar();
        edtUsername = (EditText) findViewById(R.id.edt_username);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
    }

    /**
     * Both inputs are trimmed. Every empty field gets its error, and then nothing is sent.
     */
    private void attemptLogin() {
        String username = edtUsername.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();

        boolean isValid = true;
        if (TextUtils.isEmpty(username)) {
            edtUsername.setError(getString(R.string.error_field_required));
            isValid = false;
        }
        if (TextUtils.isEmpty(password)) {
            edtPassword.setError(getString(R.string.error_field_required));
            isValid = false;
        }
        if (!isValid) {
            return;
        }

        // The GCM token is sent along when one was received, otherwise an empty one.
        String token = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(QuickstartPreferences.RECEIVED_GCM_TOKEN, "");

        showProgressDialog("Login");
        Call<User> postLogin = apiClient.postLogin(username, password, token);
        postLogin.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Response<User> response, Retrofit retrofit) {
                dismissProgressDialog();
                parsingResponse(response);
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                showErrorApi(LoginActivity.this, t);
            }
        });
    }

    /**
     * Only a body code of 200 signs the user in. Any other code shows the server's message, for
     * example a wrong password.
     */
    private void parsingResponse(Response<User> response) {
        if (response == null || !response.isSuccess()) {
            Util.showToast(this, getString(R.string.error_response_invalid));
        } else {
            User user = response.body();
            if (user != null && user.code == 200) {
                userPreference.setUser(user.userItem);
                MainActivity.toMainActivity(this);
                finish();
            } else {
                Util.showToast(this, user == null
                        ? getString(R.string.error_response_invalid) : user.message);
            }
        }
    }

    /**
     * Opens the sign-in screen; no extras are needed.
     */
    public static void toLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}

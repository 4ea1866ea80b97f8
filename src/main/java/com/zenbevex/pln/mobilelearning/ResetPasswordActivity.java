/*
 * Lets the user change their password. initUI binds the two password fields and the button and
 * sets up the action bar. A button tap posts the old and new password for the user id stored in
 * userPreference. A progress dialog covers the request and is dismissed in both callbacks before a
 * toast reports success, the server's message or a connection error. The screen stays open after a
 * success, and the Up arrow closes it.
 */
package com.zenbevex.pln.mobilelearning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.base.BaseModel;
import com.zenbevex.pln.mobilelearning.util.Util;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class ResetPasswordActivity extends BaseActivity {

    @Bind(R.id.edt_old_password)
    EditText edtOldPassword;

    @Bind(R.id.edt_new_password)
    EditText edtNewPassword;

    @Bind(R.id.btn_update_password)
    Button btnUpdatePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // initUI performs the ButterKnife binding, which also attaches the button's click handler.
        initUI();
    }

    @Override
    public void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Change Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.btn_update_password)
    public void onBtnUpdatePasswordClicked() {
        // Both inputs are trimmed, so " abc " is sent as "abc", and no other checks run before the
        // request.
        String oldPassword = edtOldPassword.getText().toString().trim();
        String newPassword = edtNewPassword.getText().toString().trim();
        showProgressDialog("Forgot Password");
        // The stored user id is parsed as an int, so it must be a decimal number string, or
        // parseInt throws NumberFormatException.
        Call<BaseModel> postChangePassword = apiClient.postUpdatePassword(Integer.parseInt(userPreference.getUserId()), oldPassword, newPassword);
        postChangePassword.enqueue(new retrofit.Callback<BaseModel>() {
            public void onResponse(Response<BaseModel> response, Retrofit retrofit) {
                dismissProgressDialog();
                // Only an HTTP status of exactly 200 counts here. After that, the body's own code
                // decides between the success toast and the server's message.
                if (response != null && response.code() == 200) {
                    BaseModel baseModel = response.body();
                    if (baseModel.code == 200) {
                        Util.showToast(ResetPasswordActivity.this, "Rubah password berhasil");
                    } else {
                        Util.showToast(ResetPasswordActivity.this, baseModel.message);
                    }
                } else {
                    Util.showToast(ResetPasswordActivity.this, getString(R.string.error_response_invalid));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                // A null throwable or message gets the generic message. Otherwise the exception
                // text is shown lowercased.
                Util.showToast(ResetPasswordActivity.this, t == null || t.getMessage() == null ? getString(R.string.error_unable_to_connect_to_server) : t.getMessage().toLowerCase());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs no extras, because the user id comes from userPreference.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(starter);
    }
}

/*
 * Stand-in for the app's sign-in service (not rebuilt here): a plain screen where a member id is
 * entered and kept as the signed-in member, which AccountUtils then reads.
 */
package com.drabetro.cloud.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drabetro.cloud.base.AccountUtils;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText memberId = new EditText(this);
        memberId.setHint("会员 ID");
        Button signIn = new Button(this);
        signIn.setText("登录");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences(AccountUtils.PREFERENCES, MODE_PRIVATE).edit()
                        .putString(AccountUtils.KEY_MEMBER_ID, memberId.getText().toString().trim()).apply();
                setResult(RESULT_OK);
                finish();
            }
        });
        layout.addView(memberId);
        layout.addView(signIn);
        setContentView(layout);
    }
}

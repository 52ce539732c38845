/*
 * Shows the email verification layout. Its one control is a back button that runs the default back
 * handling and then finishes the activity.
 */
package com.obtevex.huntapp.Activity.Auth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.R;

public class VerifyEmailActivity extends AppCompatActivity {
    ImageView iv_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email);
        initializedwidget();
    }

    private void initializedwidget() {
        iv_back=(ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() after onBackPressed closes the screen even when back handling does not.
                onBackPressed();
                finish();
            }
        });
    }
}

package com.obtevex.huntapp.Activity.Events.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.R;

public class Success_PopupActivity extends AppCompatActivity {
    TextView tv_jno;
    LinearLayout line_done;
    /**
     * Read from the intent in onCreate; only jnumber is displayed here, and all three are
     * forwarded unchanged.
     */
    String jnumber,instruction,header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_popup);
        jnumber=getIntent().getStringExtra("jnumber");
        instruction=getIntent().getStringExtra("instruction");
        header=getIntent().getStringExtra("header");

        initializedwidget();
    }

    private void initializedwidget() {
        line_done=findViewById(R.id.line_done);
        tv_jno=findViewById(R.id.tv_jno);
        tv_jno.setText(jnumber);
        line_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Success_PopupActivity.this,EventPage_Activity.class).putExtra("instruction",instruction).putExtra("header",header).putExtra("jnumber",jnumber));
                // Finishing after starting the event page removes this popup from the back stack,
                // so Back from the event page does not return to it.
                finish();
            }
        });
    }
}

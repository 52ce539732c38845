package com.obtevex.huntapp.Activity.Events.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.R;

public class EventPage_Activity extends AppCompatActivity {
    TextView tv_header,tv_instruction,tv_jnumber;
    String instruction,header,jnumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_page);
        instruction=getIntent().getStringExtra("instruction");
        header=getIntent().getStringExtra("header");
        jnumber=getIntent().getStringExtra("jnumber");
        initializedwidget();
    }

    private void initializedwidget() {
        tv_instruction=findViewById(R.id.tv_instruction);
        tv_header=findViewById(R.id.tv_header);
        tv_jnumber=findViewById(R.id.tv_jnumber);

        tv_instruction.setText(Html.fromHtml(instruction));
        tv_header.setText(header);
        // Concatenating with an empty string turns a missing extra into the text "null" instead of
        // passing null to setText.
        tv_jnumber.setText(""+jnumber);
    }
}

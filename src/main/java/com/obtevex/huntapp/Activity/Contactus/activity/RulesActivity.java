/*
 * Shows a rules screen with three collapsible sections for runs, spamming and deals. Each arrow
 * image has its own listener that flips its detail container between GONE and VISIBLE and rotates
 * the arrow to match. The sections don't affect each other. Only the arrows get listeners here;
 * the header rows do not.
 */
package com.obtevex.huntapp.Activity.Contactus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.R;

public class RulesActivity extends AppCompatActivity {

    /**
     * The *details and *detail layouts are the section bodies that the arrows in the next field
     * line toggle.
     */
    LinearLayout line_run, line_runsdetails,line_spamming,line_spammingdetails,line_deal,line_dealdetail;
    ImageView iv_runsarrow,iv_arrowspamming,iv_arrowdeal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        initializedWidget();
    }

    //Initialized Widget
    private void initializedWidget() {
        line_run=(LinearLayout)findViewById(R.id.line_run);
        iv_runsarrow=(ImageView)findViewById(R.id.iv_runsarrow);
        line_runsdetails=(LinearLayout)findViewById(R.id.line_runsdetails);

        line_spamming=(LinearLayout)findViewById(R.id.line_spamming);
        iv_arrowspamming=(ImageView)findViewById(R.id.iv_arrowspamming);
        line_spammingdetails=(LinearLayout)findViewById(R.id.line_spammingdetails);

        iv_arrowdeal=(ImageView)findViewById(R.id.iv_arrowdeal);
        line_dealdetail=(LinearLayout)findViewById(R.id.line_dealdetail);


        // The state lives in the view itself: the current visibility of line_runsdetails decides
        // the branch, so no separate flag has to be kept in sync.
        iv_runsarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Collapsed shows the arrow at 180 degrees and expanded at 270; until the first
                // tap the arrow keeps whatever rotation the layout gives it.
                if (line_runsdetails.getVisibility() == View.VISIBLE) {
                    line_runsdetails.setVisibility(View.GONE);
                    Float degree = Float.parseFloat("180f");
                    iv_runsarrow.setRotation(degree);
                }
                else
                {
                    Float degree = Float.parseFloat("270f");
                    iv_runsarrow.setRotation(degree);
                    line_runsdetails.setVisibility(View.VISIBLE);
                }

            }
        });
        iv_arrowspamming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This 180 rotation is always replaced by one of the branches below, so only the
                // branch decides the final angle.
                iv_arrowspamming.setRotation(180);
                if (line_spammingdetails.getVisibility() == View.VISIBLE) {
                    line_spammingdetails.setVisibility(View.GONE);
                    Float degree = Float.parseFloat("180f");
                    iv_arrowspamming.setRotation(degree);
                }
                else
                {
                    Float degree = Float.parseFloat("270f");
                    iv_arrowspamming.setRotation(degree);
                    line_spammingdetails.setVisibility(View.VISIBLE);

                }
            }
        });
        // Same toggle for the deal section: visible details collapse with the arrow at 180
        // degrees, and hidden ones open with it at 270.
        iv_arrowdeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_arrowdeal.setRotation(180);
                if (line_dealdetail.getVisibility() == View.VISIBLE) {
                    line_dealdetail.setVisibility(View.GONE);
                    Float degree = Float.parseFloat("180f");
                    iv_arrowdeal.setRotation(degree);
                }
                else
                {
                    Float degree = Float.parseFloat("270f");
                    iv_arrowdeal.setRotation(degree);
                    line_dealdetail.setVisibility(View.VISIBLE);

                }
            }
        });
    }
}

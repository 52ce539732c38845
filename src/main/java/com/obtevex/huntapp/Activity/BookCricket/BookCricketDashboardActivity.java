/*
 * Entry screen for book cricket. Tapping the versus card opens a confirmation dialog. Choosing
 * play opens the active player list only when the stored run total is at least 200; otherwise a
 * toast reports insufficient runs. The dialog is dismissed in both cases.
 */
package com.obtevex.huntapp.Activity.BookCricket;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

public class BookCricketDashboardActivity extends AppCompatActivity {
    MaterialCardView card_vs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_cricket_dashboard);
        initializeView();
    }

    private void initializeView() {
        card_vs = (MaterialCardView) findViewById(R.id.card_vs);
        card_vs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openpopup();
            }
        });
    }

    /**
     * The dialog ignores the back key and outside touches, so only the play or cancel card closes
     * it.
     */
    private void openpopup() {
        Dialog dialog = new Dialog(BookCricketDashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View convertview = LayoutInflater.from(BookCricketDashboardActivity.this).inflate(R.layout.item_bookpaypopup, null);
        dialog.setContentView(convertview);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MaterialCardView card_play = (MaterialCardView) dialog.findViewById(R.id.card_play);
        MaterialCardView card_cancel = (MaterialCardView) dialog.findViewById(R.id.card_cancel);

        card_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "run" preference is stored as text and parsed here. Integer.parseInt throws
                // NumberFormatException on null, empty or non-numeric text. Example: "200" opens
                // the player list, while "199" shows the toast.
                String userscore = PrefUtils.getPref(BookCricketDashboardActivity.this, "run");
                if (Integer.parseInt(userscore) >= 200) {
                    dialog.dismiss();
                    startActivity(new Intent(BookCricketDashboardActivity.this, ActiveUserListActivity.class));

                } else {
                    Toast.makeText(BookCricketDashboardActivity.this, "You Don't Have Sufficient Runs", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });

        card_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}

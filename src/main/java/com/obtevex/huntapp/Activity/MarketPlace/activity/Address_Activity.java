/*
 * Lets the user view and edit a shipping address kept in shared preferences, then moves on to the
 * cart. On creation the six text fields are bound and filled from stored preference values. The
 * confirm card runs validation first and writes only when every field has text. Saving writes five
 * address keys back to preferences, shows a short notice, opens the cart screen and closes this
 * one, so going back from the cart does not return here.
 */
package com.obtevex.huntapp.Activity.MarketPlace.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public class Address_Activity extends AppCompatActivity {
    TextInputEditText et_SFull_Name, et_SAddress, et_SStreetAddress, et_SCity, et_SState, et_SPostal_Code;
    MaterialCardView card_confirm;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        initializedWidget();
    }

    /**
     * Must run after setContentView so findViewById finds the views. The stored values are filled
     * in before the confirm listener is attached, so they are already in place the first time the
     * user can save.
     */
    private void initializedWidget() {
        et_SFull_Name=findViewById(R.id.et_SFull_Name);
        et_SAddress=findViewById(R.id.et_SAddress);
        et_SStreetAddress=findViewById(R.id.et_SStreetAddress);
        et_SCity=findViewById(R.id.et_SCity);
        et_SState=findViewById(R.id.et_SState);
        et_SPostal_Code=findViewById(R.id.et_SPostal_Code);
        card_confirm=findViewById(R.id.card_confirm);
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        getdata_first();
        card_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkvalidation()) {
                    callupdate_Address();
                }
            }
        });
    }
    /**
     * Reads each key from preferences and sets a field only when the stored value is not empty. An
     * empty stored value leaves the field as the layout defines it.
     */
    private void getdata_first() {
        String fullname=PrefUtils.getPref(Address_Activity.this,"name");
        String address=PrefUtils.getPref(Address_Activity.this,"address");
        String streetaddress=PrefUtils.getPref(Address_Activity.this,"streetaddress");
        String  city=PrefUtils.getPref(Address_Activity.this,"city");
        String state=PrefUtils.getPref(Address_Activity.this,"state");
        String postal_code=PrefUtils.getPref(Address_Activity.this,"postal_code");
        if (!fullname.equalsIgnoreCase("")) {
            et_SFull_Name.setText(fullname);
        }
        if (!address.equalsIgnoreCase("")) {
            et_SAddress.setText(address);
        }
        if (!streetaddress.equalsIgnoreCase("")) {
            et_SStreetAddress.setText(streetaddress);
        }
        if (!city.equalsIgnoreCase("")) {
            et_SCity.setText(city);
        }
        if (!state.equalsIgnoreCase("")) {
            et_SState.setText(state);
        }
        if (!postal_code.equalsIgnoreCase("")) {
            et_SPostal_Code.setText(postal_code);
        }
    }
    /**
     * Writes under the same keys getdata_first reads, so the next visit to this screen shows the
     * saved address, street, city, state and postal code.
     */
    private void callupdate_Address() {
        PrefUtils.setPref(Address_Activity.this,"address",et_SAddress.getText().toString());
        PrefUtils.setPref(Address_Activity.this,"streetaddress",et_SStreetAddress.getText().toString());
        PrefUtils.setPref(Address_Activity.this,"city",et_SCity.getText().toString());
        PrefUtils.setPref(Address_Activity.this,"state",et_SState.getText().toString());
        PrefUtils.setPref(Address_Activity.this,"postal_code",et_SPostal_Code.getText().toString());
        Toast.makeText(this, "Address Updated", Toast.LENGTH_SHORT).show();
        // Starting the cart and then finishing replaces this screen in the back stack.
        startActivity(new Intent(Address_Activity.this, CartScreenActivity.class));
        finish();
    }

    /**
     * Checks the fields top to bottom and stops at the first empty one, so each tap shows only one
     * message. For example, with city and state both empty only "Enter City" appears. Length
     * counts spaces, so a field holding only spaces passes.
     */
    private boolean checkvalidation() {
        if (et_SFull_Name.getText().toString().length() <= 0) {
            Toast.makeText(this, "Enter Full Name", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (et_SAddress.getText().toString().length() <= 0) {
            Toast.makeText(this, "Enter Address", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (et_SStreetAddress.getText().toString().length() <= 0) {
            Toast.makeText(this, "Enter Street Address", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (et_SCity.getText().toString().length() <= 0) {
            Toast.makeText(this, "Enter City", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (et_SState.getText().toString().length() <= 0) {
            Toast.makeText(this, "Enter State", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (et_SPostal_Code.getText().toString().length() <= 0) {
            Toast.makeText(this, "Enter Postal code", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}

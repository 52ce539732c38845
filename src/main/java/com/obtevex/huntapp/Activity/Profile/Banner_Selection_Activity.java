/*
 * Lets the user choose a profile banner and returns its image URL to the calling screen. onCreate
 * sets the layout, obtains ProfileViewModels and calls initializedwidget, which wires the save and
 * cancel buttons and then loads the banners through callbannerapi. The current choice lives in
 * static fields of BannerListAdapter; both the save check and the returned URL read them. Save
 * sends the chosen id through the view model and finishes with the URL once a result string
 * arrives, while cancel finishes at once with an empty URL.
 */
package com.obtevex.huntapp.Activity.Profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.BaseActivity;
import com.obtevex.huntapp.Activity.Profile.Adapter.BannerListAdapter;
import com.obtevex.huntapp.Activity.Profile.ViewModels.ProfileViewModels;
import com.obtevex.huntapp.Models.GetBannerResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.List;

public class Banner_Selection_Activity extends BaseActivity {

    RecyclerView rec_banner;
    ProfileViewModels profileViewModels;
    RelativeLayout rel_save,rel_cancel;
    LinearLayoutManager lm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_selection);
        // ViewModelProviders.of(this) scopes the view model to this activity, so it is kept across
        // configuration changes.
        profileViewModels = ViewModelProviders.of(this).get(ProfileViewModels.class);
        Progress_Setup(Banner_Selection_Activity.this);
        initializedwidget();
    }

    private void initializedwidget() {
        rec_banner=findViewById(R.id.rec_banner);
        rel_save=findViewById(R.id.rel_save);
        rel_cancel=findViewById(R.id.rel_cancel);

        rel_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save goes ahead only when the adapter's shared id has been set. Otherwise a
                // toast asks for a choice and nothing is sent.
                if(BannerListAdapter.coverimageid.equalsIgnoreCase("")){
                    Toast.makeText(Banner_Selection_Activity.this, "Please select banner", Toast.LENGTH_SHORT).show();
                }else{

                    String token = PrefUtils.getPref(Banner_Selection_Activity.this, "token");
                    String userid = PrefUtils.getPref(Banner_Selection_Activity.this, "userid");
                    // Any earlier observer is removed before a new one is added on a save tap, so
                    // only one observer finishes the activity once the save result arrives. This
                    // is done before setbannerlivedata, which replaces the LiveData.
                    profileViewModels.getSavebannerlivedata().removeObservers(Banner_Selection_Activity.this);
                    profileViewModels.setbannerlivedata("Bearer " + token, userid, BannerListAdapter.coverimageid);
                    profileViewModels.getSavebannerlivedata().observe(Banner_Selection_Activity.this, new Observer<String>() {
                        @Override
                        public void onChanged(String s) {
                            // A failed save gives null, which leaves the screen open to save again.
                            if (s == null) return;
                            Toast.makeText(Banner_Selection_Activity.this,""+s.toString(),Toast.LENGTH_SHORT).show();
                            Intent resultIntent = new Intent();
                            // The URL comes from the same static adapter state as the id, read
                            // when the result arrives, and is returned under the key
                            // coverimageurl.
                            resultIntent.putExtra("coverimageurl", BannerListAdapter.coverimageurl);
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                        }
                    });
                }
            }
        });
        rel_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                // Cancel also reports RESULT_OK, so a caller can tell it apart from a save only by
                // this empty extra.
                resultIntent.putExtra("coverimageurl", "");

                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });
        callbannerapi();
    }
    private void callbannerapi() {
        String token = PrefUtils.getPref(this, "token");
        // The load starts before the observer is attached. The observer skips null lists and
        // builds a fresh vertical adapter for each non-null list, replacing any shown before.
        profileViewModels.setGetbannerlivedata("Bearer " + token);
        profileViewModels.getBannerLiveData().observe(this, new Observer<List<GetBannerResponse>>() {
            @Override
            public void onChanged(List<GetBannerResponse> getBannerResponse) {
                if (getBannerResponse != null) {
                    lm = new LinearLayoutManager(Banner_Selection_Activity.this, LinearLayoutManager.VERTICAL, false);
                    BannerListAdapter bannerListAdapter = new BannerListAdapter(Banner_Selection_Activity.this, getBannerResponse);
                    rec_banner.setAdapter(bannerListAdapter);
                    rec_banner.setLayoutManager(lm);
                }
            }
        });
    }
}

/*
 * Shows the user's blocked accounts in a vertical list. onCreate sets the layout, obtains the
 * activity-scoped ProfileViewModels and runs initializedWidget. initializedWidget finds the list
 * and starts the load through the view model with the stored Bearer token.
 */
package com.obtevex.huntapp.Activity.Profile;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.BaseActivity;
import com.obtevex.huntapp.Activity.Profile.Adapter.BlockedUserAdapter;
import com.obtevex.huntapp.Activity.Profile.ViewModels.ProfileViewModels;
import com.obtevex.huntapp.Models.GetBlockedUserResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.List;

public class BlockedUser_Activity extends BaseActivity {
    RecyclerView rec_blocklist;
    ProfileViewModels profileViewModels;
    LinearLayoutManager lm;
    BlockedUserAdapter blockedUserAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_user);
        profileViewModels= ViewModelProviders.of(this).get(ProfileViewModels.class);
        Progress_Setup(BlockedUser_Activity.this);
        initializedWidget();
    }

    private void initializedWidget() {
        rec_blocklist=findViewById(R.id.rec_blocklist);
        callblockeduserlistapi();
    }

    private void callblockeduserlistapi() {
        String token= PrefUtils.getPref(this,"token");
        // The request starts before the observer is attached. LiveData hands an already-set value
        // to a new observer once it becomes active, so this order does not lose a result.
        profileViewModels.setblockedlistlivedata("Bearer "+token);
        profileViewModels.GetBlockedLiveData().observe(this, new Observer<List<GetBlockedUserResponse>>() {
            @Override
            public void onChanged(List<GetBlockedUserResponse> getBlockedUserResponses) {
                // Each emitted list is passed on as it is to a new adapter that also receives the
                // shared view model. The new adapter and layout manager replace any set before.
                blockedUserAdapter=new BlockedUserAdapter(BlockedUser_Activity.this,getBlockedUserResponses,profileViewModels);
                rec_blocklist.setAdapter(blockedUserAdapter);
                lm=new LinearLayoutManager(BlockedUser_Activity.this,LinearLayoutManager.VERTICAL,false);
                rec_blocklist.setLayoutManager(lm);
            }
        });
    }
}

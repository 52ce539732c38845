/*
 * Holds the profile screen's LiveData for the banner list, the banner save result, the
 * blocked-user list and the unblock result, plus one progress flag that all four requests share.
 * Each set method replaces its field with the LiveData returned by a new ApiRepository call and
 * hands over progressbarObservable so the repository can drive loading state. Callers must fetch
 * the matching getter after calling the set method: an observer attached before the call stays on
 * the replaced instance and never sees the new result.
 */
package com.obtevex.huntapp.Activity.Profile.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obtevex.huntapp.Models.GetBannerResponse;
import com.obtevex.huntapp.Models.GetBlockedUserResponse;
import com.obtevex.huntapp.Network.ApiRepository;

import java.util.List;

public class ProfileViewModels extends AndroidViewModel {

    /**
     * Passed into every repository call, so all four requests report loading through this single
     * LiveData.
     */
    public MutableLiveData<Boolean> progressbarObservable = new MutableLiveData<>();

    public MutableLiveData<List<GetBannerResponse>> getbannerlivedata = new MutableLiveData<>();
    public MutableLiveData<String> savebannerlivedata = new MutableLiveData<>();

    public MutableLiveData<List<GetBlockedUserResponse>> getblockedlivedata = new MutableLiveData<>();
    public MutableLiveData<String> unblockuserlivedata = new MutableLiveData<>();




    public ProfileViewModels(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<GetBannerResponse>> getBannerLiveData() {
        return getbannerlivedata;
    }
    public MutableLiveData<String> getSavebannerlivedata() {
        return savebannerlivedata;
    }

    public MutableLiveData<String> getUnBlockUserlivedata() {
        return unblockuserlivedata;
    }

    public MutableLiveData<List<GetBlockedUserResponse>> GetBlockedLiveData() {
        return getblockedlivedata;
    }

    /**
     * Reassigning the field drops the previous LiveData, so earlier observers of getBannerLiveData
     * stop receiving updates from this point on.
     */
    public void setGetbannerlivedata(String token) {
        getbannerlivedata = new ApiRepository().getbannerresponse(progressbarObservable, token);
    }

    public void setbannerlivedata(String token, String name, String userid) {
        savebannerlivedata = new ApiRepository().setbannerlivedata(progressbarObservable, token, name, userid);
    }


    public void setblockedlistlivedata(String token) {
        getblockedlivedata = new ApiRepository().getblockeduser(progressbarObservable, token);
    }

    public void setunbloackuserlivedata(String token, String userid) {
        unblockuserlivedata = new ApiRepository().setunblockuser(progressbarObservable, token, userid);
    }




}

/*
 * Holds LiveData for deal lists fetched by category or by sort, plus a progress flag. Each Set
 * call asks a new ApiRepository for a fresh LiveData and passes progressbarObservable along for
 * the repository to update.
 */
package com.obtevex.huntapp.Activity.Deals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obtevex.huntapp.Models.AllDealsResponse;
import com.obtevex.huntapp.Network.ApiRepository;

import java.util.List;

public class DealViewModel extends AndroidViewModel {
    //for progressbar
    public MutableLiveData<Boolean> progressbarObservable = new MutableLiveData<>();

    //get live data Deals using category
    public MutableLiveData<List<AllDealsResponse>> getdealbycategorylivedata = new MutableLiveData<>();

    public MutableLiveData<List<AllDealsResponse>> getGetdealbycategorylivedata() {
        return getdealbycategorylivedata;
    }

    public MutableLiveData<List<AllDealsResponse>> getdealbysortlivedata = new MutableLiveData<>();

    public MutableLiveData<List<AllDealsResponse>> getGetdealbySortcategorylivedata() {
        return getdealbysortlivedata;
    }

    public DealViewModel(@NonNull Application application) {
        super(application);
    }


    //filtered Deals by category
    public void SetfilterforDeals(String categoryID,String CategoryName) {
        // Replaces the field with a new LiveData object, so observers on the old one get nothing;
        // callers must observe through the getter after this call.
        getdealbycategorylivedata= new ApiRepository().getDealFilterData(progressbarObservable,categoryID,CategoryName);
    }

    //Get Sorted Deals
    public void SetsortsforDeals(String SortBy, String OrderBy) {
        // Same replacement for the sorted list: observe getGetdealbySortcategorylivedata only
        // after this call.
        getdealbysortlivedata= new ApiRepository().getDealSortData(progressbarObservable,SortBy,OrderBy);
    }
}

/*
 * Holds the LiveData for the highlight screens: a user's highlights, a single highlight, the paged
 * feed, uploads, creation, comments and runs. Each request method builds a new ApiRepository and
 * passes it the shared progressbarObservable, the caller's token and the caller's arguments. It
 * then replaces the matching field with the LiveData the repository returns. Because of that
 * replacement, a caller has to call the request method first and read the field through its getter
 * afterwards. An observer attached to the object held before the call is not moved to the new one.
 * progressbarObservable is never replaced here, so one observer on it sees the progress of every
 * request.
 */
package com.obtevex.huntapp.Activity.Highlights.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obtevex.huntapp.Models.CreateHighlightResponse;
import com.obtevex.huntapp.Models.GetAllHighlightResponse;
import com.obtevex.huntapp.Models.GetCommentResponse;
import com.obtevex.huntapp.Models.HighlightByIDResponse;
import com.obtevex.huntapp.Models.UploadFileResponse;
import com.obtevex.huntapp.Network.ApiRepository;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class HighlightViewModal extends AndroidViewModel {

    public HighlightViewModal(@NonNull Application application) {
        super(application);
    }

    /**
     * Passed into every repository call. It is the only field that no method here reassigns.
     */
    public MutableLiveData<Boolean> progressbarObservable = new MutableLiveData<>();
    /**
     * Starts as an empty LiveData that holds no value until gethighlightbyiddata replaces it with
     * the repository's result.
     */
    public MutableLiveData<List<HighlightByIDResponse>> highlightlivedata = new MutableLiveData<>();
    public MutableLiveData<List<GetAllHighlightResponse>> singlehighlightlivedata = new MutableLiveData<>();
    public MutableLiveData<List<GetAllHighlightResponse>> getallhighlightlivedata = new MutableLiveData<>();
    public MutableLiveData<List<UploadFileResponse>> uploadfilelivedata = new MutableLiveData<>();
    public MutableLiveData<CreateHighlightResponse> createhighlightlivedata = new MutableLiveData<>();
    public MutableLiveData<String> createcommentlivedata = new MutableLiveData<>();
    public MutableLiveData<List<GetCommentResponse>> getcommentlivedata = new MutableLiveData<>();
    public MutableLiveData<String> addhighlightrunlivedata = new MutableLiveData<>();
    public MutableLiveData<Integer> getrunbyidlivedata = new MutableLiveData<>();


    /**
     * Returns whatever object the field holds at call time. Called before the request method, it
     * returns the previous or initial LiveData.
     */
    public MutableLiveData<List<HighlightByIDResponse>> getHighlightlivedata() {
        return highlightlivedata;
    }
    public MutableLiveData<List<GetAllHighlightResponse>> getSingleHighlightlivedata() {
        return singlehighlightlivedata;
    }

    public MutableLiveData<Integer> getRunByidlivedata() {
        return getrunbyidlivedata;
    }

    public MutableLiveData<List<GetAllHighlightResponse>> getallHighlightlivedata() {
        return getallhighlightlivedata;
    }

    public MutableLiveData<List<UploadFileResponse>> getUploadfilelivedata() {
        return uploadfilelivedata;
    }

    public MutableLiveData<CreateHighlightResponse> getCreateHighlightlivedata() {
        return createhighlightlivedata;
    }

    public MutableLiveData<String> createcommentlivedata() {
        return createcommentlivedata;
    }
    public MutableLiveData<String> addhighlightrunlivedata() {
        return addhighlightrunlivedata;
    }


    public MutableLiveData<List<GetCommentResponse>> getcommentlivedata() {
        return getcommentlivedata;
    }

    /**
     * The token goes to the repository unchanged; callers in this code add the "Bearer " prefix
     * themselves. userid selects whose highlights are loaded.
     */
    public void gethighlightbyiddata(String token, String userid) {
        ApiRepository apiRepository = new ApiRepository();
        this.highlightlivedata = apiRepository.getHighlightData(progressbarObservable,token,userid);
    }

    /**
     * Works like gethighlightbyiddata but for one highlight id, and replaces
     * singlehighlightlivedata.
     */
    public void getsinglehighlightbyiddata(String token, String highlightid) {
        ApiRepository apiRepository = new ApiRepository();
        this.singlehighlightlivedata = apiRepository.getSingleHighlightData(progressbarObservable,token,highlightid);
    }

    /**
     * page_no and todayDate are forwarded as text. Each page request replaces
     * getallhighlightlivedata, so each returned object carries one page.
     */
    public void getallhighlightdata(String token, String page_no,String todayDate) {
        ApiRepository apiRepository = new ApiRepository();
        this.getallhighlightlivedata = apiRepository.getAllHighlightData(progressbarObservable,token,page_no,todayDate);
    }

    /**
     * Sends the given multipart part and replaces uploadfilelivedata with the returned LiveData.
     */
    public void getuploadfiledata(String token, MultipartBody.Part is_video) {
        ApiRepository apiRepository = new ApiRepository();
        this.uploadfilelivedata = apiRepository.getUploadData(progressbarObservable,token,is_video);
    }

    /**
     * The map's entries are forwarded as given; this code checks no keys.
     */
    public void createhighlight(String token, HashMap<String,String> hashMap) {
        ApiRepository apiRepository = new ApiRepository();
        this.createhighlightlivedata = apiRepository.CreateHighlightData(progressbarObservable,token,hashMap);
    }

    public void createcomment(String token, HashMap<String,String> hashMap) {
        ApiRepository apiRepository = new ApiRepository();
        this.createcommentlivedata = apiRepository.CreateCommentData(progressbarObservable,token,hashMap);
    }

    /**
     * Fetches the comments for one highlight id into a newly returned getcommentlivedata.
     */
    public void getcomment(String token, String HighlightId) {
        ApiRepository apiRepository = new ApiRepository();
        this.getcommentlivedata = apiRepository.GetCommentData(progressbarObservable,token,HighlightId);
    }
    public void addhighlightrun(String token , HashMap<String,String> hashMap) {
        ApiRepository apiRepository = new ApiRepository();
        this.addhighlightrunlivedata = apiRepository.AddHighlightRun(progressbarObservable,token,hashMap);
    }
    /**
     * cmid and RunID are forwarded to the repository in that order.
     */
    public void getRunByID(String token,String cmid ,String RunID) {
        ApiRepository apiRepository = new ApiRepository();
        this.getrunbyidlivedata = apiRepository.getrunbyid(progressbarObservable,token,cmid,RunID);
    }
}

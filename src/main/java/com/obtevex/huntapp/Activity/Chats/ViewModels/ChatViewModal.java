/*
 * Holds the chat screen's LiveData: a progress flag, the chat messages, the send result, the
 * seen-check result and the unseen count. Each request method makes a new ApiRepository and
 * replaces one field with the LiveData that repository returns, and every request gets the same
 * progressbarObservable. The getters return whatever object the field holds at that moment, so a
 * caller must fetch the LiveData after the matching request call to observe its result.
 */
package com.obtevex.huntapp.Activity.Chats.ViewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obtevex.huntapp.Models.GetChatDataResponse;
import com.obtevex.huntapp.Models.SendMsgResponse;
import com.obtevex.huntapp.Network.ApiRepository;

import java.util.HashMap;
import java.util.List;

public class ChatViewModal extends AndroidViewModel {

    /**
     * One flag is passed into all four repository calls, so every request reports progress through
     * it.
     */
    public MutableLiveData<Boolean> progressbarObservable = new MutableLiveData<>();

    public MutableLiveData<List<GetChatDataResponse>> getchatliveData = new MutableLiveData<>();

    public MutableLiveData<SendMsgResponse> sendMsgResponseMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<String> isseenCheckLivedata = new MutableLiveData<>();

    public MutableLiveData<Integer> GetUnseenCount = new MutableLiveData<>();


    public ChatViewModal(Application application) {
        super(application);
    }

    public MutableLiveData<List<GetChatDataResponse>> getGetchatliveData() {
        return getchatliveData;
    }

    public MutableLiveData<SendMsgResponse> getSendMsgResponseMutableLiveData() {
        return sendMsgResponseMutableLiveData;
    }

    public MutableLiveData<Integer> getUnSeenCountLiveData() {
        return GetUnseenCount;
    }

    public MutableLiveData<String> getISSEEnSetData() {
        return isseenCheckLivedata;
    }

    /**
     * Replaces the field rather than posting into it, so call getGetchatliveData() after this to
     * observe the result.
     */
    public void setGetchatliveData(String token, String chatid) {
        getchatliveData = new ApiRepository().getchatData(progressbarObservable, token, chatid);
    }

    public void setgetCreatemsg(String token, HashMap map) {
        sendMsgResponseMutableLiveData = new ApiRepository().sendmessgafe(progressbarObservable, token, map);
    }


    public void SetSeenCheck(String token, HashMap map) {
        isseenCheckLivedata = new ApiRepository().IsseenCheck(progressbarObservable, token, map);
    }

    public void GetUnseenCount(String token) {
        GetUnseenCount = new ApiRepository().getIsSeenCount(progressbarObservable, token);
    }

}

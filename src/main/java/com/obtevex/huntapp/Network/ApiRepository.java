/*
 * Wraps each call of the Retrofit-generated ApiInterface in a method that hands the result back
 * through a new MutableLiveData. Every method follows the same sequence: create the LiveData, flip
 * the caller's progress flag, build and enqueue the call, and return the still-empty LiveData at
 * once. Later, the Retrofit callback stores either the response body or null and sets the same
 * flag to false. The one shared state is apiRequest, built once per repository instance, plus
 * whatever progress LiveData the caller passes in. Callers must observe the returned object,
 * because its value arrives only after the network round trip.
 */
package com.obtevex.huntapp.Network;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.obtevex.huntapp.Models.AllDealsResponse;
import com.obtevex.huntapp.Models.CreateHighlightResponse;
import com.obtevex.huntapp.Models.GetAllHighlightResponse;
import com.obtevex.huntapp.Models.GetBannerResponse;
import com.obtevex.huntapp.Models.GetBlockedUserResponse;
import com.obtevex.huntapp.Models.GetChatDataResponse;
import com.obtevex.huntapp.Models.GetCommentResponse;
import com.obtevex.huntapp.Models.HighlightByIDResponse;
import com.obtevex.huntapp.Models.SendMsgResponse;
import com.obtevex.huntapp.Models.UploadFileResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stateless apart from the API proxy, so one instance can serve many screens, but each method call
 * yields its own independent LiveData result.
 */
public class ApiRepository {
    private static final String TAG = "ApiRepository";
    private ApiInterface apiRequest;
    Context context;

    {
        // Instance initializer, run for every new ApiRepository before any constructor body, so
        // apiRequest is never null by the time a method runs; Retrofit.create builds a dynamic
        // proxy whose methods return unexecuted Call objects.
        apiRequest = ApiClient.getClient().create(ApiInterface.class);
    }


    /**
     * Fetches the highlights for one highlight id; the list, or null, is delivered later through
     * the returned LiveData.
     */
    public MutableLiveData<List<HighlightByIDResponse>> getHighlightData(MutableLiveData<Boolean> progressbarObservable, String token, String highlightid) {

        // A fresh raw-typed LiveData per request; it holds no value until a callback fires, so an
        // observer attached right away first sees nothing, then exactly one emission.
        MutableLiveData userMutableLiveData = new MutableLiveData();

        // Toggles the flag instead of forcing it true: false becomes true, true becomes false, and
        // a flag whose value was never set (null) is left untouched, so no spinner appears for it.
        // Each callback then writes false, so after a single request the flag always ends at
        // false.
        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        // Token is forwarded unchanged, unlike the chat methods further down, which add a "Bearer
        // " prefix themselves.
        Call<List<HighlightByIDResponse>> call = apiRequest.gethighlightbyid(token, highlightid);

        // enqueue runs the request off the calling thread and returns immediately; setValue in the
        // callbacks is only legal on the main thread, which holds because Retrofit on Android
        // delivers callbacks there by default.
        call.enqueue(new Callback<List<HighlightByIDResponse>>() {
            @Override
            public void onResponse(Call<List<HighlightByIDResponse>> call, Response<List<HighlightByIDResponse>> response) {
                // Retrofit passes a null body for non-2xx responses and for an empty 204 reply. That
                // null is emitted and the flag cleared, as onFailure does for a network or
                // conversion failure.
                userMutableLiveData.setValue(response.body());
                // Cleared after the result is published, so an observer of the data sees the new
                // value before the spinner hides.
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<List<HighlightByIDResponse>> call, Throwable t) {
                // Observers must treat a null value as "request failed". onResponse emits null the
                // same way when the body is null.
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        // Returned before the request finishes; holding only this reference is the way to get the
        // result.
        return userMutableLiveData;

    }

    /**
     * Same flow as getHighlightData but keyed by user id, going through gethighlightbyid_single
     * and yielding GetAllHighlightResponse items.
     */
    public MutableLiveData<List<GetAllHighlightResponse>> getSingleHighlightData(MutableLiveData<Boolean> progressbarObservable, String token, String userid) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        // Guards only the synchronous part, building and enqueueing the call; exceptions thrown
        // inside the callbacks happen later on another call stack and are not caught here.
        try {
            Call<List<GetAllHighlightResponse>> call = apiRequest.gethighlightbyid_single(token, userid);

            call.enqueue(new Callback<List<GetAllHighlightResponse>>() {
                @Override
                public void onResponse(Call<List<GetAllHighlightResponse>> call, Response<List<GetAllHighlightResponse>> response) {
                    userMutableLiveData.setValue(response.body());
                    progressbarObservable.setValue(false);


                }

                @Override
                public void onFailure(Call<List<GetAllHighlightResponse>> call, Throwable t) {
                    userMutableLiveData.setValue(null);
                    progressbarObservable.setValue(false);

                }
            });
        } catch (Exception e) {
            // If this catch runs, no callback is ever registered, so the returned LiveData stays
            // empty and the progress flag keeps whatever value the toggle gave it.
            Log.e("getSingleHighlightData: ", e.getLocalizedMessage());
        }


        return userMutableLiveData;

    }

    /**
     * Paged list of highlights for a user; pageno is sent as a string exactly as given, with no
     * parsing or range check here.
     */
    public MutableLiveData<List<GetAllHighlightResponse>> getAllHighlightData(MutableLiveData<Boolean> progressbarObservable, String token, String userid, String pageno) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        Call<List<GetAllHighlightResponse>> call = apiRequest.getallhighlight(token, userid, pageno);

        call.enqueue(new Callback<List<GetAllHighlightResponse>>() {
            @Override
            public void onResponse(Call<List<GetAllHighlightResponse>> call, Response<List<GetAllHighlightResponse>> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<List<GetAllHighlightResponse>> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }


    /**
     * Uploads one multipart part, built by the caller, with the token; the server's reply is a
     * list of UploadFileResponse, or null on failure.
     */
    public MutableLiveData<List<UploadFileResponse>> getUploadData(MutableLiveData<Boolean> progressbarObservable, String token, MultipartBody.Part requestBody) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        Call<List<UploadFileResponse>> call = apiRequest.upload(token, requestBody);

        call.enqueue(new Callback<List<UploadFileResponse>>() {
            @Override
            public void onResponse(Call<List<UploadFileResponse>> call, Response<List<UploadFileResponse>> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<List<UploadFileResponse>> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Creates a highlight from a caller-built raw HashMap, passed straight to createhighlight; the
     * keys and value types are the caller's responsibility.
     */
    public MutableLiveData<CreateHighlightResponse> CreateHighlightData(MutableLiveData<Boolean> progressbarObservable, String token, HashMap requestbody) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        Call<CreateHighlightResponse> call = apiRequest.createhighlight(token, requestbody);

        call.enqueue(new Callback<CreateHighlightResponse>() {
            @Override
            public void onResponse(Call<CreateHighlightResponse> call, Response<CreateHighlightResponse> response) {
                // A non-2xx status also lands here with a null body, so null alone does not tell a
                // rejected create apart from a network failure.
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<CreateHighlightResponse> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Posts a comment; the server reply is read as a plain String, so any response shape is
     * accepted only as far as the String converter allows.
     */
    public MutableLiveData<String> CreateCommentData(MutableLiveData<Boolean> progressbarObservable, String token, HashMap requestbody) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        Call<String> call = apiRequest.createcomment(token, requestbody);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An empty or null string both mean no useful reply; observers should check before
                // parsing.
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Loads comments for one highlight id, the same list-or-null contract as the other getters.
     */
    public MutableLiveData<List<GetCommentResponse>> GetCommentData(MutableLiveData<Boolean> progressbarObservable, String token, String highid) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        Call<List<GetCommentResponse>> call = apiRequest.getcomment(token, highid);

        call.enqueue(new Callback<List<GetCommentResponse>>() {
            @Override
            public void onResponse(Call<List<GetCommentResponse>> call, Response<List<GetCommentResponse>> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<List<GetCommentResponse>> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Records a run against a highlight from a caller-built map; the result is the server's reply
     * as a String.
     */
    public MutableLiveData<String> AddHighlightRun(MutableLiveData<Boolean> progressbarObservable, String token, HashMap requestbody) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        Call<String> call = apiRequest.addrunhighlight(token, requestbody);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Looks up a run for both a run id and a user id and expects a bare integer body.
     */
    public MutableLiveData<Integer> getrunbyid(MutableLiveData<Boolean> progressbarObservable, String token, String runid, String userid) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        Call<Integer> call = apiRequest.getrunbyid(token, runid, userid);

        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // The body is a boxed Integer and is null on non-2xx replies, so observers must
                // null-check before unboxing to int or they will throw NullPointerException.
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Fetches banner entries using only the token; there is no paging or filter argument.
     */
    public MutableLiveData<List<GetBannerResponse>> getbannerresponse(MutableLiveData<Boolean> progressbarObservable, String token) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        Call<List<GetBannerResponse>> call = apiRequest.getbannerdata(token);

        call.enqueue(new Callback<List<GetBannerResponse>>() {
            @Override
            public void onResponse(Call<List<GetBannerResponse>> call, Response<List<GetBannerResponse>> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<List<GetBannerResponse>> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Sets a cover photo; unlike the other setters, it builds the request map itself from the two
     * ids.
     */
    public MutableLiveData<String> setbannerlivedata(MutableLiveData<Boolean> progressbarObservable, String token, String userid, String photoid) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        // Keys "userid" and "coverphotoid" are fixed here; a null id is still stored as a null map
        // value and sent to setbannerdata.
        HashMap<String, String> map = new HashMap();
        map.put("userid", userid);
        map.put("coverphotoid", photoid);

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        // The map is built before the progress toggle, but the order does not matter because
        // neither step depends on the other.
        Call<String> call = apiRequest.setbannerdata(token, map);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Lists users blocked by the token's owner; the server identifies the user from the token
     * alone.
     */
    public MutableLiveData<List<GetBlockedUserResponse>> getblockeduser(MutableLiveData<Boolean> progressbarObservable, String token) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        Call<List<GetBlockedUserResponse>> call = apiRequest.getblockeduser(token);

        call.enqueue(new Callback<List<GetBlockedUserResponse>>() {
            @Override
            public void onResponse(Call<List<GetBlockedUserResponse>> call, Response<List<GetBlockedUserResponse>> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<List<GetBlockedUserResponse>> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Unblocks one user; the caller passes only the id and the one-entry body is assembled here.
     */
    public MutableLiveData<String> setunblockuser(MutableLiveData<Boolean> progressbarObservable, String token, String blockid) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        HashMap<String, String> body = new HashMap<>();
        // Single key "blockedUserId"; the same id sent twice simply issues two identical requests,
        // with no local de-duplication.
        body.put("blockedUserId", blockid);

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        Call<String> call = apiRequest.unblockuser(token, body);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Deals filtered by a category string, which is passed through verbatim to getdatabycategory.
     */
    public MutableLiveData<List<AllDealsResponse>> getDealFilterData(MutableLiveData<Boolean> progressbarObservable, String token, String category) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        Call<List<AllDealsResponse>> call = apiRequest.getdatabycategory(token, category);


        call.enqueue(new Callback<List<AllDealsResponse>>() {
            @Override
            public void onResponse(Call<List<AllDealsResponse>> call, Response<List<AllDealsResponse>> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<List<AllDealsResponse>> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Deals ordered by a sort key; the allowed values are defined by the server, and no check is
     * done here.
     */
    public MutableLiveData<List<AllDealsResponse>> getDealSortData(MutableLiveData<Boolean> progressbarObservable, String token, String sortby) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        // Shares the AllDealsResponse list type with the filter method, so one observer shape can
        // render either result.
        Call<List<AllDealsResponse>> call = apiRequest.getsortdata(token, sortby);


        call.enqueue(new Callback<List<AllDealsResponse>>() {
            @Override
            public void onResponse(Call<List<AllDealsResponse>> call, Response<List<AllDealsResponse>> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<List<AllDealsResponse>> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Loads chat messages with another user, identified by userid.
     */
    public MutableLiveData<List<GetChatDataResponse>> getchatData(MutableLiveData<Boolean> progressbarObservable, String token, String userid) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        // "Bearer " is prepended here, so callers pass the bare token; for example, a token abc
        // goes out as Bearer abc. Passing an already-prefixed token would send the prefix twice.
        Call<List<GetChatDataResponse>> call = apiRequest.getmessages("Bearer " + token, userid);


        call.enqueue(new Callback<List<GetChatDataResponse>>() {
            @Override
            public void onResponse(Call<List<GetChatDataResponse>> call, Response<List<GetChatDataResponse>> response) {
                // Null here covers both a failed status and an empty body, the same as every other
                // method in this class.
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<List<GetChatDataResponse>> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Sends a chat message whose map body is built by the caller; the reply is parsed into
     * SendMsgResponse.
     */
    public MutableLiveData<SendMsgResponse> sendmessgafe(MutableLiveData<Boolean> progressbarObservable, String token, HashMap body) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        // Same Bearer prefixing as getchatData, so the token argument must not already carry it.
        Call<SendMsgResponse> call = apiRequest.sendmsg("Bearer " + token, body);


        call.enqueue(new Callback<SendMsgResponse>() {
            @Override
            public void onResponse(Call<SendMsgResponse> call, Response<SendMsgResponse> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<SendMsgResponse> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Posts a seen-status update for chat messages; the body map comes from the caller and the
     * reply is a String.
     */
    public MutableLiveData<String> IsseenCheck(MutableLiveData<Boolean> progressbarObservable, String token, HashMap body) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        // Also uses the Bearer form of the token.
        Call<String> call = apiRequest.isseenCheck("Bearer " + token, body);


        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        return userMutableLiveData;

    }

    /**
     * Fetches the unseen-message count for the token's owner; this is the only chat method without
     * a body or user id.
     */
    public MutableLiveData<Integer> getIsSeenCount(MutableLiveData<Boolean> progressbarObservable, String token) {

        MutableLiveData userMutableLiveData = new MutableLiveData();

        if (progressbarObservable.getValue() != null) {
            if (progressbarObservable.getValue()) {
                progressbarObservable.setValue(false);
            } else {
                progressbarObservable.setValue(true);
            }
        }

        // Bearer-prefixed, the same as the other chat endpoints.
        Call<Integer> call = apiRequest.getunseenCount("Bearer " + token);


        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // A boxed Integer again: null on failure or a non-2xx reply, so observers must
                // null-check it before treating it as a count such as 0.
                userMutableLiveData.setValue(response.body());
                progressbarObservable.setValue(false);


            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                userMutableLiveData.setValue(null);
                progressbarObservable.setValue(false);

            }
        });

        // As with every method here, the count arrives later through this LiveData and is never
        // returned directly.
        return userMutableLiveData;

    }


}

package com.obtevex.huntapp.social;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.Models.CreatePitchBody;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.Utility.PrefUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;

import stubserver.Store;

/** Test support: posts made through the app's own API client as the signed-in user; rows found by text. */
final class Posts {
    private Posts() {
    }

    /** The backend (and Firebase, which Backend.server sets up). */
    static void start() {
        Backend.server();
    }

    /** Backend.signIn with 100 runs. */
    static JsonObject signIn(String first, String last) {
        return Backend.signIn(first + " " + last, 100);
    }

    static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    static String auth() {
        return "Bearer " + PrefUtils.getPref(RuntimeEnvironment.getApplication(), "token");
    }

    /** A text post by the signed-in user; returns its feed id. */
    static String create(String text) throws IOException {
        CreatePitchBody body = new CreatePitchBody();
        body.setPostMessage(text);
        body.setPostMessageWithoutHtml(text);
        api().createpost(auth(), body).execute();
        return Store.str(Backend.store().one("feeds", f -> text.equals(Store.str(f, "postMessage"))), "feed_id");
    }

    /** A post with images or a video, by the signed-in user. */
    static void media(String text, java.util.List<String> images, String video) throws IOException {
        CreatePitchBody body = new CreatePitchBody();
        body.setPostMessage(text);
        body.setPostMessageWithoutHtml(text);
        body.setPostImageURL(images);
        body.setVideo(video);
        api().createpost(auth(), body).execute();
    }

    /** Links the post to a hashtag (word without "#") as CreatePostActivity does after posting. */
    static void tag(String postId, String word) throws IOException {
        HashMap<String, String> tag = new HashMap<>();
        tag.put("hashTagText", word);
        String tagId = api().createhashtag(auth(), tag).execute().body().getId();
        HashMap<String, String> link = new HashMap<>();
        link.put("hashTagId", tagId);
        link.put("hashTagText", word);
        link.put("pitchId", postId);
        api().createposthashtag(auth(), link).execute();
    }

    /** The laid-out row of a RecyclerView whose text contains the given text, or null. */
    static View row(RecyclerView list, String text) {
        if (list == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (Backend.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

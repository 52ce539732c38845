/*
 * Builds a new post or edits an existing one. onCreate reads three intent extras: "postmessage" is
 * "main" for create mode and otherwise holds the text being edited, "postid" names the edited
 * post, and "type" picks which update request the submit button sends. A text watcher searches
 * hashtags and users as the user types, and picking a suggestion appends to parallel mention and
 * hashtag lists that every request builder reads. In create mode the picked photos or video are
 * uploaded first, then the post is created with the returned locations, then each hashtag word is
 * created and linked to the new post before the screen closes. Polls are created from a separate
 * dialog with their own question, options and duration.
 */
package com.obtevex.huntapp.Activity.Pitch.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obtevex.huntapp.Activity.Pitch.Adapter.PostAdapter;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.CreateHashTagResponse;
import com.obtevex.huntapp.Models.CreatePitchBody;
import com.obtevex.huntapp.Models.CreatePitchResponse;
import com.obtevex.huntapp.Models.CreatePollBody;
import com.obtevex.huntapp.Models.CreatePollResponse;
import com.obtevex.huntapp.Models.CreatePostHashtagResponse;
import com.obtevex.huntapp.Models.EditPollBody;
import com.obtevex.huntapp.Models.EditPollResponse;
import com.obtevex.huntapp.Models.NameSearchResponse;
import com.obtevex.huntapp.Models.SearchHashtagResponse;
import com.obtevex.huntapp.Models.SharedJobUpdateBody;
import com.obtevex.huntapp.Models.SharedJobUpdateResponse;
import com.obtevex.huntapp.Models.UpdatePitchResponse;
import com.obtevex.huntapp.Models.UploadFileResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.AutoComplete.Autocomplete;
import com.obtevex.huntapp.Utility.AutoComplete.AutocompleteCallback;
import com.obtevex.huntapp.Utility.AutoComplete.CharPolicy;
import com.obtevex.huntapp.Utility.AutoComplete.MentionPresenter;
import com.obtevex.huntapp.Utility.AutoComplete.Mentions;
import com.obtevex.huntapp.Utility.AutoComplete.User;
import com.obtevex.huntapp.Utility.AutoComplete.UserPresenter;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OptiFileUtils;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatePostActivity extends AppCompatActivity{
    ImageView iv_imageview;
    TextInputEditText et_SText;
    ImageView iv_addimage;
    ImageView iv_addvideo;
    /**
     * Files picked or captured, in the order they arrived. calladdpostapi reads this list: when
     * the first file's name contains ".mp4" only that file is uploaded as a video, otherwise every
     * file is uploaded as an image. Picks add to the list and earlier picks are never cleared
     * here, so picking twice sends both sets.
     */
    List<File> imgfile_List=new ArrayList<>();
    ImageView iv_back;
    RelativeLayout rel_submit;
    VideoView iv_videoview;
    ApiInterface apiInterface;
    PopupWindow mSortPopupWindow2;
    ImageView iv_addpolls;
    LinearLayout lin_bottom;
    String postmessage;
    FirebaseAnalytics mFirebaseAnalytics;
    TextView tv_header;
    String postid;
    /**
     * Read from the intent in onCreate. In edit mode it chooses the update request, compared
     * case-insensitively: "sharedpost", "jobs", "poll", or any other value for a plain post.
     */
    String type="";
    private Autocomplete userAutocomplete;
    /**
     * Used only by Linkify to style tags: a '#' followed by Latin letters, digits, underscore,
     * hyphen or the extra letter range inside the brackets. Suggestions and recorded hashtags come
     * from the autocomplete lists, not from this pattern.
     */
    Pattern hashtagPattern = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
    /**
     * Prefix that Linkify puts before each matched tag to form the link target. Because filter
     * returns the whole match, "#win" becomes this scheme followed by "#win".
     */
    String hashtagScheme="content://com.hashtag.jojo/";
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    /**
     * Same prefix role for mentions matched by mentionPattern, which accepts only Latin letters,
     * digits, underscore and hyphen after '@'.
     */
    String mentionScheme="http://www.twitter.com/";
    private Autocomplete mentionsAutocomplete;
    /**
     * backSpace and previousLength are shared by the main text watcher and the poll dialog's
     * watcher. Each beforeTextChanged overwrites previousLength, which is then compared in the
     * matching afterTextChanged.
     */
    boolean backSpace;
    int previousLength;
    /**
     * Number of poll option fields currently shown, kept as a string from "2" to "4".
     * openpollpopup resets it to "2", and callcreatepollapi reads it to decide how many option
     * texts to send.
     */
    String option="2";
    /**
     * Poll length in hours (6, 12 or 24), set by the duration popup. 0 means nothing has been
     * chosen and blocks poll creation. It is a field, so a choice from an earlier opening of the
     * dialog is still set.
     */
    Integer duration=0;
    /**
     * Latest results of the user and hashtag searches. Each reply overwrites them.
     */
    List<NameSearchResponse> searchedUsers;
    List<SearchHashtagResponse> data;
    /**
     * mentionlist, mentionindexlist, mentionuseridlist and metionpostcontentlist are parallel:
     * entry i of each describes the same picked mention. Request builders loop up to
     * mentionuseridlist.size() and index the others, so all four must only grow together, as the
     * mention autocomplete callback does.
     */
    ArrayList mentionlist=new ArrayList();
    ArrayList mentionindexlist=new ArrayList();
    ArrayList<String> mentionuseridlist=new ArrayList();
    ArrayList metionpostcontentlist=new ArrayList();
    /**
     * hashtaglist, hashtagindexlist and hashtaguseridlist are parallel in the same way, filled by
     * the hashtag autocomplete callback. The third list holds the id of the hashtag returned by
     * the search, not a user id.
     */
    ArrayList hashtaglist=new ArrayList();
    ArrayList hashtagindexlist=new ArrayList();
    ArrayList<String> hashtaguseridlist=new ArrayList();
    /**
     * Returns the whole match, including its leading '#' or '@', so Linkify builds each link
     * target from the scheme plus the text exactly as typed.
     */
    final Linkify.TransformFilter filter = (match, url) -> match.group();
    /**
     * Locations returned by the upload requests, in arrival order. calladdpostapi clears it before
     * a batch, and calluploadapi creates the post once its size equals the number of files sent.
     */
    ArrayList<String> imageurllist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Callers must supply these extras. "postmessage" doubles as the mode flag: the value
        // "main" selects create mode, and any other value is treated as the existing post text to
        // edit.
        postmessage=getIntent().getStringExtra("postmessage");
        postid=getIntent().getStringExtra("postid");
        type=getIntent().getStringExtra("type");
        initializedwidget();
    }

    private void initializedwidget() {
        et_SText=findViewById(R.id.et_SText);
        iv_imageview=findViewById(R.id.iv_imageview);
        iv_addvideo=findViewById(R.id.iv_addvideo);
        iv_addimage=findViewById(R.id.iv_addimage);
        rel_submit=findViewById(R.id.rel_submit);
        iv_back=findViewById(R.id.iv_back);
        iv_videoview=findViewById(R.id.iv_videoview);
        iv_addpolls=findViewById(R.id.iv_addpolls);
        lin_bottom=findViewById(R.id.lin_bottom);
        tv_header=findViewById(R.id.tv_header);
        // Create mode shows the bottom bar with the photo, video and poll buttons. Edit mode hides
        // it, so an edit can change only the text, which is prefilled from the extra.
        if(postmessage.equalsIgnoreCase("main")){
            lin_bottom.setVisibility(View.VISIBLE);
            tv_header.setText("Create Post");
        }else{
            lin_bottom.setVisibility(View.GONE);
            tv_header.setText("Update Post");
            et_SText.setText(postmessage);
        }
        iv_back.setOnClickListener(view -> {
            onBackPressed();
            finish();
        });
        iv_addpolls.setOnClickListener(view -> {
            openpollpopup();
        });
        iv_addimage.setOnClickListener(view -> {
            // On API 33 and later the image button checks READ_MEDIA_VIDEO, and older versions
            // check READ_EXTERNAL_STORAGE. The picker opens only if the permission is already
            // granted when the button is tapped; otherwise the request is made and this tap ends
            // there.
            if(Build.VERSION.SDK_INT >=33){
                if (CreatePostActivity.this.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    CommandMethod.requestStoragePermission(CreatePostActivity.this);
                } else {
                    clickimage();
                }
            }else{
                if (CreatePostActivity.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    CommandMethod.requestStoragePermission(CreatePostActivity.this);
                } else {
                    clickimage();
                }
            }
        });
        // Same permission check as the image button, but it opens the video source chooser.
        iv_addvideo.setOnClickListener(view -> {
            if(Build.VERSION.SDK_INT >=33){
                if (CreatePostActivity.this.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    CommandMethod.requestStoragePermission(CreatePostActivity.this);
                } else {
                  clickvideo();
                }
            }else{
                if (CreatePostActivity.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    CommandMethod.requestStoragePermission(CreatePostActivity.this);
                } else {
                    clickvideo();
                }
            }
        });
        ArrayList finalListsearch = new ArrayList();

        et_SText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                // Records the length before the edit so afterTextChanged can tell a deletion from
                // an insertion.
                previousLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches run only when the text did not get shorter. The query is everything
                // after the last '#' or '@' up to the end of the text. For example "Go #cr"
                // searches "cr", and "#cr is" searches "cr is". When both signs are present, both
                // searches fire on the same keystroke.
                backSpace = previousLength > s.length();
                if(!backSpace){
                    if(s.toString().contains("#")){
                        String input = s.toString();
                        String lastHashIndex = input.substring(input.lastIndexOf("#"));
                        Log.e("afterTextChanged: ",lastHashIndex.toString());
                        searchtagapi(lastHashIndex.replace("#",""),et_SText);
                    }
                    if(s.toString().contains("@")){
                        String input = s.toString();
                        String lastHashIndex = input.substring(input.lastIndexOf("@"));
                        Log.e("afterTextChanged: ",lastHashIndex.toString());
                        searchnameapi(lastHashIndex.replace("@",""));
                    }
                }
                // Runs after every change, deletions included, and rescans the whole text so links
                // follow edits anywhere in it.
                Linkify.addLinks(s, hashtagPattern, hashtagScheme,  null,filter);
                Linkify.addLinks(s, mentionPattern, mentionScheme,  null,filter);
                et_SText.setLinkTextColor(getResources().getColor(R.color.bluedark_yellow));
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }
        });

        // Only a non-empty caption is required. Create mode goes through calladdpostapi, which may
        // upload media first; edit mode dispatches on type to one of four update requests.
        rel_submit.setOnClickListener(view -> {
            if(checkvalidation()){
                Log.e("onClick: ",mentionlist.toString());
                Log.e("onClicpostmessagek: ",postmessage.toString());
                if(postmessage.equalsIgnoreCase("main")){
                    calladdpostapi();
                }else{
                    if(type.equalsIgnoreCase("sharedpost")){
                        callupdateapi();
                    }else if(type.equalsIgnoreCase("jobs")){
                        callupdatesharedjobapi();
                    }else if(type.equalsIgnoreCase("poll")){
                        callpollapi();
                    }else{
                        normalpostupdateapi();
                    }

                }
            }
        });
    }

    /**
     * Edits a poll's question. The hashtag object and the options are taken from
     * PostAdapter.selectedres, a static selection, so this path needs that value set to the poll
     * being edited before the screen opens. Only the question and its plain-text copy are replaced
     * with the field's text.
     */
    private void callpollapi() {
        String accessToken = PrefUtils.getPref(this, "token");
        CommandMethod.showProgressDialog(this);
        CreatePollBody createPollBody=new CreatePollBody();
        createPollBody.setQuestion(et_SText.getText().toString());
        EditPollBody editPollBody=new EditPollBody();
        // The existing hashtag data is reused as is. Hashtags picked during this edit go into
        // hashtaglist but are not added to this body.
        editPollBody.setQuestionHastag(PostAdapter.selectedres.getQuestionHastag());
        editPollBody.setQuestion(et_SText.getText().toString());
        editPollBody.getQuestionHastag().setPollMessageWithoutHtml(et_SText.getText().toString());
        editPollBody.setPollId(postid);
        editPollBody.setOptions(PostAdapter.selectedres.getOptions());
        // A successful reply shows success and reopens MainActivity; an error status shows a
        // message and keeps the screen open.
        apiInterface.updatepoll("Bearer " + accessToken, editPollBody).enqueue(new Callback<EditPollResponse>() {
            @Override
            public void onResponse(Call<EditPollResponse> call, Response<EditPollResponse> response) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                EditPollResponse updatepitchResponse = response.body();
                if(!response.isSuccessful()){
                    Toast.makeText(CreatePostActivity.this, "Update failed. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(CreatePostActivity.this, "Poll Updated Successfully", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(CreatePostActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(Call<EditPollResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                Toast.makeText(CreatePostActivity.this, "Update failed. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Edits a shared job post. The id comes from the intent, and the message and its plain copy
     * both get the field's text. Mentions are attached only when the text contains '@', and
     * hashtags only when it contains '#'; otherwise the description is sent without that list.
     */
    private void callupdatesharedjobapi() {
        CommandMethod.showProgressDialog(this);
        String accessToken = PrefUtils.getPref(this, "token");
        String userid = PrefUtils.getPref(this, "userid");
        String newstring=et_SText.getText().toString();
        SharedJobUpdateBody hmap = new SharedJobUpdateBody();
        hmap.setId(postid);
        SharedJobUpdateBody.Description description=new SharedJobUpdateBody.Description();
        if(newstring.contains("@")){
            hmap.setMentionedIds(mentionuseridlist);
            List<SharedJobUpdateBody.Mention> finalmention=new ArrayList<>();
            for(int i=0;i<mentionuseridlist.size();i++){
                SharedJobUpdateBody.Mention mention=new SharedJobUpdateBody.Mention();
                // Entry i combines the name, position and id from the parallel lists, for example
                // text "@first last", index "12", and the user id. The index is sent as a string.
                mention.setText("@"+mentionlist.get(i).toString());
                mention.setIndex(mentionindexlist.get(i).toString());
                mention.setUserId(mentionuseridlist.get(i).toString());
                finalmention.add(mention);
            }
            description.setMentions(finalmention);
        }
        if(newstring.contains("#")){
            List<SharedJobUpdateBody.Hashtag> finalhashlist=new ArrayList<>();
            for(int i=0;i<hashtaguseridlist.size();i++){
                SharedJobUpdateBody.Hashtag hashtag=new SharedJobUpdateBody.Hashtag();
                // Hashtag entries for a shared job carry only text and position. The id recorded
                // in hashtaguseridlist is not included in this body.
                hashtag.setText("#"+hashtaglist.get(i).toString());
                hashtag.setIndex(hashtagindexlist.get(i).toString());
                finalhashlist.add(hashtag);
            }
            description.setHashtag(finalhashlist);
        }
        hmap.setDescription(description);
        hmap.setShareJobMessage(newstring);
        hmap.setShareJobWithoutHtml(newstring);
        // On any reply the progress dialog is hidden, a toast is shown and the screen closes; only
        // a network failure keeps it open.
        apiInterface.update_sharedjobpost("Bearer " + accessToken, hmap).enqueue(new Callback<SharedJobUpdateResponse>() {
            @Override
            public void onResponse(Call<SharedJobUpdateResponse> call, Response<SharedJobUpdateResponse> response) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                SharedJobUpdateResponse updatepitchResponse = response.body();
                Toast.makeText(CreatePostActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                onBackPressed();
                finish();
            }

            @Override
            public void onFailure(Call<SharedJobUpdateResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                Toast.makeText(CreatePostActivity.this, "Update failed. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Edits a plain post. Unlike the shared job version, the mention and hashtag lists are always
     * set on the description, left empty when the text has no '@' or '#'. Mentioned ids are still
     * sent only when '@' appears.
     */
    private void normalpostupdateapi() {
        CommandMethod.showProgressDialog(this);
        String accessToken = PrefUtils.getPref(this, "token");
        String userid = PrefUtils.getPref(this, "userid");
        String newstring=et_SText.getText().toString();
        CreatePitchBody hmap = new CreatePitchBody();
        hmap.setId(postid);
        CreatePitchBody.Description description=new CreatePitchBody.Description();
        List<CreatePitchResponse.Mention> finalmention=new ArrayList<>();
        List<CreatePitchResponse.Hashtag> finalhashlist=new ArrayList<>();
        if(newstring.contains("@")){
            hmap.setMentionedIds(mentionuseridlist);
            for(int i=0;i<mentionuseridlist.size();i++){
                CreatePitchResponse.Mention mention=new CreatePitchResponse.Mention();
                mention.setText("@"+mentionlist.get(i).toString());
                mention.setIndex(mentionindexlist.get(i).toString());
                mention.setUserId(mentionuseridlist.get(i).toString());
                finalmention.add(mention);
            }
        }
        description.setMentions(finalmention);
        if(newstring.contains("#")){
            for(int i=0;i<hashtaguseridlist.size();i++){
                CreatePitchResponse.Hashtag hashtag=new CreatePitchResponse.Hashtag();
                hashtag.setText("#"+hashtaglist.get(i).toString());
                hashtag.setIndex(hashtagindexlist.get(i).toString());
                // For posts, the id from the hashtag search result is sent as the hashtag's user
                // id field.
                hashtag.setUserId(hashtaguseridlist.get(i).toString());
                finalhashlist.add(hashtag);
            }
        }
        description.setHashtag(finalhashlist);
        hmap.setDescription(description);
        hmap.setPostMessage(newstring);
        hmap.setPostMessageWithoutHtml(newstring);
        apiInterface.update_npost("Bearer " + accessToken, hmap).enqueue(new Callback<UpdatePitchResponse>() {
            @Override
            public void onResponse(Call<UpdatePitchResponse> call, Response<UpdatePitchResponse> response) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                UpdatePitchResponse updatepitchResponse = response.body();
                // A non-success status keeps the screen open with an error toast, so the user can
                // retry. Only a successful status closes it.
                if(!response.isSuccessful()){
                    Toast.makeText(CreatePostActivity.this, "Update failed. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(CreatePostActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                onBackPressed();
                finish();
            }

            @Override
            public void onFailure(Call<UpdatePitchResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                Toast.makeText(CreatePostActivity.this, "Update failed. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Edits the text a user added when sharing a post. It sends a plain map with the post id, the
     * current user id from preferences and the new text, and carries no mention or hashtag data.
     */
    private void callupdateapi() {
        CommandMethod.showProgressDialog(this);
        String accessToken = PrefUtils.getPref(this, "token");
        String userid = PrefUtils.getPref(this, "userid");
        HashMap hMap = new HashMap();
        hMap.put(   "pitchId",postid);
        hMap.put(   "sharedbyUserId",userid);
        hMap.put(   "updatedSharedText",et_SText.getText().toString());
        apiInterface.update_post("Bearer " + accessToken, hMap).enqueue(new Callback<UpdatePitchResponse>() {
            @Override
            public void onResponse(Call<UpdatePitchResponse> call, Response<UpdatePitchResponse> response) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                UpdatePitchResponse updatepitchResponse = response.body();
                Toast.makeText(CreatePostActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                onBackPressed();
                finish();
            }

            @Override
            public void onFailure(Call<UpdatePitchResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                Toast.makeText(CreatePostActivity.this, "Update failed. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the poll composer. The dialog ignores back presses and outside touches, so it closes
     * only through the close icon or a completed create request.
     */
    private void openpollpopup() {
        option="2";
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_createpoll_popup, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        ImageView iv_close=dialog.findViewById(R.id.iv_close);
        LinearLayout line_addoption=dialog.findViewById(R.id.line_addoption);
        LinearLayout line_post=dialog.findViewById(R.id.line_post);
        LinearLayout line_duration=dialog.findViewById(R.id.line_duration);
        // This et_SText is the dialog's question field, not the activity's caption field. Its
        // watcher searches hashtags only, and it shares previousLength, backSpace and the hashtag
        // lists with the main watcher.
        TextInputEditText et_SText=dialog.findViewById(R.id.et_SText);
        TextInputLayout et_SO5=dialog.findViewById(R.id.et_SO5);
        TextInputLayout et_SO4=dialog.findViewById(R.id.et_SO4);
        TextInputLayout et_SO3=dialog.findViewById(R.id.et_SO3);
        TextInputEditText et_SOption1=dialog.findViewById(R.id.et_SOption1);
        TextInputEditText et_SOption2=dialog.findViewById(R.id.et_SOption2);
        TextView tv_duration_display=dialog.findViewById(R.id.tv_duration_display);
        // These labels must match the strings in popupWindow_cert, which maps them to 6, 12 and 24
        // hours.
        ArrayList durationlist=new ArrayList();
        durationlist.add("6 hours");
        durationlist.add("12 hours");
        durationlist.add("1 day");
        et_SText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                previousLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                backSpace = previousLength > s.length();
                if(!backSpace){
                    if(s.toString().contains("#")){
                        String input = s.toString();
                        String lastHashIndex = input.substring(input.lastIndexOf("#"));
                        Log.e("afterTextChanged: ",lastHashIndex.toString());
                        // Passing the dialog's field makes the hashtag autocomplete attach to the
                        // question field and makes indexes be measured in its text.
                        searchtagapi(lastHashIndex.replace("#",""),et_SText);
                    }
                }
                Linkify.addLinks(s, hashtagPattern, hashtagScheme,  null,filter);
                et_SText.setLinkTextColor(getResources().getColor(R.color.bluedark_yellow));
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }
        });
        // Checks run in order: option one, option two, question, duration. Option fields and the
        // question are trimmed before the check, so spaces alone count as empty. The extra option
        // fields are passed whatever their content, and callcreatepollapi keeps only the ones that
        // are visible.
        line_post.setOnClickListener(view1 -> {
            if(et_SOption1.getText().toString().trim().length()<=0){
                Toast.makeText(CreatePostActivity.this, "Enter atleast two option.", Toast.LENGTH_SHORT).show();
            }else if(et_SOption2.getText().toString().trim().length()<=0){
                Toast.makeText(CreatePostActivity.this, "Enter atleast two option.", Toast.LENGTH_SHORT).show();
            }else if(et_SText.getText().toString().trim().length()<=0){
                Toast.makeText(CreatePostActivity.this, "Enter question.", Toast.LENGTH_SHORT).show();
            }else if(duration==0){
                Toast.makeText(CreatePostActivity.this, "Enter duration", Toast.LENGTH_SHORT).show();
            }else{
                callcreatepollapi(et_SText.getText().toString(),et_SOption1.getText().toString(),et_SOption2.getText().toString(),et_SO3.getEditText().getText().toString(),et_SO4.getEditText().getText().toString(),et_SO5.getEditText().getText().toString(),duration,dialog);
            }
        });
        // A new popup is built on each tap and shown just below the duration row.
        line_duration.setOnClickListener(view7->{
            PopupWindow popupWindow= popupWindow_cert(durationlist,view7,tv_duration_display);
            popupWindow.showAsDropDown(view7, 0, 0);
        });
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Each tap reveals one more option field: from 2 it shows the third, from 3 the fourth. At
        // 4 taps do nothing.
        line_addoption.setOnClickListener(view1 -> {
            if(option.equalsIgnoreCase("2")){
                et_SO3.setVisibility(View.VISIBLE);
                option="3";
            }else if(option.equalsIgnoreCase("3")){
                et_SO4.setVisibility(View.VISIBLE);
                option="4";
            }
        });
    }

    /**
     * Sends a new poll. The question, its plain copy and the hashtags recorded from the question
     * field go under the question hashtag object. The hour count from the duration popup is passed
     * to setNoOfActiveDay.
     */
    private void callcreatepollapi(String question, String option1, String option2, String option3, String option4,String option5,Integer duration,Dialog dialog) {
        String accessToken = PrefUtils.getPref(this, "token");
        CommandMethod.showProgressDialog(this);
        CreatePollBody createPollBody=new CreatePollBody();
        createPollBody.setNoOfActiveDay(duration);
        createPollBody.setQuestion(question);
        List<CreatePollBody.Hashtag> finalhashtaglist=new ArrayList<>();
        // The hashtag lists are shared with the caption field, so tags picked there before opening
        // the dialog are sent here as well.
        for(int i=0;i<hashtaguseridlist.size();i++){
            CreatePollBody.Hashtag hashtag=new CreatePollBody.Hashtag();
            hashtag.setText("#"+hashtaglist.get(i).toString());
            hashtag.setIndex(hashtagindexlist.get(i).toString());
            finalhashtaglist.add(hashtag);
        }
        CreatePollBody.QuestionHastag questionHastag=new CreatePollBody.QuestionHastag();
        CreatePollBody.Description description=new CreatePollBody.Description();
        description.setHashtag(finalhashtaglist);
        questionHastag.setPollMessageWithoutHtml(question);
        questionHastag.setDescription(description);
        createPollBody.setQuestionHastag(questionHastag);
        ArrayList<String> finalop=new ArrayList<>();
        finalop.add(option1);
        finalop.add(option2);
        // Options are sent according to the visible field count. For example, with option "3" and
        // fields "A", "B", "C", "D", the list is ["A", "B", "C"] and "D" is dropped. Option "5" is
        // also handled, although the add-option button stops at "4".
        if(option.equalsIgnoreCase("3")){
            finalop.add(option3);
        }
        if(option.equalsIgnoreCase("4")){
            finalop.add(option3);
            finalop.add(option4);
       }
        if(option.equalsIgnoreCase("5")){
            finalop.add(option3);
            finalop.add(option4);
            finalop.add(option5);
        }
        createPollBody.setOptions(finalop);
        apiInterface.createpoll("Bearer " + accessToken, createPollBody).enqueue(new Callback<CreatePollResponse>() {
            @Override
            public void onResponse(Call<CreatePollResponse> call, Response<CreatePollResponse> response) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                CreatePollResponse updatepitchResponse = response.body();
                dialog.dismiss();
                Toast.makeText(CreatePostActivity.this, "Poll Created Successfully", Toast.LENGTH_SHORT).show();
                onBackPressed();
                finish();
            }

            @Override
            public void onFailure(Call<CreatePollResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
            }
        });
    }

    /**
     * Builds the duration dropdown. A click closes it, writes the label into txt and converts it
     * to hours: "6 hours" gives 6, "12 hours" gives 12, "1 day" gives 24. Any other label leaves
     * duration unchanged.
     */
    private PopupWindow popupWindow_cert(ArrayList<String> item_listing, View anchorView, TextView txt) {
        PopupWindow popupWindow = new PopupWindow(this);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, item_listing));

        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            txt.setText(item_listing.get(position).toString());
            if(item_listing.get(position).toString().equalsIgnoreCase("6 hours")){
                duration=6;
            }else if(item_listing.get(position).toString().equalsIgnoreCase("12 hours")){
                duration=12;
            }else if(item_listing.get(position).toString().equalsIgnoreCase("1 day")){
                duration=24;
            }

        });
        popupWindow.setFocusable(true);
        // The width is a fixed 500 pixels, not scaled for screen density.
        popupWindow.setWidth(500);
        popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white_dual)));
        popupWindow.setContentView(listView);

        return  popupWindow;
    }



    /**
     * Asks for the first page of five users matching the text after the last '@'. Each non-null
     * reply replaces the static Mentions.MENTION_USER with the results. A non-empty result
     * rebuilds the mention autocomplete. An empty one leaves the list empty and the previous
     * autocomplete in place. Failures are ignored.
     */
    private void searchnameapi(String text) {
        String to = PrefUtils.getPref(this, "token");
        HashMap hMap = new HashMap();
        hMap.put(   "pageNumber",1);
        hMap.put(   "pagePerSize",5);
        hMap.put(   "searchText",text);
        apiInterface.namesearch("Bearer " + to, hMap).enqueue(new Callback<List<NameSearchResponse>>() {
            @Override
            public void onResponse(Call<List<NameSearchResponse>> call, Response<List<NameSearchResponse>> response) {
                searchedUsers=response.body();
                if(searchedUsers!=null){
                    Log.e("onResponse: ",""+searchedUsers.size());
                    Mentions.MENTION_USER = new ArrayList();
                    if(searchedUsers.size()>0){
                        for(int i=0;i<searchedUsers.size();i++){
                            // Each suggestion gets the display name "first last", the follower
                            // count and total run as strings, the photo, and the id used later as
                            // the mention's user id.
                            Mentions.MENTION_USER.add(new Mentions(searchedUsers.get(i).getFirstName()+" "+searchedUsers.get(i).getLastName(),""+searchedUsers.get(i).getFollowersCount(),""+searchedUsers.get(i).getTotalRun(),searchedUsers.get(i).getProfilePhoto(),searchedUsers.get(i).getId().toString()));
                        }
                        setupMentionsAutocomplete();
                    }

                }
            }
            @Override
            public void onFailure(Call<List<NameSearchResponse>> call, Throwable t) {

            }
        });

    }

    /**
     * Asks for the first page of five hashtags matching the query. Each reply replaces the static
     * User.USERS, with the hashtag text in the name slot, the usage count and the hashtag id. A
     * non-empty result rebuilds the autocomplete on the field that was passed in. A null body or a
     * failure does nothing.
     */
    private void searchtagapi(String text, TextInputEditText et_sTextcomment) {
        String to = PrefUtils.getPref(this, "token");
        HashMap hMap = new HashMap();
        hMap.put(   "pageNumber",1);
        hMap.put(   "pagePerSize",5);
        hMap.put(   "searchText",text);
        apiInterface.searchhashtag("Bearer " + to, hMap).enqueue(new Callback<List<SearchHashtagResponse>>() {
            @Override
            public void onResponse(Call<List<SearchHashtagResponse>> call, Response<List<SearchHashtagResponse>> response) {
                data=response.body();
                if(data==null){
                    return;
                }
                Log.e("onResponse: ",""+data.size());
                User.USERS = new ArrayList();
                if(data.size()>0){
                    for(int i=0;i<data.size();i++){
                        User.USERS.add(new User(data.get(i).getHashTagText(),""+data.get(i).getTotalUsedPitchCount(),""+data.get(i).getId()));
                    }
                    setupUserAutocomplete(et_sTextcomment);
                }
            }
            @Override
            public void onFailure(Call<List<SearchHashtagResponse>> call, Throwable t) {
            }
        });

    }
    /**
     * Attaches a popup to the given field, triggered by '#'. Picking an item swaps the query range
     * reported by CharPolicy for the hashtag text and bolds it. If no range is found, it returns
     * false and leaves the text as it is.
     */
    private void setupUserAutocomplete(TextInputEditText et_sTextcomment) {
        float elevation = 6f;
        Drawable backgroundDrawable = new ColorDrawable(getResources().getColor(R.color.white_dual));
        AutocompleteCallback<User> callback = new AutocompleteCallback<User>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, User item) {

                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;
                int start = range[0];
                int end = range[1];
                String name = item.getFullname();
                editable.replace(start, end, name);
                editable.setSpan(new StyleSpan(Typeface.BOLD), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A hashtag is recorded once however often it is picked. Its index is the first
                // occurrence in the whole field: in "cricket fans #cricket" indexOf("cricket")
                // gives 0, not 14.
                if (!hashtaglist.contains(item.getFullname())) {
                    hashtaglist.add(item.getFullname());
                    hashtagindexlist.add(et_sTextcomment.getText().toString().indexOf(item.getFullname()));
                    hashtaguseridlist.add(""+item.getUserid().toString());
                }
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown) {

            }
        };


        // Building a new Autocomplete replaces the userAutocomplete reference on each non-empty
        // search result.
        UserPresenter presenter = new UserPresenter(this);
        userAutocomplete = Autocomplete.<User>on(et_sTextcomment)
                .with(elevation)
                .with(backgroundDrawable)
                .with(presenter)
                .with(new CharPolicy('#'))
                .with(callback).build();
    }

    /**
     * Attaches a popup triggered by '@' to the caption field. A pick replaces the query range with
     * the full name plus a space, and the bold span covers that trailing space too.
     */
    private void setupMentionsAutocomplete() {
        float elevation = 6f;
        Drawable backgroundDrawable = new ColorDrawable(getResources().getColor(R.color.white_dual));
        AutocompleteCallback<Mentions> tagcallback = new AutocompleteCallback<Mentions>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, Mentions item) {
                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;
                int start = range[0];
                int end = range[1];
                String name = item.getFullname()+" ";
                editable.replace(start, end, name);
                editable.setSpan(new StyleSpan(Typeface.BOLD), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A name is recorded once. Its index is the first place the name occurs in the
                // caption, measured after the replacement. An HTML profile anchor holding the user
                // id and name is built alongside.
                if (!mentionlist.contains(item.getFullname())) {
                    mentionlist.add(item.getFullname());
                    mentionindexlist.add(et_SText.getText().toString().indexOf(item.getFullname()));
                    mentionuseridlist.add(""+item.getUserid().toString());
                    metionpostcontentlist.add("<a class='mentioned' href='/profile/'"+item.getUserid()+">@"+item.getFullname()+"</a>");
                }
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown) {

            }
        };
        MentionPresenter presenter = new MentionPresenter(this);
        mentionsAutocomplete = Autocomplete.<Mentions>on(et_SText)
                .with(elevation)
                .with(backgroundDrawable)
                .with(new CharPolicy('@'))
                .with(presenter)
                .with(tagcallback)
                .build();
    }


    /**
     * Builds a dropdown of the given items in a custom row layout, 100sdp wide, that only closes
     * on a click. It is not focusable, so the field behind keeps its focus.
     */
    private PopupWindow popupWindow_certi(ArrayList<String> item_listing, View anchorView) {
        PopupWindow popupWindow = new PopupWindow(this);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter(this, R.layout.menu_item_dropdown, item_listing));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
        });
        int width= getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._100sdp);
        popupWindow.setFocusable(false);
        popupWindow.setWidth(width);
        popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_roundedlight));
        popupWindow.setContentView(listView);

        return  popupWindow;
    }

    /**
     * Camera capture uses request code 1 and gallery pick uses 2; onActivityResult handles both.
     * Cancel just closes the chooser.
     */
    private void clickvideo() {
        CharSequence[] options = {"From Camera", "From Gallery","Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(CreatePostActivity.this);
        builder.setTitle("Upload!");
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("From Camera")) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                startActivityForResult(intent, 1);
            }
            else if (options[item].equals("From Gallery"))
            {

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                startActivityForResult(intent, 2);
            }
            else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Creates a post. With files, the old URLs are cleared and uploads start; calluploadapi sends
     * the post once every location is back. A video is sent alone as position 0 of size 1, and
     * images are all started in this loop. Without files, the post is sent at once. Either way
     * each word starting with '#' is then registered against the new post.
     */
    private void calladdpostapi() {
        Log.e("calladdpostapi: ","addpost");
        CommandMethod.showProgressDialog(this);
        String to = PrefUtils.getPref(this, "token");
        if(imgfile_List.size()>0){
            imageurllist.clear();
            // Only the first file decides the type, and in the video case only that first file is
            // uploaded.
            if(imgfile_List.get(0).getName().contains(".mp4")){
                RequestBody videofile = RequestBody.create(MediaType.parse("video/*"), imgfile_List.get(0));
                MultipartBody.Part image= MultipartBody.Part.createFormData("uploader", imgfile_List.get(0).getName(), videofile);
                calluploadapi(image,0,1);
            }else{
                for (int i = 0; i < imgfile_List.size(); i++) {
                    RequestBody filetype1 = RequestBody.create(MediaType.parse("image/*"), imgfile_List.get(i));
                    MultipartBody.Part image= MultipartBody.Part.createFormData("uploader", imgfile_List.get(i).getName(), filetype1);
                    calluploadapi(image,i,imgfile_List.size());
                }
            }
        }else{
            // This text-only body is built the same way as in the upload path, but the first-post
            // analytics event is not logged.
            String newstring=et_SText.getText().toString();
            CreatePitchBody hmap=new CreatePitchBody();
            CreatePitchBody.Description description=new CreatePitchBody.Description();
            if(newstring.contains("@")){
                hmap.setMentionedIds(mentionuseridlist);
                List<CreatePitchResponse.Mention> finalmention=new ArrayList<>();
                for(int i=0;i<mentionuseridlist.size();i++){
                    CreatePitchResponse.Mention mention=new CreatePitchResponse.Mention();
                    mention.setText("@"+mentionlist.get(i).toString());
                    mention.setIndex(mentionindexlist.get(i).toString());
                    mention.setUserId(mentionuseridlist.get(i).toString());
                    finalmention.add(mention);
                }
                description.setMentions(finalmention);
            }
            if(newstring.contains("#")){
                List<CreatePitchResponse.Hashtag> finalhashlist=new ArrayList<>();
                for(int i=0;i<hashtaguseridlist.size();i++){
                    CreatePitchResponse.Hashtag hashtag=new CreatePitchResponse.Hashtag();
                    hashtag.setText("#"+hashtaglist.get(i).toString());
                    hashtag.setIndex(hashtagindexlist.get(i).toString());
                    hashtag.setUserId(hashtaguseridlist.get(i).toString());
                    finalhashlist.add(hashtag);
                }
                description.setHashtag(finalhashlist);
            }
            hmap.setDescription(description);
            hmap.setPostMessage(newstring);
            hmap.setPostMessageWithoutHtml(newstring);
            Log.e("calladdpostapi: ",hmap.toString());
            apiInterface.createpost("Bearer " + to, hmap).enqueue(new Callback<CreatePitchResponse>() {
                @Override
                public void onResponse(Call<CreatePitchResponse> call, Response<CreatePitchResponse> response) {
                   CommandMethod.hideProgressDialog(CreatePostActivity.this);
                    CreatePitchResponse updatepitchResponse = response.body();
                    // A null body, such as on an error status, hides the progress dialog and keeps
                    // the screen open without a toast.
                    if(updatepitchResponse!=null){
                        Toast.makeText(CreatePostActivity.this, "Post Created Successfully", Toast.LENGTH_SHORT).show();
                        if(et_SText.getText().toString().contains("#")){
                            // Words are split on single spaces, and every word that begins with
                            // '#' starts its own create-and-link chain with the new post id. For
                            // example "Great #win today #team" starts two chains, for "win" and
                            // "team". replace strips every '#', so "#a#b" becomes "ab". If no word
                            // qualifies, such as "a#b", the screen closes at once.
                            String[] words = et_SText.getText().toString().split(" ");
                            boolean tagged=false;
                            if(et_SText.getText().toString().contains("#")){
                                for (String s : words) {
                                    if (s.startsWith("#")) {
                                        Log.e("onClick: ", s);
                                        String replace = s.replace("#", "");
                                        callcreatehashapi(replace,updatepitchResponse.getId());
                                        tagged=true;
                                    }
                                }
                                if(!tagged){
                                    onBackPressed();
                                    finish();
                                }
                            }
                        }else{
                            CommandMethod.hideProgressDialog(CreatePostActivity.this);
                            onBackPressed();
                            finish();
                        }

                    }
                }
                @Override
                public void onFailure(Call<CreatePitchResponse> call, Throwable t) {
                    Toast.makeText(CreatePostActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    CommandMethod.hideProgressDialog(CreatePostActivity.this);
                    Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                    call.cancel();
                }
            });
        }




    }

    /**
     * Creates a hashtag record with the current user's id and name from preferences. When a body
     * comes back, it passes the new hashtag id and the post id on to callcreatehashpostapi. A null
     * body closes the screen without linking, because the post itself already exists.
     */
    private void callcreatehashapi(String replace, String id) {
        String to = PrefUtils.getPref(this, "token");
        String UserId = PrefUtils.getPref(this, "userid");
        String name="";
        name = PrefUtils.getPref(this, "name");
        HashMap hmap=new HashMap();
        hmap.put("createdUserId",UserId);
        hmap.put("createdUserName",name);
        hmap.put("hashTagText",replace);
        apiInterface.createhashtag("Bearer " + to, hmap).enqueue(new Callback<CreateHashTagResponse>() {
            @Override
            public void onResponse(Call<CreateHashTagResponse> call, Response<CreateHashTagResponse> response) {
                CreateHashTagResponse updatepitchResponse = response.body();
                if(updatepitchResponse!=null){
                    callcreatehashpostapi(replace,updatepitchResponse.getId(),id);
                }else{
                    onBackPressed();
                    finish();
                }
            }
            @Override
            public void onFailure(Call<CreateHashTagResponse> call, Throwable t) {
                // On failure the progress dialog is hidden. The post already exists, so the
                // screen closes.
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                onBackPressed();
                finish();
            }
        });
    }

    /**
     * Links a created hashtag to the post by sending the hashtag id, its text and the post id. A
     * non-null body closes the screen. A null body or a failure leaves it open with the progress
     * dialog hidden. With several hashtags, each chain ends on its own.
     */
    private void callcreatehashpostapi(String replace, String id, String id1) {
        String to = PrefUtils.getPref(this, "token");
        HashMap hmap=new HashMap();
        hmap.put("hashTagId",id);
        hmap.put("hashTagText",replace);
        hmap.put("pitchId",id1);
        apiInterface.createposthashtag("Bearer " + to, hmap).enqueue(new Callback<CreatePostHashtagResponse>() {
            @Override
            public void onResponse(Call<CreatePostHashtagResponse> call, Response<CreatePostHashtagResponse> response) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                CreatePostHashtagResponse updatepitchResponse = response.body();
                if(updatepitchResponse!=null){
                    onBackPressed();
                    finish();
                }
            }
            @Override
            public void onFailure(Call<CreatePostHashtagResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
            }
        });
    }

    /**
     * Uploads one multipart part and, once all filesize uploads have returned a location, builds and
     * sends the post from the text field and the mention and hashtag lists. Position and filesize
     * come from calladdpostapi: a video is always sent as position 0 of size 1.
     */
    private void calluploadapi(MultipartBody.Part image,Integer position,Integer filesize) {
        String to = PrefUtils.getPref(this, "token");
        apiInterface.upload("Bearer " + to, image).enqueue(new Callback<List<UploadFileResponse>>() {
            @Override
            public void onResponse(Call<List<UploadFileResponse>> call, retrofit2.Response<List<UploadFileResponse>> response) {
                // The progress dialog is hidden at the first upload reply, even while other
                // uploads are still pending.
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                List<UploadFileResponse> data = response.body();
                if (data != null) {
                    // Only the first entry of each upload reply is used. A reply with no location
                    // adds nothing, so the count never reaches filesize and no post is sent.
                    if(data.get(0).getLocation()!=null){
                        imageurllist.add(data.get(0).getLocation());
                        // Uploads are started together and answer in any order, so the post is
                        // built once every upload has returned its URL. imageurllist holds the
                        // URLs in arrival order.
                        if(imageurllist.size()==filesize){
                            String newstring=et_SText.getText().toString();
                            CreatePitchBody hmap=new CreatePitchBody();
                            CreatePitchBody.Description description=new CreatePitchBody.Description();
                            if(newstring.contains("@")){
                                hmap.setMentionedIds(mentionuseridlist);
                                List<CreatePitchResponse.Mention> finalmention=new ArrayList<>();
                                for(int i=0;i<mentionuseridlist.size();i++){
                                    CreatePitchResponse.Mention mention=new CreatePitchResponse.Mention();
                                    mention.setText("@"+mentionlist.get(i).toString());
                                    mention.setIndex(mentionindexlist.get(i).toString());
                                    mention.setUserId(mentionuseridlist.get(i).toString());
                                    finalmention.add(mention);
                                }
                                description.setMentions(finalmention);
                            }
                            if(newstring.contains("#")){
                                List<CreatePitchResponse.Hashtag> finalhashlist=new ArrayList<>();
                                for(int i=0;i<hashtaguseridlist.size();i++){
                                    CreatePitchResponse.Hashtag hashtag=new CreatePitchResponse.Hashtag();
                                    hashtag.setText("#"+hashtaglist.get(i).toString());
                                    hashtag.setIndex(hashtagindexlist.get(i).toString());
                                    hashtag.setUserId(hashtaguseridlist.get(i).toString());
                                    finalhashlist.add(hashtag);
                                }
                                description.setHashtag(finalhashlist);
                            }
                            hmap.setDescription(description);
                            hmap.setPostMessage(newstring);
                            hmap.setPostMessageWithoutHtml(newstring);
                            // The post type is decided by the location of the last upload to
                            // arrive: a ".mp4" location goes in the video field, and anything else
                            // sends the whole collected list as image URLs.
                            if(data.get(0).getLocation().contains(".mp4")){
                                hmap.setVideo(data.get(0).getLocation());
                            }else{
                                hmap.setPostImageURL(imageurllist);
                            }

                            apiInterface.createpost("Bearer " + to, hmap).enqueue(new Callback<CreatePitchResponse>() {
                                @Override
                                public void onResponse(Call<CreatePitchResponse> call, Response<CreatePitchResponse> response) {
                                    CreatePitchResponse updatepitchResponse = response.body();
                                    if(updatepitchResponse!=null){
                                        Toast.makeText(CreatePostActivity.this, "Post Created Successfully", Toast.LENGTH_SHORT).show();
                                        // The first-post event is logged only when the stored
                                        // "firstpost" flag is empty. The flag is then set to
                                        // "true", so later posts do not log it again.
                                        String firstpost = PrefUtils.getPref(CreatePostActivity.this, "firstpost");
                                        if(firstpost.equalsIgnoreCase("")){
                                            PrefUtils.setPref(CreatePostActivity.this, "firstpost", "true");
                                            mFirebaseAnalytics = FirebaseAnalytics.getInstance(CreatePostActivity.this);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("firstpost", "firstpost");
                                            mFirebaseAnalytics.logEvent("firstpost", bundle);
                                        }
                                        if(et_SText.getText().toString().contains("#")){
                                            String[] words = et_SText.getText().toString().split(" ");
                                            boolean tagged=false;
                                            if(et_SText.getText().toString().contains("#")){
                                                for (String s : words) {
                                                    if (s.startsWith("#")) {
                                                        Log.e("onClick: ", s);
                                                        String replace = s.replace("#", "");
                                                        callcreatehashapi(replace,updatepitchResponse.getId());
                                                        tagged=true;
                                                    }
                                                }
                                                if(!tagged){
                                                    onBackPressed();
                                                    finish();
                                                }
                                            }
                                        }else{
                                            CommandMethod.hideProgressDialog(CreatePostActivity.this);
                                            onBackPressed();
                                            finish();
                                        }
                                    }
                                }
                                @Override
                                public void onFailure(Call<CreatePitchResponse> call, Throwable t) {
                                    Toast.makeText(CreatePostActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                    CommandMethod.hideProgressDialog(CreatePostActivity.this);
                                    Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                                    call.cancel();
                                }
                            });
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<List<UploadFileResponse>> call, Throwable t) {
                // A failed upload shows its message, but the other uploads in the batch keep
                // going. The collected count can then never reach filesize, so no post is created
                // from this batch.
                CommandMethod.hideProgressDialog(CreatePostActivity.this);
                Toast.makeText(CreatePostActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Only checks that the caption has at least one character. Spaces alone pass.
     */
    private boolean checkvalidation() {
        if(et_SText.getText().toString().length()<=0){
            Toast.makeText(this, "Please Write Any Caption", Toast.LENGTH_SHORT).show();
           return false;
        }else{
            return true;
        }
    }



    private void clickimage() {
        final CharSequence[] items = {getString(R.string.take_photo), getString(R.string.chose_from_library), getString(R.string.cancel)};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.add_photo));
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals(getString(R.string.take_photo))) {
                StrictMode.VmPolicy.Builder builder12 = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder12.build());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // The capture file is named with a second-resolution timestamp in the public
                // Pictures folder. It is added to the list before the camera returns and is
                // removed again if the capture is cancelled.
                File output = new File(file, "Champhunt" + timeStamp + ".jpg");
                imgfile_List.add(output);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
                startActivityForResult(intent, PICKCAM);
            } else if (items[item].equals(getString(R.string.chose_from_library))) {
                // The intent starts as a pick, then its action is switched to GET_CONTENT with
                // multiple selection allowed. Several picks then come back as ClipData, and a
                // single pick comes back as getData.
                Intent intent = new Intent( Intent.ACTION_PICK,android.provider.MediaStore.Images.Media. EXTERNAL_CONTENT_URI);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent,PICK_IMAGE);
            } else if (items[item].equals(getString(R.string.cancel))) {
                dialog.dismiss();

            }
        });
        builder.show();
    }



    /**
     * Request codes for the photo gallery and the photo camera. The video paths use the literals 1
     * and 2, so all four values must stay distinct.
     */
    public static final int PICK_IMAGE = 100;
    public static final int PICKCAM = 3;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode", String.valueOf(requestCode));

        // Gallery photo results are handled whenever data is present; the result code is not
        // checked. Each picked item is turned into a file path by OptiFileUtils and added to
        // imgfile_List. The preview shows the single pick, or the first item of a multiple pick.
        if (PICK_IMAGE==requestCode & data != null) {
            if(data.getClipData()==null){
                Uri uri = data.getData();
                final String filePath =OptiFileUtils.getPath(getApplicationContext(),uri);
                Log.e("tpickgalary: ",filePath);
                File file1 = new File(filePath);
                imgfile_List.add(file1);
                Glide.with(this).load(uri).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_imageview);
                iv_imageview.setVisibility(View.VISIBLE);
                iv_videoview.setVisibility(View.GONE);
            }
            if(data.getClipData()!=null){
                ClipData clipdata = data.getClipData();
                // first picked item is shown as the preview
                Uri mimageUri = clipdata.getItemAt(0).getUri();
                // The path of the first clip item is loaded into the preview. Every item,
                // including that first one, is also added to the file list in the loop below.
                final String filePath1 =OptiFileUtils.getPath(getApplicationContext(),mimageUri);
                ArrayList<Uri> imageUri1 = new ArrayList<>();
                for (int i = 0; i < clipdata.getItemCount(); i++) {
                    Uri mimageUri1 = clipdata.getItemAt(i).getUri();
                    imageUri1.add(mimageUri1);
                    final String filePath =OptiFileUtils.getPath(getApplicationContext(),mimageUri1);
                    File file1 = new File(filePath);
                    imgfile_List.add(file1);
                }

                Glide.with(this).load(filePath1).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_imageview);
                iv_imageview.setVisibility(View.VISIBLE);
                iv_videoview.setVisibility(View.GONE);

            }
        }
        else if (requestCode==PICKCAM) {
            // The camera output is the last file in the list. A cancelled capture removes it.
            if (resultCode != RESULT_OK) {
                imgfile_List.remove(imgfile_List.size()-1);
                return;
            }
            // The camera wrote to the file that clickimage added last, so that file is loaded into
            // the preview and the video view is hidden.
            File camfile = imgfile_List.get(imgfile_List.size()-1);
            Log.e("onActivityResult: ", camfile.getPath());
            Glide.with(this).load(camfile).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_imageview);
            iv_imageview.setVisibility(View.VISIBLE);
            iv_videoview.setVisibility(View.GONE);
        }
        else if (requestCode==1) {
            // Camera video result: the returned URI is turned into a file path and added to the
            // list. The image view is loaded and then hidden, and the video view plays the path
            // with media controls.
            if (null == data)
                return;
            final String filePath1 =OptiFileUtils.getPath(this,data.getData());
            Log.e("onActivityResult:123 ",filePath1);
            File file = new File(filePath1);
            imgfile_List.add(file);
            Glide.with(this).load(file).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_imageview);
            // The video view gets the plain file path parsed as a URI, not the content URI
            // returned by the camera.
            iv_videoview.setVideoURI(Uri.parse(filePath1));
            iv_videoview.setVisibility(View.VISIBLE);
            iv_imageview.setVisibility(View.GONE);
            MediaController mc = new MediaController(this);
            mc.setAnchorView(iv_videoview);
            mc.setMediaPlayer(iv_videoview);
            iv_videoview.setMediaController(mc);
            iv_videoview.start();
        }
        else if (requestCode==2) {
            // Gallery video result: the media store's DATA column is read to get a file path. The
            // cursor is closed in finally even if reading fails.
            Uri selectedImageUri;
            if (null == data)
                return;
            selectedImageUri = data.getData();
            String[] projection = {MediaStore.Video.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
            String video=null;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndex(projection[0]);
                        if (column_index >= 0) {
                            video=cursor.getString(column_index);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            // If no path could be read, a toast is shown and nothing is added, so the list and
            // preview stay as they were.
            if (video == null) {
                Toast.makeText(this, "Unable to load this video", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d("SelectedVideoPath", video);
            File file = new File(video);
            // The video file joins imgfile_List. If it ends up first in the list, calladdpostapi
            // uploads it alone as a video, judging by the ".mp4" in its name.
            imgfile_List.add(file);
            iv_videoview.setVideoURI(Uri.parse(video));
            iv_videoview.setVisibility(View.VISIBLE);
            iv_imageview.setVisibility(View.GONE);
            MediaController mc = new MediaController(this);
            mc.setAnchorView(iv_videoview);
            mc.setMediaPlayer(iv_videoview);
            iv_videoview.setMediaController(mc);
            iv_videoview.start();
        }
    }
}

package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.ResharedJobBody;
import com.obtevex.huntapp.Models.ResharedJobResponse;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.databinding.ItemPostsBinding;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Feed adapter that also builds the in-app share dialog and the external share sheet for job
 * posts. Its tag and mention lists are shared by every dialog it opens.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener {
    private List<AllFeedResponse> map_list;
    private Activity activity;
    ApiInterface apiInterface;
    ArrayList hashtaglist;
    ArrayList mentionlist;
    ArrayList hashtagindexlist;
    ArrayList mentionindexlist;
    ArrayList<String> hashtaguseridlist;
    ArrayList<String> mentionuseridlist;


    /**
     * Tags are made of letters from the Unicode range shown, ASCII letters, digits, underscore and
     * hyphen. A tag ends at the first space or other character.
     */
    Pattern hashtagPattern = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
    String hashtagScheme = "content://com.hashtag.jojo/";
    /**
     * Text length just before the current edit, used to tell additions from deletions.
     */
    int previousLength;
    boolean backSpace;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPostsBinding itemPostsBinding;

        public ViewHolder(@NonNull ItemPostsBinding binding) {
            super(binding.getRoot());
            this.itemPostsBinding = binding;

        }
    }

    /**
     * Opens a non-cancelable dialog to reshare the job at the given position with a typed message.
     * Typing '#' or '@' triggers lookups that fill the shared tag and mention lists used on
     * submit.
     */
    private void opensharepopup_job(int position, String type) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do not close it. Only the close icon or the submit result
        // dismisses it.
        dialog.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_sharejob, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Layout and background are applied after show(), so the window takes wrap-content size
        // with a transparent frame.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        CircleImageView iv_user = dialog.findViewById(R.id.mainuser);
        TextView tv_mainusername = dialog.findViewById(R.id.tv_mainusername);
        TextInputEditText et_SText = dialog.findViewById(R.id.et_SText);
        TextView tv_company = dialog.findViewById(R.id.tv_company);
        TextView tv_experinece = dialog.findViewById(R.id.tv_experinece);
        TextView tv_salary = dialog.findViewById(R.id.tv_salary);
        CircleImageView iv_logo = dialog.findViewById(R.id.iv_logo);
        TextView tv_jobtitle = dialog.findViewById(R.id.tv_jobtitle);
        tv_company.setText(map_list.get(position).getJobCompanyName());
        tv_experinece.setText(map_list.get(position).getExperience());
        tv_salary.setText(map_list.get(position).getRemuneration());
        tv_jobtitle.setText(map_list.get(position).getJobTitle());
        Glide.with(activity).load(map_list.get(position).getCompanyLogo()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).error(R.drawable.placeholder).into(iv_logo);


        Pattern hashtagPattern = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
        Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
        String mentionScheme = "http://www.twitter.com/";

        et_SText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // previousLength is written in beforeTextChanged, so a shorter text than before
                // counts as a deletion. The field is shared across dialogs, so only one watcher
                // should be active at a time.
                backSpace = previousLength > s.length();
                if (!backSpace) {
                    // here on addition
                    if (s.toString().contains("#")) {
                        String m = s.toString();
                        // Only the text after the last '#' is searched. For example, "hi #run
                        // fast" gives "#run fast", and the search term becomes "run fast".
                        // replace() strips every '#' in that tail, not just the first.
                        String hashtag = m.substring(m.lastIndexOf("#"));
                        Log.e("afterTextChanged: ", hashtag.toString());
                        searchtagapi(hashtag.replace("#", ""), et_SText);
                    }
                    if (s.toString().contains("@")) {

                        String m = s.toString();
                        // Same rule as hashtags: only the text after the last '@' is sent to the
                        // name search.
                        String Mentionstring = m.substring(m.lastIndexOf("@"));
                        Log.e("afterTextChanged: ", Mentionstring.toString());
                        searchnameapi(Mentionstring.replace("@", ""), et_SText);
                    }

                }
                // Links are reapplied after every edit, including deletions, so spans follow the
                // current text. The tag and user searches run only when text was added.
                Linkify.addLinks(s, hashtagPattern, hashtagScheme, null, filter);
                Linkify.addLinks(s, mentionPattern, mentionScheme, null, filter);
                et_SText.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                previousLength = s.length();
            }

        });
        LinearLayout line_submit = dialog.findViewById(R.id.line_submit);
        line_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read from map_list when submit is pressed. If the list changes while
                // the dialog is open, a different item may be sent.
                callsharepostapi_job(et_SText.getText().toString(), map_list.get(position), dialog);


            }
        });
        tv_mainusername.setText(PrefUtils.getPref(activity, "name"));
        // An empty stored profile URL leaves the placeholder layout image and skips loading.
        if (!PrefUtils.getPref(activity, "profile").equalsIgnoreCase("")) {
            try {
                Glide.with(activity).load(PrefUtils.getPref(activity, "profile")).placeholder(R.drawable.placeholder).into(iv_user);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the reshare body from the feed item plus the typed message, then posts it. The
     * progress dialog shown first is hidden in both callbacks.
     */
    private void callsharepostapi_job(String message, AllFeedResponse allFeedResponse, Dialog dialog) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        PrefUtils.getPref(activity, "userid");

        ResharedJobBody resharedJobBody = new ResharedJobBody();

        resharedJobBody.setJobId(allFeedResponse.getId());
        // Both the plain and the HTML fields receive the same raw message text.
        resharedJobBody.setShareJobWithoutHtml(message);
        resharedJobBody.setShareJobWithHtml(message);
        // This literal is sent as the image URL when the share has no attached file.
        resharedJobBody.setShareJobImageURL("No file");
        resharedJobBody.setJobTitle(allFeedResponse.getJobTitle());
        resharedJobBody.setJobUserId(allFeedResponse.getUserId());
        resharedJobBody.setJobUserName(allFeedResponse.getUserName());
        resharedJobBody.setJobUserProfilePhoto("");
        resharedJobBody.setJobCompanyEmail(allFeedResponse.getJobCompanyEmail());
        resharedJobBody.setJobCompanyContact(allFeedResponse.getJobCompanyContact());
        resharedJobBody.setJobCompanyName(allFeedResponse.getJobCompanyName());
        resharedJobBody.setJobLocation(allFeedResponse.getJobLocation());
        resharedJobBody.setEmploymentType(allFeedResponse.getEmploymentType());
        ResharedJobBody.Description description = new ResharedJobBody.Description();
        // mentionlist, mentionindexlist and mentionuseridlist are read as parallel lists by the
        // same index. The two text lists must be at least as long as the id list, or get(i)
        // throws. A '@' in the message with no collected ids sends an empty mention list.
        if (message.contains("@")) {
            resharedJobBody.setMentionedIds(mentionuseridlist);
            List<ResharedJobBody.Mention> mentionList = new ArrayList<>();
            for (int i = 0; i < mentionuseridlist.size(); i++) {
                ResharedJobBody.Mention mention = new ResharedJobBody.Mention();
                mention.setText("@" + mentionlist.get(i).toString());
                mention.setIndex(mentionindexlist.get(i).toString());
                mention.setUserId(mentionuseridlist.get(i).toString());
                mentionList.add(mention);
            }
            description.setMentions(mentionList);
        }
        // The hashtag lists follow the same parallel-index rule, driven by the size of
        // hashtaguseridlist.
        if (message.contains("#")) {
            List<ResharedJobBody.Hashtag> hashtagList = new ArrayList<>();
            // Each entry gets its '#' prefix added here, so the stored tag text is expected
            // without it.
            for (int i = 0; i < hashtaguseridlist.size(); i++) {
                ResharedJobBody.Hashtag hashtag = new ResharedJobBody.Hashtag();
                hashtag.setText("#" + hashtaglist.get(i).toString());
                hashtag.setIndex(hashtagindexlist.get(i).toString());
                hashtag.setUserId(hashtaguseridlist.get(i).toString());
                hashtagList.add(hashtag);
            }
            description.setHashtag(hashtagList);
        }
        resharedJobBody.setDescription(description);
        resharedJobBody.setJobDescription(allFeedResponse.getJobDescription());
        resharedJobBody.setWorkPlaceType(allFeedResponse.getWorkPlaceType());
        resharedJobBody.setExperience(allFeedResponse.getExperience());
        resharedJobBody.setQualification(allFeedResponse.getQualification());
        resharedJobBody.setRemuneration(allFeedResponse.getRemuneration());
        resharedJobBody.setOtherJobrequirements(allFeedResponse.getOtherJobrequirements());
        resharedJobBody.setDepartment(allFeedResponse.getDepartment());
        resharedJobBody.setJobDescriptionsFileName(allFeedResponse.getJobDescriptionsFileName());
        resharedJobBody.setCompanyLogo(allFeedResponse.getCompanyLogo());
        resharedJobBody.setShareJobMessage(message);
        // The token is sent as a bearer Authorization value. An empty stored token still produces
        // "Bearer ".
        Call<ResharedJobResponse> call = apiInterface.resharedjob("Bearer " + token, resharedJobBody);
        call.enqueue(new Callback<ResharedJobResponse>() {
            @Override
            public void onResponse(Call<ResharedJobResponse> call, Response<ResharedJobResponse> response) {
                // Retrofit calls onResponse for every HTTP status, not only success. The toast and
                // dismiss therefore run whenever the server answers at all.
                CommandMethod.hideProgressDialog(activity);
                ResharedJobResponse resharedPost = response.body();
                Toast.makeText(activity, "Shared Successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResharedJobResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a cancelable sheet that shares the job link through several apps or copies it to the
     * clipboard. The argument is the id appended to the link.
     */
    private void openshareoutsidepopup_job(String allFeedResponse) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_shareoutside, null);
        RelativeLayout rel_fb = view.findViewById(R.id.rel_fb);
        RelativeLayout rel_insta = view.findViewById(R.id.rel_insta);
        RelativeLayout rel_twitter = view.findViewById(R.id.rel_twitter);
        RelativeLayout rel_snap = view.findViewById(R.id.rel_whatsapp);
        TextInputEditText et_Surl = view.findViewById(R.id.et_Surl);
        LinearLayout line_copyurl = view.findViewById(R.id.line_copyurl);
        rel_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());

                PackageManager pm = v.getContext().getPackageManager();
                List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
                for (final ResolveInfo app : activityList) {
                    // The match is on the activity class name, not the package. If no resolved
                    // activity name contains the text, the click does nothing.
                    if ((app.activityInfo.name).contains("facebook")) {
                        final ActivityInfo activity = app.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                        share.addCategory(Intent.CATEGORY_LAUNCHER);

                        // NEW_TASK is needed because the intent is started from the view's
                        // context, which may not be an Activity.
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        share.setComponent(name);
                        v.getContext().startActivity(share);
                        break;
                    }
                }
            }
        });
        rel_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent instagram_intent = new Intent();
                    instagram_intent.setAction(Intent.ACTION_SEND);
                    instagram_intent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());

                    instagram_intent.setType("text/plain");
                    instagram_intent.setPackage(activity.getPackageName());
                    activity.startActivity(instagram_intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(activity, "APP is not installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        rel_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                    shareIntent.setType("text/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                    activity.startActivity(shareIntent);
                } catch (Exception e) {
                    // Any failure to start the app activity, not only a missing app, falls through
                    // to opening the web intent in a browser.
                    Uri x = Uri.parse("https://twitter.com/intent/tweet?text=" + et_Surl.getText().toString());
                    Intent i = new Intent(Intent.ACTION_VIEW, x);
                    activity.startActivity(i);
                }
            }
        });
        rel_snap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                try {
                    activity.startActivity(whatsappIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The shared link is the base path followed by the id string passed in. The copy button
        // rebuilds the same string, so the two must stay in step.
        et_Surl.setText("https://www.sportsfeed.example/job-description/" + allFeedResponse);
        line_copyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", "https://www.sportsfeed.example/job-description/" + allFeedResponse);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show();
            }
        });
        // The views were looked up on the inflated view before this call, so listeners are
        // attached before the dialog shows.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Window size and background are set after show(), once the dialog's window has its
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    String mentionScheme = "http://www.twitter.com/";
    /**
     * The transform filter used by every Linkify call here. It must be assigned before any dialog
     * or poll row is bound.
     */
    final Linkify.TransformFilter filter;

    /**
     * Renders the poll question with links, then rebinds hashtag click spans from the item's
     * stored hashtag list.
     */
    private void hashtaginpoll(ViewHolder holder, int position) {
        // A null or empty poll message falls back to the raw question HTML.
        if (map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml() == null || map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml().toString().equalsIgnoreCase("")) {
            holder.itemPostsBinding.tvPollsqq.setText(Html.fromHtml(map_list.get(position).getQuestion()));
        } else {
            holder.itemPostsBinding.tvPollsqq.setText(Html.fromHtml(map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml()));
        }

        // Pattern links are added first. setClickableString below may replace the text when stored
        // hashtags exist.
        Linkify.addLinks(holder.itemPostsBinding.tvPollsqq, hashtagPattern, hashtagScheme, null, filter);
        Linkify.addLinks(holder.itemPostsBinding.tvPollsqq, mentionPattern, mentionScheme, null, filter);
        holder.itemPostsBinding.tvPollsqq.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));

        if ((map_list.get(position).getQuestionHastag() != null) && map_list.get(position).getQuestionHastag().getDescription() != null) {


            // Tag texts are collected as stored, prefix included if the server sent one.
            if (map_list.get(position).getQuestionHastag().getDescription().getHashtag().size() > 0) {

                ArrayList<Object> hashtaglist = new ArrayList<>();
                Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
                for (int j = 0; j < map_list.get(position).getQuestionHastag().getDescription().getHashtag().size(); j++) {
                    hashtaglist.add(map_list.get(position).getQuestionHastag().getDescription().getHashtag().get(j).getText());
                }
                // The check uses the rendered text, so a question whose tags were lost in HTML
                // rendering skips the rebinding.
                if (holder.itemPostsBinding.tvPollsqq.getText().toString().contains("#")) {
                    // Only null selects the question here, unlike the render step above. An empty
                    // poll message is passed through as an empty string.
                    if (map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml() == null) {
                        CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashtaglist, map_list.get(position).getQuestion(), holder.itemPostsBinding.tvPollsqq);

                    } else {
                        CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashtaglist, map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml(), holder.itemPostsBinding.tvPollsqq);
                    }
                }


            }
        }
    }
}

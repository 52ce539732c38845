package com.obtevex.huntapp.Activity.Profile.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.PollVoteResponse;
import com.obtevex.huntapp.Models.ResharedJobBody;
import com.obtevex.huntapp.Models.ResharedJobResponse;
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
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostProfileAdapter extends RecyclerView.Adapter<PostProfileAdapter.ViewHolder> implements OnSubItemClickListener {
    final Linkify.TransformFilter filter;
    private List<AllFeedResponse> map_list;
    private Activity activity;
    ApiInterface apiInterface;
    Integer poll_selected_rad=0;
    ArrayList<String> mentionuseridlist;
    ArrayList mentionlist;
    ArrayList mentionindexlist;
    ArrayList metionpostcontentlist;
    int previousLength;
    boolean backSpace;
    private Autocomplete mentionsAutocomplete, userAutocomplete;

    private void opensharepopup_job(int position, String newtext) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed by back or by an outside touch. It closes only through
        // the close icon or after the share call returns.
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogview = inflater.inflate(R.layout.item_sharejob, null);
        dialog.setContentView(dialogview);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window size and background are set after show(), when the dialog window exists. The
        // transparent background lets the layout's own shape show through.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView cancel = dialog.findViewById(R.id.iv_close);
        CircleImageView mainuser = dialog.findViewById(R.id.mainuser);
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
        Glide.with(activity).load(map_list.get(position).getCompanyLogo()).error(R.drawable.placeholder).into(iv_logo);

        LinearLayout line_submit = dialog.findViewById(R.id.line_submit);
        // The tag pattern also accepts Arabic letters in the range U+0621 to U+064A, while
        // mentions accept only ASCII letters, digits, '_' and '-'.
        Pattern hashtag = Pattern.compile("#([\u0621-\u064aA-Za-z0-9_-]+)");
        Pattern mention = Pattern.compile("@([A-Za-z0-9_-]+)");
        et_SText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length before each edit is kept in a field so afterTextChanged can tell
                // typing from deletion.
                previousLength = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text counts as shrinking when the length before the edit is greater than
                // after it. Lookups are skipped then, so deleting characters does not start a new
                // search.
                backSpace = previousLength > editable.length();
                if (!backSpace) {
                    if (editable.toString().contains("#")) {
                        // Only the part from the last '#' to the end is searched. For "hi #ja @bo"
                        // that is "#ja @bo", so text typed after a later mention is sent with the
                        // tag query.
                        String lastone = editable.toString().substring(editable.toString().lastIndexOf("#"));
                        Log.e("afterTextChanged: ", lastone.toString());
                        searchtagapi(lastone.replace("#", ""), et_SText);
                    }
                    if (editable.toString().contains("@")) {
                        String lastone = editable.toString().substring(editable.toString().lastIndexOf("@"));
                        Log.e("afterTextChanged: ", lastone.toString());
                        searchnameapi(lastone.replace("@", ""), et_SText);
                    }
                }

                // Linkify runs on every edit, including deletions, so tag and mention links are
                // rebuilt from the current text each time. The schemes only prefix the matched
                // words through the shared filter.
                Linkify.addLinks(editable, hashtag, "content://com.hashtag.jojo/", null, filter);
                Linkify.addLinks(editable, mention, "http://www.twitter.com/", null, filter);
                et_SText.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));

            }
        });
        line_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msgdescription = et_SText.getText().toString();
                callsharepostapi_job(msgdescription, map_list.get(position), dialog);

            }
        });
        tv_mainusername.setText(PrefUtils.getPref(activity, "name"));
        if (!PrefUtils.getPref(activity, "profile").equalsIgnoreCase("")) {
            try {
                Glide.with(activity)
                        .load(PrefUtils.getPref(activity, "profile"))
                        .placeholder(R.drawable.placeholder)
                        .into(mainuser);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    private void openshareoutsidepopup_job(String jobid) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogview = inflater.inflate(R.layout.item_shareoutside, null);
        RelativeLayout rel_fb = dialogview.findViewById(R.id.rel_fb);
        RelativeLayout rel_insta = dialogview.findViewById(R.id.rel_insta);
        RelativeLayout rel_twitter = dialogview.findViewById(R.id.rel_twitter);
        RelativeLayout rel_whatsapp = dialogview.findViewById(R.id.rel_whatsapp);
        TextInputEditText et_Surl = dialogview.findViewById(R.id.et_Surl);
        LinearLayout line_copyurl = dialogview.findViewById(R.id.line_copyurl);
        rel_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                PackageManager pm = view.getContext().getPackageManager();
                List<ResolveInfo> appsList = pm.queryIntentActivities(sendIntent, 0);
                // The loop matches on the activity class name, not the package name, and starts
                // the first match only. If no Facebook activity is installed, nothing happens and
                // no message is shown.
                for (ResolveInfo resolveinfo:appsList){
                    String packagename = resolveinfo.activityInfo.applicationInfo.packageName;
                    if (resolveinfo.activityInfo.name.contains("facebook")) {
                        // Send the shared text straight to the first Facebook activity found
                        sendIntent.setComponent(new ComponentName(packagename, resolveinfo.activityInfo.name));
                        // The launcher category and the new-task flags are added after the
                        // component is pinned, so the intent targets exactly that activity.
                        sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        view.getContext().startActivity(sendIntent);
                        break;
                    }
                }
            }
        });
       rel_insta.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               try {
                   Intent sendIntent = new Intent();
                   sendIntent.setAction(Intent.ACTION_SEND);
                   sendIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                   sendIntent.setType("text/plain");
                   // The intent is limited to this app's own package, so only this app's
                   // activities can receive it. When none match, the catch shows the not-installed
                   // toast.
                   sendIntent.setPackage(activity.getPackageName());
                   activity.startActivity(sendIntent);
               } catch (Exception e) {
                   e.printStackTrace();
                   Toast.makeText(activity, "APP is not installed", Toast.LENGTH_LONG).show();
               }
           }
       });
        rel_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent tweet_it = new Intent(Intent.ACTION_SEND);
                    // This tries the Twitter app's post screen directly. If that activity cannot
                    // start, the web intent URL is opened instead. The text is appended without
                    // URL encoding.
                    tweet_it.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                    tweet_it.setType("text/*");
                    tweet_it.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                    activity.startActivity(tweet_it);
                } catch (Exception e) {
                    Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + et_Surl.getText().toString());
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(i);
                }
            }
        });
        rel_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // The field shows the same URL that the copy button builds from jobid, so both stay in
        // sync only while the two strings match.
        et_Surl.setText("https://www.sharesite.example/job-description/" +jobid);
        line_copyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", "https://www.sharesite.example/job-description/" +jobid);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show();
            }
        });


        // Click handlers are attached to the inflated view before it becomes the content view.
        // They act on et_Surl, whose text is read at click time.
        dialog.setContentView(dialogview);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

  private void callsharepostapi_job(String shareJobMessage, AllFeedResponse allFeedResponse, Dialog dialog) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        String useridd = PrefUtils.getPref(activity, "userid");
        ResharedJobBody resharedJobBody = new ResharedJobBody();
        resharedJobBody.setJobId(allFeedResponse.getId());
        resharedJobBody.setShareJobWithoutHtml(shareJobMessage);
        resharedJobBody.setShareJobWithHtml(shareJobMessage);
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
        resharedJobBody.setJobDescription(allFeedResponse.getJobDescription());
        resharedJobBody.setWorkPlaceType(allFeedResponse.getWorkPlaceType());
        resharedJobBody.setExperience(allFeedResponse.getExperience());
        resharedJobBody.setQualification(allFeedResponse.getQualification());
        resharedJobBody.setRemuneration(allFeedResponse.getRemuneration());
        resharedJobBody.setOtherJobrequirements(allFeedResponse.getOtherJobrequirements());
        resharedJobBody.setDepartment(allFeedResponse.getDepartment());
        resharedJobBody.setJobDescriptionsFileName(allFeedResponse.getJobDescriptionsFileName());
        resharedJobBody.setCompanyLogo(allFeedResponse.getCompanyLogo());
        resharedJobBody.setShareJobMessage(shareJobMessage);
        // The same text goes into the plain, HTML and message fields, and the image URL is a fixed
        // "No file" marker, so a job reshare never carries its own media. Everything else is
        // copied from the feed item being reshared, so the server receives the original job's
        // details unchanged.
        apiInterface.resharedjob("Bearer " + token, resharedJobBody).enqueue(new Callback<ResharedJobResponse>() {
            @Override
            public void onResponse(Call<ResharedJobResponse> call, Response<ResharedJobResponse> response) {
                // The progress dialog is hidden first on both paths so a response or failure never
                // leaves it on screen. The body is read but not checked, so any HTTP response,
                // including an error status, shows the success toast.
                CommandMethod.hideProgressDialog(activity);
                ResharedJobResponse responsedata = response.body();
                Toast.makeText(activity, "Shared Successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResharedJobResponse> call, Throwable t) {
                // On failure the share dialog is still dismissed, so the typed message is lost and
                // no error is shown.
                CommandMethod.hideProgressDialog(activity);
                dialog.dismiss();

            }
        });

    }

    private void callpollvoteapi(String optionId,String pollId,ViewHolder holder) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> dataa = new HashMap<>();
        dataa.put("optionId", optionId);
        dataa.put("pollId", pollId);

        apiInterface.pollvote("Bearer " + token, dataa).enqueue(new Callback<PollVoteResponse>() {
            @Override
            public void onResponse(Call<PollVoteResponse> call, Response<PollVoteResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                PollVoteResponse pollVoteResponse = response.body();
                // The before-vote view is swapped for the results as soon as any response arrives.
                // pollVoteResponse is used without a null check, and options 1 and 2 are always
                // read, so a failed or empty body, or a poll with fewer than two options, throws
                // here.
                holder.line_beforevoteview.setVisibility(View.GONE);
                holder.linw_aftervoteview.setVisibility(View.VISIBLE);
                Integer total_votes = pollVoteResponse.getTotalVotes();
                Integer count_of_options = pollVoteResponse.getOptions().size();
                Integer one_per_option_votecount = pollVoteResponse.getOptions().get(0).getVotes();
                Integer two_per_option_votecount = pollVoteResponse.getOptions().get(1).getVotes();

              // Each bar shows that option's share of the total votes. For example, 3 of 12 votes
              // gives the percentage for 3 and 12. Option labels are copied from the pre-vote
              // texts tv_p1 to tv_p4, so those views must still hold the option text.
              holder.seek_bar1.setProgress(CommandMethod.getpercentage(one_per_option_votecount, total_votes));
              holder.tv_option1.setText(holder.tv_p1.getText().toString());
              holder.tv_percent1.setText(one_per_option_votecount+" People");

              holder.seek_bar2.setProgress(CommandMethod.getpercentage(two_per_option_votecount, total_votes));
              holder.tv_option2.setText(holder.tv_p2.getText().toString());
              holder.tv_percent2.setText(two_per_option_votecount+" People");

                if(count_of_options==2){
                  holder.rel_question3.setVisibility(View.GONE);
                  holder.rel_question4.setVisibility(View.GONE);
                }else if(count_of_options==3){
                    holder.rel_question4.setVisibility(View.GONE);
                    Integer three_per_option_votecount = pollVoteResponse.getOptions().get(2).getVotes();
                    holder.seek_bar3.setProgress(CommandMethod.getpercentage(three_per_option_votecount, total_votes));
                    holder.tv_option3.setText(holder.tv_p3.getText().toString());
                    holder.tv_percent3.setText(three_per_option_votecount+" People");
                }else if(count_of_options==4){
                    Integer three_per_option_votecount = pollVoteResponse.getOptions().get(2).getVotes();
                    holder.seek_bar3.setProgress(CommandMethod.getpercentage(three_per_option_votecount, total_votes));
                    holder.tv_option3.setText(holder.tv_p3.getText().toString());
                    holder.tv_percent3.setText(three_per_option_votecount+" People");

                    Integer four_per_option_votecount = pollVoteResponse.getOptions().get(3).getVotes();
                    holder.seek_bar4.setProgress(CommandMethod.getpercentage(four_per_option_votecount, total_votes));
                    holder.tv_option4.setText(holder.tv_p4.getText().toString());
                    holder.tv_percent4.setText(four_per_option_votecount+" People");

                }else if(count_of_options==5){
                    Integer three_per_option_votecount = pollVoteResponse.getOptions().get(2).getVotes();
                    Integer four_per_option_votecount = pollVoteResponse.getOptions().get(3).getVotes();
                    Integer five_per_option_votecount = pollVoteResponse.getOptions().get(4).getVotes();
                }
                // poll_selected_rad is a single adapter-wide field, so it holds the most recently
                // chosen option across all rows. Values 1 to 4 highlight the matching bar, and 0
                // or 5 highlight none.
                if (poll_selected_rad == 1) {
                    holder.seek_bar1.getProgressDrawable().setColorFilter(
                            activity.getColor(R.color.bluedark_yellow), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    holder.tv_percent1.setTextColor(activity.getColor(R.color.white_dual));
                } else if (poll_selected_rad == 2) {
                    holder.seek_bar2.getProgressDrawable().setColorFilter(
                            activity.getColor(R.color.bluedark_yellow), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    holder.tv_percent2.setTextColor(activity.getColor(R.color.white_dual));
                }else if (poll_selected_rad == 3) {
                    holder.seek_bar3.getProgressDrawable().setColorFilter(
                            activity.getColor(R.color.bluedark_yellow), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    holder.tv_percent3.setTextColor(activity.getColor(R.color.white_dual));
                }else if (poll_selected_rad == 4) {
                    holder.seek_bar4.getProgressDrawable().setColorFilter(
                            activity.getColor(R.color.bluedark_yellow), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    holder.tv_percent4.setTextColor(activity.getColor(R.color.white_dual));
                }


            }

            @Override
            public void onFailure(Call<PollVoteResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);

            }
        });
    }

    private void setupMentionsAutocomplete(TextInputEditText editText) {
        final int backgroundColor = activity.getResources().getColor(R.color.white_dual);
        final ColorDrawable background = new ColorDrawable(backgroundColor);

        CharPolicy charPolicy = new CharPolicy('@');
        MentionPresenter callback = new MentionPresenter(activity);
        AutocompleteCallback clickListener = new AutocompleteCallback<Mentions>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, Mentions item) {
                // The range covers the '@' query being typed. It is null when the caret is not in
                // a query, and then the click is not consumed.
                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;

                int start = range[0];
                int end = range[1];
                // A trailing space is added after the name so typing continues outside the bold
                // span. The span is exclusive at both ends, so later text is not bolded.
                CharSequence mention = item.getFullname()+" ";
                editable.replace(start, end, mention);
                editable.setSpan(new StyleSpan(Typeface.BOLD), start,
                        start + mention.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A name is recorded only once. The index is the first occurrence of the name in
                // the whole text, so a name written earlier in plain text gives an earlier index.
                // The four lists are appended together and stay aligned by position.
                if (!mentionlist.contains(item.getFullname())) {
                    mentionlist.add(item.getFullname());
                    mentionindexlist.add(editText.getText().toString().indexOf(item.getFullname()));
                    mentionuseridlist.add("" + item.getUserid().toString());
                    metionpostcontentlist.add("<a class='mentioned' href='/profile/'" + item.getUserid() + ">@" + item.getFullname() + "</a>");
                }
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean b) {

            }
        };
        // Mentions are triggered by '@' and fill the popup from MentionPresenter.
        mentionsAutocomplete = Autocomplete.on(editText).with(6.0F)
                .with(background).with(charPolicy).with(callback).with(clickListener).build();
    }

    private void setupUserAutocomplete(TextInputEditText editText) {
        final int backgroundColor = activity.getResources().getColor(R.color.white_dual);
        final ColorDrawable background = new ColorDrawable(backgroundColor);

        CharPolicy charPolicy = new CharPolicy('#');
        UserPresenter callback = new UserPresenter(activity);
        AutocompleteCallback clickListener = new AutocompleteCallback<User>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, User item) {
                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;

                int start = range[0];
                int end = range[1];
                // Unlike mentions, no space is appended and nothing is recorded in the mention
                // lists.
                CharSequence mention = item.getFullname();
                editable.replace(start, end, mention);
                editable.setSpan(new StyleSpan(Typeface.BOLD), start,
                        start + mention.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean b) {
            }
        };
        // This popup uses '#' as its trigger character. It is built the same way as the mention
        // popup apart from the order of the builder calls.
        userAutocomplete = Autocomplete.on(editText).with(6.0F)
                .with(background).with(callback).with(charPolicy).with(clickListener).build();
    }
}

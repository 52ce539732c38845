/*
 * Binds a list of job entries to the rows of a RecyclerView and wires each row's actions: bookmark
 * or unbookmark through the API, open the detail screen, share a link outside the app, or reshare
 * the job inside it through a dialog. Bookmark marks come from a list of saved job ids passed in
 * by the caller, and the click handlers add ids to and remove ids from that same list, so a
 * rebound row shows the current mark. In the reshare dialog, typed text after the last '#' or '@'
 * goes to a search endpoint, and the reply fills the static suggestion lists that an autocomplete
 * popup on the text field reads. The API client is created in onCreateViewHolder, so every network
 * helper here depends on a view holder having been created first.
 */
package com.obtevex.huntapp.Activity.Jobboard.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Jobboard.activity.JobDetailActivity;
import com.obtevex.huntapp.Models.AllJobResponse;
import com.obtevex.huntapp.Models.NameSearchResponse;
import com.obtevex.huntapp.Models.ResharedJobBody;
import com.obtevex.huntapp.Models.ResharedJobResponse;
import com.obtevex.huntapp.Models.SearchHashtagResponse;
import com.obtevex.huntapp.Models.UnsaveJobResponse;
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
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllJobAdapter extends RecyclerView.Adapter<AllJobAdapter.ViewHolder>
{
    /**
     * Job rows shown by the adapter. The caller's list is held by reference, and a null list is
     * allowed and gives zero items.
     */
    private List<AllJobResponse.Datum> map_list;
    private Activity activity;
    /**
     * Sent to the detail screen as the "bookmark" extra. It starts empty and is set to "yes" by
     * the detail click when the filled bookmark icon is showing. It is one field shared by all
     * rows.
     */
    String bookmark="";
    /**
     * Assigned again on each onCreateViewHolder call. Every API helper below reads it, so none of
     * them can run before the first holder exists.
     */
    ApiInterface apiInterface;
    /**
     * Saved job ids, owned by the caller and changed here by the bookmark clicks. A row counts as
     * saved when any element's toString equals the row id, ignoring case.
     */
    ArrayList savedlist;
    /**
     * Last reply of the name search. It is reread only inside that call's callback.
     */
    List<NameSearchResponse> searchedUsers;
    /**
     * The latest mention popup. It is replaced each time a non-empty name search reply arrives.
     */
    private Autocomplete mentionsAutocomplete;
    /**
     * The latest hashtag popup. It is replaced each time a non-empty hashtag search reply arrives.
     */
    private Autocomplete userAutocomplete;
    /**
     * Returns the whole match, sign included, so each link URL is the scheme prefix followed by
     * the full matched text.
     */
    final Linkify.TransformFilter filter = new Linkify.TransformFilter() {
        @Override
        @SuppressWarnings("ResultOfMethodCallIgnored")
        public final String transformUrl(final Matcher match, String url) {
            return match.group();
        }
    };
    /**
     * Four parallel lists for mentions picked in the reshare dialog: full name, index of the name
     * in the text, user id, and an HTML anchor. All four get one entry together, so the same index
     * refers to the same mention.
     */
    ArrayList mentionlist = new ArrayList();
    ArrayList mentionindexlist = new ArrayList();
    ArrayList<String> mentionuseridlist = new ArrayList<>();
    ArrayList metionpostcontentlist = new ArrayList();
    /**
     * Text length just before the latest edit, recorded in beforeTextChanged.
     */
    int previousLength;
    /**
     * True when the latest edit made the text shorter. afterTextChanged uses it to skip searches
     * while the user deletes.
     */
    boolean backSpace;


    /**
     * Keeps the caller's activity and both lists by reference, so changes the caller makes to them
     * show up on the next bind.
     */
    public AllJobAdapter(Activity activity, List<AllJobResponse.Datum> map_list,ArrayList savedlist) {
        this.map_list = map_list;
        this.activity=activity;
        this.savedlist=savedlist;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the row gets its layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_jobs, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With a null list getItemCount returns 0, so this bind should not be reached. The check
        // keeps it from throwing if it is.
        if(map_list!=null){
            Glide.with(activity).load(map_list.get(position).getCompanyLogo()).error(R.drawable.placeholder).into(holder.iv_logo);
            boolean saved = false;
            // Linear scan of the saved ids on every bind. Example: saved ids ["12","40"] and row
            // id "40" match at i=1, so saved becomes true and the loop stops.
            for(int i=0;i<savedlist.size();i++)
            {
                if(savedlist.get(i).toString().equalsIgnoreCase(map_list.get(position).getId().toString()))
                {
                    saved = true;
                    break;
                }
            }
            if(saved)
            {
              // A visibility of 0 is View.VISIBLE. The icons are swapped only when a recycled
              // holder still shows the other state.
              if((holder.iv_bookmarkdone.getVisibility())!=0) {
                  holder.iv_bookmarkdone.setVisibility(View.VISIBLE);
                  holder.iv_bookmark.setVisibility(View.GONE);
              }
            }
            else
            {
                if((holder.iv_bookmarkdone.getVisibility())==0) {
                    holder.iv_bookmarkdone.setVisibility(View.GONE);
                    holder.iv_bookmark.setVisibility(View.VISIBLE);
                }
            }
            // Hides the progress dialog once the second-to-last row is bound. Example: with 10
            // jobs this runs for position 8. With a single job size-2 is -1, so it never runs.
            if (position == map_list.size()-2) {

                CommandMethod.hideProgressDialog(activity);
            }
            // Each listener captures the position given to this bind and reads map_list at that
            // index when clicked.
            holder.iv_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icons and the saved list change right away, before the server answers,
                    // and are not changed back if the call fails. The saved list keeps the mark
                    // when the row is bound again.
                    callsavejobapi(map_list.get(position).getId());
                    savedlist.add(map_list.get(position).getId());
                    holder.iv_bookmark.setVisibility(View.GONE);
                    holder.iv_bookmarkdone.setVisibility(View.VISIBLE);
                }
            });
            holder.iv_shareoutside.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      openshareoutsidepopup(map_list.get(position).getId());
                }
            });
            holder.tv_jobtitle.setText(map_list.get(position).getJobTitle());
            holder.tv_company.setText(map_list.get(position).getCompanyName());
            holder.tv_experinece.setText(map_list.get(position).getExperience());
            holder.tv_salary.setText(map_list.get(position).getRemuneration());
            holder.iv_bookmarkdone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callunsavejobapi(map_list.get(position).getId());
                    // remove(Object) drops only the first element equal to the id. The saved check
                    // above ignores case, but this removal uses equals.
                    savedlist.remove(map_list.get(position).getId());
                    holder.iv_bookmark.setVisibility(View.VISIBLE);
                    holder.iv_bookmarkdone.setVisibility(View.GONE);
                }
            });
            holder.line_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility 0 (VISIBLE) on the filled icon means the job is currently saved.
                    if((holder.iv_bookmarkdone.getVisibility())==0) {
                        bookmark = "yes";
                    }
                    // Each field of the job is sent as its own string extra. The detail screen
                    // gets no reference to the list entry.
                    activity.startActivity(new Intent(activity, JobDetailActivity.class)
                            .putExtra("jobtitle",map_list.get(position).getJobTitle())
                            .putExtra("company",map_list.get(position).getCompanyName())
                            .putExtra("experience",map_list.get(position).getExperience())
                            .putExtra("salary",map_list.get(position).getRemuneration())
                            .putExtra("bookmark",bookmark)
                            .putExtra("jobdescription",map_list.get(position).getJobDescription())
                            .putExtra("workplace",map_list.get(position).getWorkPlaceType())
                            .putExtra("employementtype",map_list.get(position).getEmploymentType())
                            .putExtra("qualification",map_list.get(position).getQualification())
                            .putExtra("other",map_list.get(position).getOtherJobrequirements())
                            .putExtra("id",map_list.get(position).getId())
                            .putExtra("userid",map_list.get(position).getUserId()));
                    // The list screen closes once the detail screen starts, so back from details
                    // does not return to this instance.
                    activity.finish();
                }
            });
            holder.iv_repost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    opensharepopup(position,"");
                }
            });
        }
    }
    /**
     * Builds the reshare dialog for the job at position. It shows the job card and the user's name
     * and photo, and lets the user type a message with '#' and '@' suggestions. Submit sends the
     * message and the job to the reshare endpoint.
     */
    private void opensharepopup(int position,String postid) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled. Only the close icon or a finished share request
        // dismisses it.
        dialog.setCancelable(false);
        LayoutInflater li = LayoutInflater.from(activity);
        View confirmDialog = li.inflate(R.layout.item_sharejob,null );
        dialog.setContentView(confirmDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window size and background are set after show(), once the dialog has a window to
        // size.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView closeButton=((ImageView)dialog.findViewById(R.id.iv_close));
        CircleImageView mainUser=((CircleImageView) dialog.findViewById(R.id.mainuser));
        TextView mainUserName=(TextView)dialog.findViewById(R.id.tv_mainusername);
        TextInputEditText et_SText=dialog.findViewById(R.id.et_SText);
        TextView tvCompany=dialog.findViewById(R.id.tv_company);
        TextView tvExperience=dialog.findViewById(R.id.tv_experinece);
        TextView tvSalary=dialog.findViewById(R.id.tv_salary);
        CircleImageView ivLogo=dialog.findViewById(R.id.iv_logo);
        TextView tvJobTitle=dialog.findViewById(R.id.tv_jobtitle);
        tvCompany.setText(map_list.get(position).getCompanyName());
        tvExperience.setText(map_list.get(position).getExperience());
        tvSalary.setText(map_list.get(position).getRemuneration());
        tvJobTitle.setText(map_list.get(position).getJobTitle());
        Glide.with(activity).load(map_list.get(position).getCompanyLogo()).error(R.drawable.placeholder).into(ivLogo);


        // A hashtag is '#' followed by letters from an extra Unicode range, ASCII letters, digits,
        // underscores or hyphens. A mention is '@' followed by the same set without the extra
        // range.
        Pattern hashTagPattern = Pattern.compile("#([\u0621-\u064AA-Za-z0-9_-]+)");
        Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
        et_SText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stored on the adapter, so afterTextChanged can compare it with the new length.
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: "hi #jo" has length 6. Typing 'b' makes it 7, so backSpace is false and
                // the searches run. Deleting a letter makes backSpace true, and no search runs.
                backSpace = previousLength > editable.length();
                if(!backSpace) {
                    if (editable.toString().contains("#")) {
                        String value=editable.toString();
                        // Takes everything from the last '#' to the end, then removes every '#'.
                        // Example: "great #sport team" sends "sport team". When the text holds
                        // both signs, both searches run on the same edit.
                        String result = value.substring(value.lastIndexOf("#"));
                        Log.e("afterTextChanged: ", result.toString());
                        searchtagapi(result.replace("#", ""),et_SText);
                    }

                    if (editable.toString().contains("@")) {
                        String value=editable.toString();
                        String result = value.substring(value.lastIndexOf("@"));
                        Log.e("afterTextChanged: ", result.toString());
                        searchnameapi(result.replace("@", ""),et_SText);
                    }
                }
                // Runs on every edit, deletions included, so the links are kept on the whole text
                // each time it changes.
                Linkify.addLinks(editable, hashTagPattern, "content://com.hashtag.jojo/", null, filter);
                Linkify.addLinks(editable, mentionPattern, "http://www.twitter.com/", null, filter);
                et_SText.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));


            }
        });
        LinearLayout lineSubmit=dialog.findViewById(R.id.line_submit);
        lineSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when submit is clicked, and spans such as bold names are
                // dropped by toString.
                callsharepostapi(et_SText.getText().toString(),map_list.get(position),dialog);
            }
        });


        // Name and photo of the signed-in user come from stored preferences. The photo loads only
        // when the stored value is not empty.
        mainUserName.setText(PrefUtils.getPref(activity,"name"));

        if(!PrefUtils.getPref(activity,"profile").equalsIgnoreCase("")){
            // Any exception from the Glide call is logged, and the placeholder stays in place.
            try {

                Glide.with(activity)
                        .load(PrefUtils.getPref(activity,"profile"))
                        .placeholder(R.drawable.placeholder)
                        .into(mainUser);
            }catch (Exception e)
            {
                Log.e("glideerror: ",e.getLocalizedMessage());
            }
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
    /**
     * Requests the first page of up to five hashtags matching result. A non-null reply replaces
     * User.USERS with a new list. A popup is built only when the reply is non-empty, so an empty
     * reply leaves the list empty and builds no popup. A null body or a failure changes nothing.
     */
    private void searchtagapi(String result, TextInputEditText et_SText) {
        String token = PrefUtils.getPref(activity, "token");
        HashMap hashMap = new HashMap<>();
        hashMap.put("pageNumber", 1);
        hashMap.put("pagePerSize", 5);
        hashMap.put("searchText", result);
        Call<List<SearchHashtagResponse>> call = apiInterface.searchhashtag("Bearer " + token, hashMap);
        call.enqueue(new Callback<List<SearchHashtagResponse>>() {
            @Override
            public void onResponse(Call<List<SearchHashtagResponse>> call, Response<List<SearchHashtagResponse>> response) {
                List <SearchHashtagResponse> res = response.body();
                if (res == null) {
                    return;
                }
                Log.e("onResponse: ",""+res.size() );
                User.USERS = new ArrayList<>();
                if (res.size() > 0) {
                    for (int i = 0; i < res.size(); i++) {
                        // Each suggestion holds the hashtag text, its use count as a string, and
                        // its id as a string.
                        User.USERS.add(new User(res.get(i).getHashTagText(), "" + res.get(i).getTotalUsedPitchCount(),""+res.get(i).getId()));
                    }
                    setupUserAutocomplete(et_SText);

                }
            }

            @Override
            public void onFailure(Call<List<SearchHashtagResponse>> call, Throwable t) {

            }
        });
    }


    /**
     * Attaches a popup that opens on '#'. Picking an item replaces the typed query with the
     * hashtag text and makes it bold.
     */
    private void setupUserAutocomplete(TextInputEditText et_SText) {
        final int elevation = 6;
        final int backgroundColor = activity.getResources().getColor(R.color.white_dual);

        final Drawable drawable = new ColorDrawable(backgroundColor);
        CharPolicy charPolicy = new CharPolicy('#');

        UserPresenter presenter = new UserPresenter(activity);
        AutocompleteCallback<User> callback = new AutocompleteCallback<User>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, User item) {
                // getQueryRange gives the start and end of the active query. When it returns null,
                // the click is reported as not handled and the text stays as it is.
                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;

                int start = range[0];
                int end = range[1];

                editable.replace(start, end, item.getFullname());
                // Example: range [6,9] and the name "sports" (length 6) make the bold span cover 6
                // to 12. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from turning
                // bold.
                editable.setSpan(new StyleSpan(Typeface.BOLD), start, start + item.getFullname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }


            @Override
            public void onPopupVisibilityChanged(boolean shown) {

            }
        };

        userAutocomplete = Autocomplete.on(et_SText)
                .with(elevation)
                .with(drawable)
                .with(presenter)
                .with(charPolicy)
                .with(callback)
                .build();
    }


    /**
     * Attaches a popup that opens on '@'. Picking a user inserts the full name and a space in bold
     * and records the mention in the four parallel lists.
     */
    private void setupMentionsAutocomplete(TextInputEditText et_SText) {
        final int elevation = 6;
        final int backgroundColor = activity.getResources().getColor(R.color.white_dual);

        final Drawable drawable = new ColorDrawable(backgroundColor);
        CharPolicy charPolicy = new CharPolicy('@');

        MentionPresenter presenter = new MentionPresenter(activity);
        AutocompleteCallback<Mentions> callback = new AutocompleteCallback<Mentions>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, Mentions item) {
                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;

                int start = range[0];
                int end = range[1];

                // The trailing space ends the mention, so the next typed word does not continue
                // the query. The bold span covers the name and the space, e.g. "Ana Lee" at 4
                // gives 4 to 12.
                editable.replace(start, end, item.getFullname() + " ");
                editable.setSpan(new StyleSpan(Typeface.BOLD), start, start + item.getFullname().length() + " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Mentions are kept once per full name. Picking the same name again changes the
                // text but adds nothing to the lists.
                if (!mentionlist.contains(item.getFullname())) {
                    mentionlist.add(item.getFullname());
                    // indexOf scans the whole text after the replacement and returns the first
                    // occurrence. This can be earlier than start when the same name was already
                    // typed before.
                    mentionindexlist.add(et_SText.getText().toString().indexOf(item.getFullname()));
                    mentionuseridlist.add("" + item.getUserid().toString());

                    // The anchor holds the user id and the name with a leading '@'. Its list index
                    // matches the name, index and id entries added just above.
                    metionpostcontentlist.add("<a class='mentioned' href='/profile/'" + item.getUserid() + ">@" + item.getFullname() + "</a>");

                }

                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown) {

            }
        };

        mentionsAutocomplete = Autocomplete.on(et_SText)
                .with(elevation)
                .with(drawable)
                .with(charPolicy)
                .with(presenter)
                .with(callback)
                .build();
    }
    /**
     * Requests the first page of up to five users whose names match result. A non-null reply
     * replaces Mentions.MENTION_USER with a new list, and a popup is built only when the reply is
     * non-empty.
     */
    private void searchnameapi(String result, TextInputEditText et_SText) {
        String token = PrefUtils.getPref(activity, "token");
        HashMap hashMap = new HashMap<>();
        hashMap.put("pageNumber", 1);
        hashMap.put("pagePerSize", 5);
        hashMap.put("searchText", result);

        Call<List<NameSearchResponse>> call = apiInterface.namesearch("Bearer " + token, hashMap);
        call.enqueue(new Callback<List<NameSearchResponse>>() {
            @Override
            public void onResponse(Call<List<NameSearchResponse>> call, Response<List<NameSearchResponse>> response) {

                searchedUsers = response.body();
                if(searchedUsers!=null)
                {
                    Log.e("onResponse: ",""+searchedUsers.size() );
                    Mentions.MENTION_USER = new ArrayList<>();

                    if (searchedUsers.size() > 0) {
                        for (int i = 0; i < searchedUsers.size(); i++) {
                            // Each suggestion holds the first and last name joined by a space, the
                            // follower count and total run as strings, the photo, and the id as a
                            // string.
                            Mentions.MENTION_USER.add(new Mentions(searchedUsers.get(i).getFirstName()+" "+searchedUsers.get(i).getLastName(), "" + searchedUsers.get(i).getFollowersCount(), "" + searchedUsers.get(i).getTotalRun(), searchedUsers.get(i).getProfilePhoto(), searchedUsers.get(i).getId().toString()));
                        }
                        setupMentionsAutocomplete(et_SText);
                    }
                }

            }

            @Override
            public void onFailure(Call<List<NameSearchResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Copies the job's fields and the typed message into one request body. The same message fills
     * the plain, HTML and message fields, the image URL is a fixed text, and the poster photo is
     * empty. The progress dialog stays up until a callback runs.
     */
    private void callsharepostapi(String s, AllJobResponse.Datum datum, Dialog dialog) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        ResharedJobBody resharedJobBody = new ResharedJobBody();
        resharedJobBody.setJobId(datum.getId());
        resharedJobBody.setShareJobWithoutHtml(s);
        resharedJobBody.setShareJobWithHtml(s);
        resharedJobBody.setShareJobImageURL("No file");
        resharedJobBody.setJobTitle(datum.getJobTitle());
        resharedJobBody.setJobUserId(datum.getUserId());
        resharedJobBody.setJobUserName(datum.getUserName());
        resharedJobBody.setJobUserProfilePhoto("");
        resharedJobBody.setJobCompanyEmail(datum.getCompanyEmail());
        resharedJobBody.setJobCompanyContact(datum.getCompanyContact());
        resharedJobBody.setJobCompanyName(datum.getCompanyName());
        resharedJobBody.setJobLocation(datum.getJobLocation());
        resharedJobBody.setEmploymentType(datum.getEmploymentType());
        resharedJobBody.setJobDescription(datum.getJobDescription());
        resharedJobBody.setWorkPlaceType(datum.getWorkPlaceType());
        resharedJobBody.setExperience(datum.getExperience());
        resharedJobBody.setQualification(datum.getQualification());
        resharedJobBody.setRemuneration(datum.getRemuneration());
        resharedJobBody.setOtherJobrequirements(datum.getOtherJobrequirements());
        resharedJobBody.setDepartment(datum.getDepartment());
        resharedJobBody.setJobDescriptionsFileName(datum.getJobDescriptionsFileName());
        resharedJobBody.setCompanyLogo(datum.getCompanyLogo());
        resharedJobBody.setShareJobMessage(s);
        Call<ResharedJobResponse> call = apiInterface.resharedjob("Bearer " + token,resharedJobBody);
        call.enqueue(new Callback<ResharedJobResponse>() {
            @Override
            public void onResponse(Call<ResharedJobResponse> call, Response<ResharedJobResponse> response) {
                // Retrofit calls onResponse for any HTTP reply, error codes included. A non-2xx
                // status has a null body and, as in onFailure, only closes the dialog.
                CommandMethod.hideProgressDialog(activity);
                ResharedJobResponse body = response.body();
                if (body != null) {
                    Toast.makeText(activity, "Shared Successfully", Toast.LENGTH_SHORT).show();
                }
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
     * Builds a share dialog for one job. The URL field is filled with the job link and stays
     * editable. Each target button sends the field's current text, and the copy button copies the
     * fixed link.
     */
    private void openshareoutsidepopup(String id) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        LayoutInflater li = LayoutInflater.from(activity);
        View confirmDialog = li.inflate(R.layout.item_shareoutside,null );

        // Views are found on the inflated layout, not on the dialog, because the content view is
        // set only after all listeners are attached.
        RelativeLayout rel_fb=confirmDialog.findViewById(R.id.rel_fb);
        RelativeLayout rel_insta=confirmDialog.findViewById(R.id.rel_insta);
        RelativeLayout rel_twitter=confirmDialog.findViewById(R.id.rel_twitter);
        RelativeLayout rel_whatsapp=confirmDialog.findViewById(R.id.rel_whatsapp);
        TextInputEditText  et_Surl = confirmDialog.findViewById(R.id.et_Surl);
        LinearLayout line_copyurl=confirmDialog.findViewById(R.id.line_copyurl);

        rel_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT,  et_Surl.getText().toString());

                // Lists every activity that accepts a plain-text send and starts the first one
                // whose class name contains "facebook". If none matches, the click does nothing.
                List<ResolveInfo> resInfo = v.getContext().getPackageManager().queryIntentActivities(share, 0);
                if (!resInfo.isEmpty()){
                    for (ResolveInfo info : resInfo) {
                        if (info.activityInfo.name.contains("facebook")){
                            ActivityInfo activity = info.activityInfo;
                            ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                            // The intent is addressed to that one component, and the flags start
                            // it in a new task.
                            share.addCategory(Intent.CATEGORY_LAUNCHER);
                            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            share.setComponent(name);
                            v.getContext().startActivity(share);
                            break;
                        }
                    }
                }

            }
        });
        rel_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building or starting the intent shows a toast instead of
                // closing the screen.
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT,  et_Surl.getText().toString());
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage(activity.getPackageName());
                    activity.startActivity(shareIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "APP is not installed", Toast.LENGTH_LONG).show();
                }

             }
        });
        rel_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                    // Addresses the send to a named activity. When it cannot be started, the catch
                    // opens a web URL in a browser with the field's text appended as-is.
                    tweetIntent.setClassName("com.twitter.android",
                            "com.twitter.android.PostActivity");
                    tweetIntent.setType("text/*");
                    tweetIntent.putExtra(Intent.EXTRA_TEXT,  et_Surl.getText().toString());

                    activity.startActivity(tweetIntent);
                } catch (Exception e) {
                    Uri uri = Uri.parse("https://twitter.com/intent/tweet?text="
                            + et_Surl.getText().toString());
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(webIntent);
                }
            }
        });
        rel_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // setPackage narrows the send to one app. If that app is not installed,
                // startActivity throws ActivityNotFoundException and a toast is shown.
                whatsappIntent.setPackage("com.whatsapp");

// Give your message here
                whatsappIntent.putExtra(Intent.EXTRA_TEXT,  et_Surl.getText().toString());
                try {
                    activity.startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Editing this field changes what the share buttons send. The copy button below builds its
        // text from id again, so edits never reach the clipboard.
        et_Surl.setText("https://www.sportsjobs.example/job-description/"+id);
        line_copyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", "https://www.sportsjobs.example/job-description/"+id);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show();

            }
        });
        // Back or a touch outside closes this dialog, unlike the reshare dialog.
        dialog.setContentView(confirmDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sends the job id and the user id as separate arguments. Both callbacks hide the progress
     * dialog, and the row icons were already switched by the click, so neither callback touches
     * the UI further.
     */
    private void callunsavejobapi(String jobid) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        String userid = PrefUtils.getPref(activity, "userid");
        Call<UnsaveJobResponse> call = apiInterface.unsavesavejob("Bearer " + token,
                jobid,userid);
        call.enqueue(new Callback<UnsaveJobResponse>() {
            @Override
            public void onResponse(Call<UnsaveJobResponse> call,Response<UnsaveJobResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                UnsaveJobResponse body=response.body();
            }

            @Override
            public void onFailure(Call<UnsaveJobResponse> call,Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }

    /**
     * Sends jobId and userId as a map, with the user id read from stored preferences. The reply is
     * typed as a String, and both callbacks only hide the progress dialog.
     */
    private void callsavejobapi(String jobid) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        String userid = PrefUtils.getPref(activity, "userid");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jobId", jobid);
        hashMap.put("userId", userid);
        Call<String> call = apiInterface.savejob("Bearer " + token,
                hashMap);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(activity);
                String body=response.body();
               }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
             }
        });
    }

    @Override
    public int getItemCount()
    {
        // A null list gives zero rows, so onBindViewHolder is never asked for a position.
        return (map_list == null) ? 0 : map_list.size();
    }

    /**
     * Looks up the row's views once per inflation, so each bind only sets their content and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iv_bookmark,iv_bookmarkdone,iv_repost,iv_shareoutside;
        TextView tv_jobtitle,tv_company,tv_experinece,tv_salary;
        CircleImageView iv_logo;
        LinearLayout line_detail;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_bookmark=itemView.findViewById(R.id.iv_bookmark);
            this.line_detail=itemView.findViewById(R.id.line_detail);
            this.iv_bookmarkdone=itemView.findViewById(R.id.iv_bookmarkdone);
            this.tv_jobtitle=itemView.findViewById(R.id.tv_jobtitle);
            this.tv_company=itemView.findViewById(R.id.tv_company);
            this.tv_experinece=itemView.findViewById(R.id.tv_experinece);
            this.tv_salary=itemView.findViewById(R.id.tv_salary);
            this.iv_logo=itemView.findViewById(R.id.iv_logo);
            this.iv_shareoutside=itemView.findViewById(R.id.iv_shareoutside);
            this.iv_repost=itemView.findViewById(R.id.iv_repost);
        }
    }
}

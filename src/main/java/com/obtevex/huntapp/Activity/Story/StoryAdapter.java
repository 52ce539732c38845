/*
 * Binds story cards for a list of suggested profiles. Every card opens the story walkthrough, and
 * only position 0 shows an add button. That button checks media read permission, READ_MEDIA_VIDEO
 * on API 33 and above and READ_EXTERNAL_STORAGE below it. When permission is missing it asks
 * through CommandMethod; otherwise it launches an image-or-video chooser whose result goes back to
 * the hosting activity under IMAGE_PICKER_SELECT. Binding sets listeners and the add button's
 * visibility.
 */
package com.obtevex.huntapp.Activity.Story;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Story.activity.StoryWalkthroughActivity;
import com.obtevex.huntapp.Models.SuggestedProfileResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.ViewHolder> {
    ApiInterface apiInterface;
    private List<SuggestedProfileResponse> map_list;
    private Activity activity;
    /**
     * Request code for the chooser; the hosting activity must compare against this value in
     * onActivityResult to pick up the selected media.
     */
    public static int IMAGE_PICKER_SELECT = 111;

    public StoryAdapter(Activity activity, List<SuggestedProfileResponse> map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userstory, parent, false);
        // Runs for every new holder and overwrites the same field, so the adapter keeps only the
        // most recently created client.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.cardmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, StoryWalkthroughActivity.class));
            }
        });


        // Holders are recycled, so the GONE branch is needed: without it a holder first used at
        // position 0 would keep showing the add button at other positions.
        if (position == 0) {
            holder.iv_add.setVisibility(View.VISIBLE);
        } else {
            holder.iv_add.setVisibility(View.GONE);

        }


        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // API 33 replaced the broad storage permission with per-media permissions, so the
                // check differs by version while the picker intent that follows is the same in
                // both branches.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (activity.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                        CommandMethod.requestStoragePermission(activity);
                    } else {

                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Both types are listed in EXTRA_MIME_TYPES; the chooser title offers images
                        // or videos.
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        activity.startActivityForResult(Intent.createChooser(intent, "Select your image or video"), IMAGE_PICKER_SELECT);
                    }
                } else {
                    if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        CommandMethod.requestStoragePermission(activity);
                    } else {

                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        activity.startActivityForResult(Intent.createChooser(intent, "Select your image or video"), IMAGE_PICKER_SELECT);
                    }
                }
            }
        });

    }


    /**
     * Swaps the homeFrame container in a back-stacked transaction and always returns false; a null
     * fragment does nothing. The cast requires the activity to be a FragmentActivity.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.homeFrame, fragment)
                    .addToBackStack("tag")
                    .commit();
        }
        return false;
    }


    @Override
    public int getItemCount() {
        // A null list yields 0 rows and an empty list yields 5 rows that bind with only the
        // default views; for example, a list of 3 profiles gives 3 rows.
        if (map_list == null)
            return 0;
        else if (map_list.size() == 0)
            return 5;
        else return map_list.size();
    }


    /**
     * Looks up the card's views once per inflated row; onBindViewHolder uses only cardmain and
     * iv_add.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_imageview;
        TextView tv_username;
        MaterialCardView cardmain;
        ImageView iv_add;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_imageview = itemView.findViewById(R.id.iv_imageview);
            tv_username = itemView.findViewById(R.id.tv_username);
            cardmain = itemView.findViewById(R.id.cardmain);
            iv_add = itemView.findViewById(R.id.iv_add);
        }
    }


}

/*
 * Fills a RecyclerView with fantasy match cards from a list of GetMatchListResponse items, and
 * opens SelectPlayerActivity when a card is tapped. onCreateViewHolder inflates
 * item_fantacycardmain, and the ViewHolder caches the card's child views once. onBindViewHolder
 * then writes the match name and calls Setteam for each side, which picks the logo, avatar and
 * background tint by matching the team string against fixed cases. getItemCount pads an empty list
 * to five rows, so onBindViewHolder must detect those extra positions before it reads the list.
 * The constructor stores the list it is given, so later changes to that list reach the screen only
 * after the caller notifies the adapter.
 */
package com.obtevex.huntapp.Activity.Fantasy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Fantasy.activity.SelectPlayerActivity;
import com.obtevex.huntapp.Models.GetMatchListResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Each adapter position maps to the same index in map_list, except positions at or past the list
 * size, which exist only while the list is empty.
 */
public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.ViewHolder> {

    /**
     * Serves as the Glide context, the source of color resources and the launcher for
     * SelectPlayerActivity; Glide.with rejects a destroyed activity, so binding must happen only
     * while it is alive.
     */
    private Activity activity;
    /**
     * Read at bind time and again inside click handlers, not copied; null yields zero rows and an
     * empty list yields five placeholder rows.
     */
    private List<GetMatchListResponse> map_list;
    Drawable avtaardr;
    ApiInterface apiInterface;
    /**
     * The constructor does no null check; a null list is handled by getItemCount, which then
     * reports no rows, so onBindViewHolder is never reached.
     */
    public MatchListAdapter(Activity activity, List<GetMatchListResponse> map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MatchListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout's own layout params apply.
        View rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fantacycardmain, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
       return new MatchListAdapter.ViewHolder(rowItem);
    }

    /**
     * Setteam clears the views for a null or unlisted team string.
     */
    @Override
    public void onBindViewHolder(@NonNull MatchListAdapter.ViewHolder holder, final int position) {
        // placeholder rows shown for an empty list have no data to bind
        if (position >= map_list.size()) {
            // Clearing the listener stops a recycled card from still opening the match it showed
            // before, and the early return keeps map_list.get from throwing
            // IndexOutOfBoundsException.
            holder.card_maatch.setOnClickListener(null);
            return;
        }
        // Setteam runs on every bind, including for recycled holders, so each side is overwritten
        // or reset even when its team string is unknown.
        Setteam(holder.civ_logo1,holder.iv_avtaar1,map_list.get(position).getTeam1(),holder.rel_team1bg);
        Setteam(holder.civ_logo2,holder.iv_avtaar2,map_list.get(position).getTeam2(),holder.rel_team2bg);

        // The title is set only for real items.
        holder.tv_title.setText(map_list.get(position).getMatchName());
        // The listener is replaced on every bind, so a recycled card never keeps the previous
        // match's target. The lambda reads map_list again at click time using the position
        // captured at bind time; for example, a card bound at position 2 sends item 2's Team1,
        // Team2 and ID from whatever the list holds at the moment of the tap.
        holder.card_maatch.setOnClickListener(view -> {
            // Extra keys are plain strings, so the receiving activity must read them with these
            // exact spellings.
            activity.startActivity(new Intent(activity, SelectPlayerActivity.class).putExtra("Team1",map_list.get(position).getTeam1()).putExtra("Team2",map_list.get(position).getTeam2()).putExtra("ID",map_list.get(position).getId()).putExtra("ID",map_list.get(position).getId()));
        });

    }

    /**
     * Sets the logo, avatar and background tint for one side of a card from a team string.
     * Matching is exact and case-sensitive: "Delhi" matches, "delhi" or "Delhi " does not. A null
     * string or one that matches no case clears the images and tint left from the row's previous use.
     */
    private void Setteam(CircleImageView civ_log1,ImageView avatar, String team1, RelativeLayout rel_team1bg) {
        // A switch on a null String throws NullPointerException, so null becomes the empty string,
        // which matches no case and falls through to default. Example: "Kolkata" loads logokkr
        // into the circle view, avtarshreyas into the avatar and tints the background purple.
        switch (team1 == null ? "" : team1){
            // The cases up to Mumbai use full names and the later cases use short upper-case
            // codes, so a team string must arrive in exactly the form its case spells.
            case "Delhi":
                Glide.with(activity).load(R.drawable.logodelhi).into(civ_log1);
                Glide.with(activity).load(R.drawable.avtarrishabh).into(avatar);
                // Resources.getColor(int) resolves the color without a theme, and
                // ColorStateList.valueOf wraps it as one color for every view state; the tint then
                // colors the RelativeLayout's background drawable.
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark_hard)));
                break;
            case "Bangalore":
                Glide.with(activity).load(R.drawable.logorcb).into(civ_log1);
                Glide.with(activity).load(R.drawable.avtarkohli).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red_final)));
                break;
            case "Hyderabad":
                Glide.with(activity).load(R.drawable.logohydrabad).into(civ_log1);
                Glide.with(activity).load(R.drawable.avtarmarkran).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.orange_final)));
                break;
            case "Kolkata":
                Glide.with(activity).load(R.drawable.logokkr).into(civ_log1);
                Glide.with(activity).load(R.drawable.avtarshreyas).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.purple)));
                break;
            case "Rajasthan":
                Glide.with(activity).load(R.drawable.logorr).into(civ_log1);
                Glide.with(activity).load(R.drawable.avtarsanju).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.pink)));
                break;
            case "Gujarat":
                Glide.with(activity).load(R.drawable.logogt).into(civ_log1);
                Glide.with(activity).load(R.drawable.avtargill).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black_grey)));
                break;
            case "Lucknow":
                Glide.with(activity).load(R.drawable.logolsg).into(civ_log1);
                Glide.with(activity).load(R.drawable.avtarklrahul).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red_final)));
                break;
            case "Chennai":
                Glide.with(activity).load(R.drawable.csklogo).into(civ_log1);
                Glide.with(activity).load(R.drawable.avtaar1).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                break;
            case "Punjab":
                Glide.with(activity).load(R.drawable.punjablogo).into(civ_log1);
                Glide.with(activity).load(R.drawable.avtarshikhar).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.pbkcolor)));
                break;
            case "Mumbai":
                Glide.with(activity).load(R.drawable.milogo).into(civ_log1);
                Glide.with(activity).load(R.drawable.miavtar).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark)));
                break;


            // Several of the code cases share one avatar drawable, such as canavt or irlavt, and
            // differ only in logo and tint.
            case "USA":
                Glide.with(activity).load(R.drawable.usa).into(civ_log1);
                Glide.with(activity).load(R.drawable.irlavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluelight)));
                break;

            case "IRL":
                Glide.with(activity).load(R.drawable.irl).into(civ_log1);
                Glide.with(activity).load(R.drawable.irlavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;

            case "NAM":
                Glide.with(activity).load(R.drawable.nam).into(civ_log1);
                Glide.with(activity).load(R.drawable.canavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;

            case "NZ":
                Glide.with(activity).load(R.drawable.nz).into(civ_log1);
                Glide.with(activity).load(R.drawable.nzavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
                break;

            case "OMA":
                Glide.with(activity).load(R.drawable.oman).into(civ_log1);
                Glide.with(activity).load(R.drawable.canavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;

            case "PNG":
                Glide.with(activity).load(R.drawable.png).into(civ_log1);
                Glide.with(activity).load(R.drawable.canavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
                break;

            case "UGA":
                Glide.with(activity).load(R.drawable.usa).into(civ_log1);
                Glide.with(activity).load(R.drawable.canavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                break;
            case "WI":
                Glide.with(activity).load(R.drawable.wi).into(civ_log1);
                Glide.with(activity).load(R.drawable.canavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;

            case "NET":
                Glide.with(activity).load(R.drawable.net).into(civ_log1);
                Glide.with(activity).load(R.drawable.canavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;

            case "SCO":
                Glide.with(activity).load(R.drawable.sco).into(civ_log1);
                Glide.with(activity).load(R.drawable.canavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
                break;

            case "CAN":
                Glide.with(activity).load(R.drawable.can).into(civ_log1);
                Glide.with(activity).load(R.drawable.canavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;

            case "NEP":
                Glide.with(activity).load(R.drawable.nep).into(civ_log1);
                Glide.with(activity).load(R.drawable.nepavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark_book)));
                break;

            case "PAK":
                Glide.with(activity).load(R.drawable.pak).into(civ_log1);
                Glide.with(activity).load(R.drawable.pakavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;

            case "AUS":
                Glide.with(activity).load(R.drawable.australia).into(civ_log1);
                Glide.with(activity).load(R.drawable.ausavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                break;

            case "IND":
                Glide.with(activity).load(R.drawable.ind).into(civ_log1);
                Glide.with(activity).load(R.drawable.indavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.blue)));
                break;

            case "ENG":
                Glide.with(activity).load(R.drawable.eng).into(civ_log1);
                Glide.with(activity).load(R.drawable.engavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark)));
                break;

            case "SA":
                Glide.with(activity).load(R.drawable.sa).into(civ_log1);
                Glide.with(activity).load(R.drawable.saavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;

            case "SL":
                Glide.with(activity).load(R.drawable.sl).into(civ_log1);
                Glide.with(activity).load(R.drawable.afgavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluelight)));
                break;

            case "AFG":
                Glide.with(activity).load(R.drawable.afg).into(civ_log1);
                Glide.with(activity).load(R.drawable.afgavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.blue)));
                break;

            case "BAN":
                Glide.with(activity).load(R.drawable.bangladesh).into(civ_log1);
                Glide.with(activity).load(R.drawable.banavt).into(avatar);
                rel_team1bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;

            default:
                // Glide.clear cancels any load still pending for the view and removes its image,
                // so a slow request started on an earlier bind cannot land after the row is
                // reused.
                Glide.with(activity).clear(civ_log1);
                Glide.with(activity).clear(avatar);
                // A null tint list removes the tint, leaving the background drawable in its own
                // untinted colors.
                rel_team1bg.setBackgroundTintList(null);
                break;
        }

    }


    /**
     * Examples: a null list gives 0, a list of 3 gives 3, and an empty list gives 5, each of which
     * onBindViewHolder treats as a placeholder.
     */
    @Override
    public int getItemCount() {
        // an empty list shows five placeholder rows
        return map_list == null ? 0 : (map_list.size() > 0 ? map_list.size() : 5);
    }

    /**
     * Looks up each child view once when the row is created, so binding does not search the view
     * tree on every scroll; the fields are read directly by the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        RelativeLayout rel_team2bg,rel_team1bg;
        ImageView iv_avtaar2,iv_avtaar1;
        CircleImageView civ_logo1,civ_logo2;
        MaterialCardView card_maatch;

        /**
         * findViewById returns null for any id missing from item_fantacycardmain, and the first
         * use of that field in onBindViewHolder or Setteam would then throw NullPointerException.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);

            rel_team2bg = itemView.findViewById(R.id.rel_team2bg);
            rel_team1bg = itemView.findViewById(R.id.rel_team1bg);

            iv_avtaar2 = itemView.findViewById(R.id.iv_avtaar2);
            iv_avtaar1 = itemView.findViewById(R.id.iv_avtaar1);
            civ_logo1 = itemView.findViewById(R.id.civ_logo1);
            civ_logo2 = itemView.findViewById(R.id.civ_logo2);
            card_maatch = itemView.findViewById(R.id.card_maatch);
        }
    }
}

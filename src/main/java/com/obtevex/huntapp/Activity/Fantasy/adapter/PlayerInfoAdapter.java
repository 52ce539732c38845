/*
 * Fills a RecyclerView with one row per player, showing the player's raw match counts and, when a
 * scoring table is given, the points those counts earn. onCreateViewHolder inflates
 * item_playerinfo and the ViewHolder looks up its views once. onBindViewHolder reads the player at
 * the row's position and multiplies each count by the matching value in the scoring table. It adds
 * every product except the runs-scored one into total_pointslist, then shows that sum times the
 * reward points value. SetTeam ends each bind by picking an avatar and background tint from the
 * team name.
 */
package com.obtevex.huntapp.Activity.Fantasy.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Models.AllPlayerListResponse;
import com.obtevex.huntapp.Models.GetFantacyScroreResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row reads from map_list at its adapter position, so the list must hold at least
 * getItemCount() entries for each bind to find its player.
 */
public class PlayerInfoAdapter extends RecyclerView.Adapter<PlayerInfoAdapter.ViewHolder> {
    /**
     * Used as the Glide context and for resolving color resources in SetTeam.
     */
    private Activity activity;
    /**
     * Kept as the same reference the caller passed, so later changes to that list show up on the
     * next bind of the affected rows.
     */
    private List<AllPlayerListResponse> map_list;
    /**
     * May be null; then onBindViewHolder skips all points views and the total, and only the raw
     * counts, names and team styling are written.
     */
    GetFantacyScroreResponse fantacy_Score_Data;
    /**
     * Indexed by row position and holds the last computed points sum for each bound row; unvisited
     * positions below the highest bound one stay 0.
     */
    ArrayList<Integer> total_pointslist=new ArrayList<>();
    /**
     * Replaced with a new instance each time onCreateViewHolder runs.
     */
    ApiInterface apiInterface;

    /**
     * Stores the three arguments as given; no copy of the list is made and none of them is checked
     * for null here.
     */
    public PlayerInfoAdapter(Activity activity, List<AllPlayerListResponse> map_list,GetFantacyScroreResponse fantacy_Score_Data) {
        this.map_list=map_list;
        this.activity=activity;
        this.fantacy_Score_Data=fantacy_Score_Data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_playerinfo, parent, false);
        // Runs once per created holder, not once per bind, so its count follows how many rows are
        // inflated.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Zero entries are added only until the list is longer than the row position, so rebinds
        // of rows already seen do not grow it. The set() call below needs the list to be longer
        // than the row position when it runs.
        while (total_pointslist.size() <= position) total_pointslist.add(0);

        // The scoring table is read only inside this block, so a null table leaves the points
        // views with whatever text a recycled row already held.
        if (fantacy_Score_Data!=null){
            // Each points value is the table's value for the stat times the player's count; for
            // example 4 points per four and 3 fours show "12". The player counts are objects
            // (toString is called on them below), so each product unboxes them and a null count
            // throws NullPointerException.
            holder.tv_Pfour.setText(String.valueOf(fantacy_Score_Data.getFours() * map_list.get(position).getFours()));
            holder.tv_Psix.setText(String.valueOf(fantacy_Score_Data.getSixes() * map_list.get(position).getSixes()));
            holder.tv_Pdots.setText(String.valueOf(fantacy_Score_Data.getDots() * map_list.get(position).getDots()));
            holder.tv_Pones.setText(String.valueOf(fantacy_Score_Data.getOnes() * map_list.get(position).getOnes()));
            holder.tv_Ptwos.setText(String.valueOf(fantacy_Score_Data.getTwos() * map_list.get(position).getTwos()));
            holder.tv_Pwicket.setText(String.valueOf(fantacy_Score_Data.getWickets() * map_list.get(position).getWickets()));
            holder.tv_Pcatches.setText(String.valueOf(fantacy_Score_Data.getCatches() * map_list.get(position).getCatches()));
            // Runs scored are multiplied by the reward points value rather than by a per-stat
            // value from the table.
            holder.tv_Prunsscored.setText(String.valueOf(fantacy_Score_Data.getRewardPoints() * map_list.get(position).getRunsScored()));
            // sum of the per-stat points shown above (runs scored not included)
            int points=Integer.parseInt(String.valueOf(fantacy_Score_Data.getFours() * map_list.get(position).getFours()) )+
                    Integer.parseInt(String.valueOf(fantacy_Score_Data.getSixes() * map_list.get(position).getSixes()))+
                    Integer.parseInt(String.valueOf(holder.tv_Pdots.getText()))+
                    Integer.parseInt(String.valueOf(holder.tv_Pones.getText()))+
                    Integer.parseInt(String.valueOf(holder.tv_Ptwos.getText()))+
                    Integer.parseInt(String.valueOf(holder.tv_Pwicket.getText()))+
                    Integer.parseInt(String.valueOf(holder.tv_Pcatches.getText()));
            // The earlier loop guarantees this index exists, so set() does not throw even on the
            // first bind of a high position.
            total_pointslist.set(position,points);
            // Example: fours 12, sixes 6, dots 2, ones 5, twos 4, wickets 25 and catches 8 give a
            // sum of 62; with reward points 2 the row shows "124". The value is read back from the
            // list just written, so it always matches this bind.
            holder.tv_totalearnrun.setText(String.valueOf(fantacy_Score_Data.getRewardPoints() * total_pointslist.get(position)));
        }

        // getPlayerDetails() must be non-null for every player, or this bind throws.
        holder.tv_playername.setText(map_list.get(position).getPlayerDetails().getPlayerName());
        holder.tv_teamname.setText(map_list.get(position).getPlayerDetails().getTeam());
        // These views show the player's raw counts unchanged, next to the points views filled
        // above.
        holder.tv_Arunsscored.setText(map_list.get(position).getRunsScored().toString());
        holder.tv_Afour.setText(map_list.get(position).getFours().toString());
        holder.tv_Asix.setText(map_list.get(position).getSixes().toString());
        holder.tv_Adots.setText(map_list.get(position).getDots().toString());
        holder.tv_Aones.setText(map_list.get(position).getOnes().toString());
        holder.tv_Atwos.setText(map_list.get(position).getTwos().toString());
        holder.tv_Awicket.setText(map_list.get(position).getWickets().toString());
        holder.tv_Acatches.setText(map_list.get(position).getCatches().toString());

        // Called on every bind, including rows with no scoring table, so a recycled row always
        // gets styling for its current team.
        SetTeam(map_list.get(position).getTeamName(), holder.line_bg, holder.iv_avtar);


    }

    /**
     * Chooses the avatar image and the tint of the row background from a fixed set of team names.
     * Matching is exact and case-sensitive. A null name or one not listed clears both views.
     */
    private void SetTeam(String teamname, LinearLayout line_bg, ImageView iv_avtar) {
        // Java's switch on a String throws NullPointerException for a null value, so null is
        // mapped to "", which no case matches and which therefore reaches the default branch.
        switch (teamname == null ? "" : teamname) {
            // Each case pairs a drawable with a color; several codes share the same drawable and
            // differ only in tint, such as CAN, NET and OMA.
            case "IND":
                Glide.with(activity).load(R.drawable.indavt).into(iv_avtar);
                // getColor turns the color resource into an ARGB int, and ColorStateList.valueOf
                // wraps it as one tint used for every view state.
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.blue)));
                break;
            case "BAN":
                Glide.with(activity).load(R.drawable.banavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;
            case "UGA":
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                break;
            case "AFG":
                Glide.with(activity).load(R.drawable.afgavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.blue)));
                break;
            case "NET":
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;
            case "WI":
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;
            case "SL":
                Glide.with(activity).load(R.drawable.afgavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluelight)));
                break;
            case "NAM":
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;
            case "CAN":
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;
            case "AUS":
                Glide.with(activity).load(R.drawable.ausavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                break;
            case "SA":
                Glide.with(activity).load(R.drawable.saavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;
            case "PNG":
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
                break;
            case "NEP":
                Glide.with(activity).load(R.drawable.nepavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark_book)));
                break;
            case "ENG":
                Glide.with(activity).load(R.drawable.engavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark)));
                break;
            case "USA":
                Glide.with(activity).load(R.drawable.irlavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluelight)));
                break;
            case "OMA":
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;
            case "PAK":
                Glide.with(activity).load(R.drawable.pakavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;
            case "IRL":
                Glide.with(activity).load(R.drawable.irlavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;
            case "SCO":
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
                break;
            case "NZ":
                Glide.with(activity).load(R.drawable.nzavt).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
                break;
            // Full city names are matched by the same switch as the short codes, so either form of
            // team name in the data selects a style.
            case "Bangalore":
                Glide.with(activity).load(R.drawable.avtarkohli).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red_final)));
                break;
            case "Gujarat":
                Glide.with(activity).load(R.drawable.avtargill).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black_grey)));
                break;

            case "Rajasthan":
                Glide.with(activity).load(R.drawable.avtarsanju).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.pink)));
                break;

            case "Kolkata":
                Glide.with(activity).load(R.drawable.avtarshreyas).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.purple)));
                break;

            case "Hyderabad":
                Glide.with(activity).load(R.drawable.avtarmarkran).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.orange_final)));
                break;

            case "Delhi":
                Glide.with(activity).load(R.drawable.avtarrishabh).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark_hard)));
                break;

            case "Punjab":
                Glide.with(activity).load(R.drawable.avtarshikhar).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.pbkcolor)));
                break;

            case "Mumbai":
                Glide.with(activity).load(R.drawable.miavtar).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark)));
                break;

            case "Lucknow":
                Glide.with(activity).load(R.drawable.avtarklrahul).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red_final)));
                break;

            case "Chennai":
                Glide.with(activity).load(R.drawable.avtaar1).into(iv_avtar);
                line_bg.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                break;

            default:
                // Clearing cancels any pending Glide load into this view and removes its image, so
                // a recycled row does not keep the previous player's avatar; a null tint list
                // removes the background tint.
                Glide.with(activity).clear(iv_avtar);
                line_bg.setBackgroundTintList(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called and never reads the
        // null list.
        return map_list == null ? 0 : map_list.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //declaring view
        TextView tv_playername,tv_teamname, tv_Pfour,tv_Afour,tv_Psix,tv_Asix,tv_Pdots,tv_Adots,tv_Pones,tv_Aones,
                 tv_Ptwos,tv_Atwos,tv_Pwicket,tv_Awicket,tv_Pcatches,tv_Acatches,tv_Arunsscored,tv_Prunsscored,tv_totalearnrun  ;
        ImageView iv_avtar;
        LinearLayout  line_bg;


        /**
         * Looks up every view once when the row is inflated, so binds reuse these references
         * instead of searching the view tree each time. Any id missing from item_playerinfo leaves
         * its field null and the matching setText call in onBindViewHolder throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            //binding view
            iv_avtar=itemView.findViewById(R.id.iv_avtar);
            tv_playername=itemView.findViewById(R.id.tv_playername);
            tv_teamname=itemView.findViewById(R.id.tv_teamname);
            tv_totalearnrun=itemView.findViewById(R.id.tv_totalearnrun);
            line_bg=itemView.findViewById(R.id.line_bg);

            // Runs-scored views are paired like the other stats, one for points and one for the
            // raw count.
            tv_Prunsscored=itemView.findViewById(R.id.tv_Prunsscored);
            tv_Arunsscored=itemView.findViewById(R.id.tv_Arunsscored);

            // Views are bound in pairs per stat, one for the computed points and one for the raw
            // count, matching how onBindViewHolder fills them.
            tv_Pfour=itemView.findViewById(R.id.tv_Pfour);
            tv_Afour=itemView.findViewById(R.id.tv_Afour);
            tv_Psix=itemView.findViewById(R.id.tv_Psix);
            tv_Asix=itemView.findViewById(R.id.tv_Asix);
            tv_Pdots=itemView.findViewById(R.id.tv_Pdots);
            tv_Adots=itemView.findViewById(R.id.tv_Adots);
            tv_Pones=itemView.findViewById(R.id.tv_Pones);
            tv_Aones=itemView.findViewById(R.id.tv_Aones);
            tv_Ptwos=itemView.findViewById(R.id.tv_Ptwos);
            tv_Atwos=itemView.findViewById(R.id.tv_Atwos);
            tv_Pwicket=itemView.findViewById(R.id.tv_Pwicket);
            tv_Awicket=itemView.findViewById(R.id.tv_Awicket);
            tv_Pcatches=itemView.findViewById(R.id.tv_Pcatches);
            tv_Acatches=itemView.findViewById(R.id.tv_Acatches);



        }


    }

}

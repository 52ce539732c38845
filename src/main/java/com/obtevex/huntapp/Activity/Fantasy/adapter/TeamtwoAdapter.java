/*
 * Shows team two's players as cards in a RecyclerView and lets the user buy an unpicked player.
 * Each bind fills the card, paints it by team name and refreshes shared counters on the last row.
 * Tapping a card puts the list and position in static fields for PlayerDetailActivity. Tapping the
 * icon runs three checks (seven per team, eleven in all, enough runs), then shows a confirm dialog
 * whose Yes posts a buy request. A successful reply flags the player and updates counters and
 * labels. The adapter shares Selected_player_team2 and static text views with
 * SelectPlayerActivity, so that activity must set them up before any bind.
 */
package com.obtevex.huntapp.Activity.Fantasy.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Fantasy.activity.PlayerDetailActivity;
import com.obtevex.huntapp.Activity.Fantasy.activity.SelectPlayerActivity;
import com.obtevex.huntapp.Models.AllPlayerListResponse;
import com.obtevex.huntapp.Models.BuyPlayerResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamtwoAdapter extends RecyclerView.Adapter<TeamtwoAdapter.ViewHolder> {
    /**
     * Holds the list of the last card tapped, for the detail screen to read with
     * SelectedPlayerData_2. It is static, so another adapter instance writing it replaces the
     * value.
     */
    public static List<AllPlayerListResponse> Selected_map_list_2;
    /**
     * Position of the tapped card within Selected_map_list_2. It stays null until a card has been
     * tapped.
     */
    public static Integer SelectedPlayerData_2;
    /**
     * Set in onCreateViewHolder, so it exists before any bound row can start a purchase in
     * callBuyApi.
     */
    ApiInterface apiInterface;
    private Activity activity;
    private List<AllPlayerListResponse> map_list;
    /**
     * This adapter's own count of played players. The constructor seeds it and each successful buy
     * adds one. It is shown in tv_nplayers2 when the last row binds.
     */
    Integer selected_player = 0;

    /**
     * The list is kept as passed, so later changes to it show up here. It must be non-null,
     * because the loop below iterates it.
     */
    public TeamtwoAdapter(Activity activity, List<AllPlayerListResponse> map_lis) {
        this.map_list = map_lis;
        this.activity = activity;
        // Counts played rows, once, into both this adapter's tally and the shared team-two tally
        // used by the seven-player cap below.
        for (AllPlayerListResponse player : map_lis) {
            // Worked example: with Selected_player_team2 at 0 and three played rows, both counters
            // end at 3. Building a second adapter over the same rows adds 3 more to the shared
            // counter.
            if (player.getPlayed() == true) {
                selected_player = selected_player + 1;
                SelectPlayerActivity.Selected_player_team2 = SelectPlayerActivity.Selected_player_team2 + 1;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teamonecard, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new TeamtwoAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Logs the running count on every bind, which helps trace when the counters change.
        Log.e("onBindViewHolder: ", String.valueOf(selected_player));
        // The name, role and team come from getPlayerDetails(). toString() means a null details
        // object or a null field throws here.
        holder.tv_playername.setText(map_list.get(position).getPlayerDetails().getPlayerName().toString());
        holder.tv_role.setText(map_list.get(position).getPlayerDetails().getRole().toString());
        holder.tv_teamname.setText(map_list.get(position).getPlayerDetails().getTeam().toString());
        holder.tv_baseprice.setText(map_list.get(position).getBasePrice().toString());

        // The team name, not the displayed team, picks the colours. This runs on every bind, so a
        // recycled card is repainted for its new row.
        String rawTeamName = map_list.get(position).getTeamName();

        SetTeam(rawTeamName, holder.line_card, holder.civ_add, holder.iv_avtaar);

        // The listener captures the position from bind time. It stays correct because nothing here
        // reorders or removes rows.
        holder.line_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both static fields are written before the activity starts, so the detail screen
                // finds them when it is created.
                SelectedPlayerData_2 = position;
                Selected_map_list_2 = map_list;
                activity.startActivity(new Intent(activity, PlayerDetailActivity.class).putExtra("from", "two"));
            }
        });

        // The icon is set in both branches. Otherwise a recycled holder could keep the check image
        // from a played row.
        if (map_list.get(position).getPlayed() == true) {

            Glide.with(activity).load(R.drawable.ic_baseline_check_24).into(holder.civ_add);

        } else {
            Glide.with(activity).load(2131231144).into(holder.civ_add);
        }


        // Labels refresh only when the last position binds. For example, with five rows that
        // happens only when position 4 is bound, typically after scrolling to the end.
        if (map_list.size() - 1 == position) {
            // Shows this adapter's own count, which can differ from Selected_player_team2 when
            // another adapter has added to the shared counter.
            SelectPlayerActivity.tv_nplayers2.setText(String.valueOf(selected_player));

            // Team one's count plus team two's, as the adapters counted them.
            SelectPlayerActivity.tv_nplayers.setText(String.valueOf(SelectPlayerActivity.Selected_player_team1 + SelectPlayerActivity.Selected_player_team2));
        }


        // Taps on played rows do nothing. The checks run in order, so the team cap wins. With
        // Selected_player_team2 at 7 and a total of 10, the team toast shows, not the
        // eleven-player one. The total is parsed from the label text, and the runs come from the
        // "run" preference, not from tv_totalrun.
        holder.civ_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (map_list.get(position).getPlayed() != true) {
                    if (SelectPlayerActivity.Selected_player_team2 >= 7) {
                        Toast.makeText(activity, "You can only select maximum 7 players from single team", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(SelectPlayerActivity.tv_nplayers.getText().toString()) >= 11) {
                        Toast.makeText(activity, "You can select maximum 11 players", Toast.LENGTH_LONG).show();
                    } else if (Integer.valueOf(PrefUtils.getPref(activity, "run")) > map_list.get(position).getBasePrice()) {

                        // This is reached only when the stored runs are strictly greater than the
                        // base price. At 100 runs and a base price of 100, the else branch shows
                        // the not-enough-runs toast instead.
                        confirm_popup(
                                map_list.get(position).getPlayerDetails().getPlayerName(),
                                map_list.get(position).getBasePrice().toString(),
                                map_list.get(position).getId(),
                                map_list.get(position).getFantasyId(),
                                holder.civ_add,
                                position
                        );

                    } else {
                        // Also reached when the two values are equal, as the strict comparison
                        // above shows.
                        Toast.makeText(activity, "You don't have enough runs", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }


    /**
     * Builds a title-less confirm dialog from item_confirmpay_fantasy. The row's ids, price, icon
     * and position are held in the Yes listener until the user answers.
     */
    private void confirm_popup(String p_name, String baseprice, String id, String fantasyId, CircleImageView civ_add, int position) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);


        View dialog_v = LayoutInflater.from(activity).inflate(R.layout.item_confirmpay_fantasy, null);
        dialog.setContentView(dialog_v);

        TextView tv_title = dialog.findViewById(R.id.tv_title);

        MaterialCardView card_no = dialog.findViewById(R.id.card_no);
        MaterialCardView card_yes = dialog.findViewById(R.id.card_yes);

        // Example: p_name "A" and baseprice "50" give "You want to buy A in 50 runs?".
        String msg = "You want to buy " + p_name + " in " + baseprice + " runs?";
        tv_title.setText(msg);

        dialog.setCanceledOnTouchOutside(true);

        // card_listener
        card_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not closed here. callBuyApi dismisses it only on a reply with a
                // body, so after a failure it stays open and Yes can be pressed again.
                callBuyApi(baseprice, id, fantasyId, dialog, civ_add, position);
            }
        });
        card_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No closes the dialog and changes no counters or labels.
                dialog.dismiss();
            }
        });


        dialog.show();
        // The window is sized after show(), making the dialog full width and as tall as its
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the row's fantasy id, its id as fantasyMatchId and the base price as strings. The
     * request is authorised by the token stored under "token" in preferences.
     */
    private void callBuyApi(String baseprice, String id, String fantasyId, Dialog dialog, CircleImageView civ_add, int position) {

        String token = PrefUtils.getPref(activity, "token");

        HashMap<String, String> map = new HashMap<>();
        map.put("fantasyId", fantasyId);
        map.put("fantasyMatchId", id);
        map.put("basePrice", baseprice);

        Call<BuyPlayerResponse> call = apiInterface.buyplayer("Bearer " + token, map);

        // The request runs in the background. On Android, Retrofit delivers both callbacks on the
        // main thread, which is why they can update views directly.
        call.enqueue(new Callback<BuyPlayerResponse>() {
            @Override
            public void onResponse(Call<BuyPlayerResponse> call, Response<BuyPlayerResponse> response) {
                // A null body counts as no purchase. Retrofit also returns a null body for non-2xx
                // replies, so an HTTP error leaves the counters, labels and dialog unchanged.
                if (response.body() != null) {

                    //+ number of players
                    SelectPlayerActivity.tv_nplayers.setText(String.valueOf(Integer.parseInt(SelectPlayerActivity.tv_nplayers.getText().toString()) + 1));


                    // Subtracts the base price from the run label. Example: a label of 500 and a
                    // price of 80 show 420, and the step below lowers it to 410. The "run"
                    // preference used by the click check is not changed here.
                    SelectPlayerActivity.tv_totalrun.setText(String.valueOf(Integer.parseInt(SelectPlayerActivity.tv_totalrun.getText().toString()) - (Integer.parseInt(baseprice))).toString());


                    // The dialog closes only after the request has succeeded.
                    dialog.dismiss();

                    //    Re render view
                    map_list.get(position).setPlayed(!map_list.get(position).getPlayed());
                    // Counters go up here without a rebind.
                    selected_player = selected_player + 1;
                    SelectPlayerActivity.Selected_player_team2 = SelectPlayerActivity.Selected_player_team2 + 1;
                    // Updates the icon view captured when the card was tapped, without waiting for
                    // a rebind.
                    Glide.with(activity).load(R.drawable.ic_baseline_check_24).into(civ_add);
                    //delete 10 runs from total runs
                    Integer total_runs = Integer.parseInt(SelectPlayerActivity.tv_totalrun.getText().toString());
                    total_runs = total_runs - 10;
                    SelectPlayerActivity.tv_totalrun.setText(String.valueOf(total_runs));

                    Toast.makeText(activity, "Player Purchased Successfully", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<BuyPlayerResponse> call, Throwable t) {
                // On a network failure nothing else changes. Counters, labels and the open dialog
                // stay as they were.
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }


    /**
     * Maps a team code or city name to avatar and colour. An unlisted or null name clears the
     * avatar and colours left from the row's previous use.
     */
    private void SetTeam(String raw, LinearLayout line_card, CircleImageView circle, ImageView iv_avtaar) {

        // A null name becomes "", because a switch on a null String throws NullPointerException.
        // The "" then falls to default. Matches are exact and case-sensitive, so "ind" also goes
        // to default.
        switch (raw == null ? "" : raw) {

            // Each case sets three things: the avatar, the card tint and the circle background.
            // The tint and circle take the same colour, and the order of the calls has no effect.
            case "IND":
                Glide.with(activity).load(R.drawable.indavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.blue)));
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.blue));
                break;

            case "AUS":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.yelllow));
                Glide.with(activity).load(R.drawable.ausavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                break;

            case "PAK":
                Glide.with(activity).load(R.drawable.pakavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.green));
                break;

            case "AFG":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.blue));
                Glide.with(activity).load(R.drawable.afgavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.blue)));
                break;

            case "SL":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluelight));
                Glide.with(activity).load(R.drawable.afgavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluelight)));
                break;


            case "IRL":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.green));
                Glide.with(activity).load(R.drawable.irlavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;


            case "ENG":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluedark));
                Glide.with(activity).load(R.drawable.engavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark)));
                break;


            case "CAN":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.red));
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));

                break;

            case "NAM":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.green));
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;


            case "NEP":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluedark_book));
                Glide.with(activity).load(R.drawable.nepavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark_book)));
                break;
            case "OMA":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.red));
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;


            case "NZ":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.black));
                Glide.with(activity).load(R.drawable.nzavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
                break;

            case "USA":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluelight));
                Glide.with(activity).load(R.drawable.irlavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluelight)));
                break;

            case "PNG":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.black));
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
                break;

            case "NET":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.red));
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;

            case "WI":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.red));
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;


            case "SCO":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.white));
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
                break;

            case "SA":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.green));
                Glide.with(activity).load(R.drawable.saavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;

            case "BAN":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.green));
                Glide.with(activity).load(R.drawable.banavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;

            case "UGA":
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.yelllow));
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                break;


            case "Chennai":
                Glide.with(activity).load(R.drawable.avtaar1).into(iv_avtaar);
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.yelllow));
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                break;

            case "Mumbai":
                Glide.with(activity).load(R.drawable.miavtar).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark)));
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluedark));

                break;

            case "Gujarat":
                Glide.with(activity).load(R.drawable.avtargill).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black_grey)));
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.black_grey));
                break;

            case "Punjab":
                Glide.with(activity).load(R.drawable.avtarshikhar).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.pbkcolor)));
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.pbkcolor));


                break;

            case "Rajasthan":
                Glide.with(activity).load(R.drawable.avtarsanju).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.pink)));
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.pink));
                break;

            case "Delhi":
                Glide.with(activity).load(R.drawable.avtarrishabh).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark_hard)));
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluedark_hard));
                break;

            case "Kolkata":
                Glide.with(activity).load(R.drawable.avtarshreyas).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.purple)));
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.purple));
                break;

            case "Hyderabad":
                Glide.with(activity).load(R.drawable.avtarmarkran).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.orange_final)));
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.orange_final));
                break;

            case "Bangalore":
                Glide.with(activity).load(R.drawable.avtarkohli).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red_final)));
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.red_final));
                break;

            case "Lucknow":
                Glide.with(activity).load(R.drawable.avtarklrahul).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red_final)));
                circle.setCircleBackgroundColor(activity.getResources().getColor(R.color.red_final));

                break;

            // Without this reset, a recycled card would keep the previous row's avatar and
            // colours.
            default:
                Glide.with(activity).clear(iv_avtaar);
                line_card.setBackgroundTintList(null);
                circle.setCircleBackgroundColor(Color.TRANSPARENT);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView draws an empty list instead of crashing.
        return map_list == null ? 0 : map_list.size();
    }


    /**
     * Finds each card's child views once per inflated row, so later binds reuse them. The ids must
     * exist in item_teamonecard, or the fields stay null and binding throws.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_playername, tv_role, tv_teamname, tv_baseprice;
        ImageView iv_avtaar;
        LinearLayout line_card;
        CircleImageView civ_add;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_playername = itemView.findViewById(R.id.tv_playername);
            tv_role = itemView.findViewById(R.id.tv_role);
            tv_teamname = itemView.findViewById(R.id.tv_teamname);
            tv_baseprice = itemView.findViewById(R.id.tv_baseprice);
            iv_avtaar = itemView.findViewById(R.id.iv_avtaar);
            line_card = itemView.findViewById(R.id.line_card);
            civ_add = itemView.findViewById(R.id.civ_add);

        }
    }
}

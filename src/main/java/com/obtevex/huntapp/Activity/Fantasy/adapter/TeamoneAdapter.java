/*
 * Shows one team's players as cards in a list and lets the user buy a player with runs. Binding
 * fills each card from its player record, tints it by team key and shows a check icon on rows
 * already marked played. Tapping a card publishes the row through static fields and opens the
 * player detail screen. Tapping the add button on an unplayed row checks the team limit and the
 * run balance, asks for confirmation in a dialog, then posts the purchase. A successful reply
 * updates the list model, the counts shared with SelectPlayerActivity and that screen's
 * player-count and run labels.
 */
package com.obtevex.huntapp.Activity.Fantasy.adapter;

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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for the first team's player list. It reads and writes the static counters and labels of
 * SelectPlayerActivity, so that screen's static TextViews must exist before any row is bound or
 * bought.
 */
public class TeamoneAdapter extends RecyclerView.Adapter<TeamoneAdapter.ViewHolder> {

    /**
     * Built in onCreateViewHolder and replaced each time a holder is created. A buy can only start
     * from a bound holder, so it is always set by the time callBuyApi uses it.
     */
    ApiInterface apiInterface;
    /**
     * Position of the last tapped card, set just before the detail screen is started.
     */
    public static  Integer SelectedPlayerData;
    /**
     * The list that SelectedPlayerData indexes into, set together with it on each card tap.
     */
    public static  List<AllPlayerListResponse> Selected_map_list;
    private Activity activity;
    /**
     * Backing rows. The adapter changes them in place: a successful purchase flips the row's
     * played flag.
     */
    private List<AllPlayerListResponse> map_list;

    /**
     * This adapter's own count of played rows. It starts from the played rows counted in the
     * constructor, rises by one per successful purchase and is only logged here.
     */
    public Integer selected_player_one=0;
    Integer selected_player_count=0;


    /**
     * Each new adapter adds its played rows to the shared
     * SelectPlayerActivity.Selected_player_team1 on top of whatever value it already holds, and
     * this constructor never resets it. Example: a starting value of 0 and 3 played rows give 3.
     */
    public TeamoneAdapter(Activity activity, List<AllPlayerListResponse> map_list) {
        this.map_list = map_list;
        this.activity = activity;
        // Played rows are counted once here, so rebinding rows does not count them again.
        for (AllPlayerListResponse player : map_list) {
            if (player.getPlayed()) {
                selected_player_one=selected_player_one+1;
                SelectPlayerActivity.Selected_player_team1=SelectPlayerActivity.Selected_player_team1+1;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teamonecard, parent, false);
        // The Retrofit service is rebuilt here for every new holder, and the latest one is the one
        // used by callBuyApi.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    /**
     * Sets text, team colours and the played icon from the row's model on every bind, so a
     * recycled holder shows the current state of its new row rather than that of its old one.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The name, role, team and price are each converted with toString, so the record and its
        // player details must be non-null for every row.
        holder.tv_playername.setText(map_list.get(position).getPlayerDetails().getPlayerName().toString());
        Log.e("onBindViewHolder: ", String.valueOf(selected_player_one));
        holder.tv_role.setText(map_list.get(position).getPlayerDetails().getRole().toString());
        holder.tv_teamname.setText(map_list.get(position).getPlayerDetails().getTeam().toString());
        holder.tv_baseprice.setText(map_list.get(position).getBasePrice().toString());
        SetTeam(map_list.get(position).getTeamName(),
                holder.line_card, holder.civ_add, holder.iv_avtaar);

        // position is captured here, so the listener refers to the row this holder showed when it
        // was last bound.
        holder.line_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is started with "from" set to "one". The row it concerns is
                // passed only through these two static fields, which stay set after the screen is
                // opened.
                SelectedPlayerData=position;
                Selected_map_list=map_list;
                activity.startActivity(new Intent(activity, PlayerDetailActivity.class).putExtra("from","one"));
            }
        });

        // The icon depends only on the played flag, so after a purchase flips that flag, later
        // binds of the row keep showing the check.
        if (map_list.get(position).getPlayed()){
            Glide.with(activity).load(R.drawable.ic_baseline_check_24).into(holder.civ_add);
        }else {
            Glide.with(activity).load(Integer.valueOf(2131231144)).into(holder.civ_add);

        }

        // Only the bind of the last position writes both teams' count to the header. Until that
        // row is bound, the header keeps whatever it showed before.
        if (map_list.size()-1==position){
            // Example: with 4 players counted for team one and 3 for team two, the header shows
            // "7".
            SelectPlayerActivity.tv_nplayers.setText(String.valueOf(SelectPlayerActivity.Selected_player_team1+SelectPlayerActivity.Selected_player_team2));
        }


        // Checks run in this order: played rows ignore the tap, then the per-team limit, then the
        // run balance. Only when both checks pass does the confirmation dialog open.
        holder.civ_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!map_list.get(position).getPlayed()){
                    String run=PrefUtils.getPref(activity,"run");
                    Log.e("onClick: ", String.valueOf(selected_player_one));

                    // The shared count already includes played rows from the constructor and
                    // earlier purchases. Example: at 7 or more the toast is shown, and at 6 the
                    // purchase may go ahead.
                    if (SelectPlayerActivity.Selected_player_team1>= 7){
                        Toast.makeText(activity,"You can only select maximum 7 players from single team",Toast.LENGTH_SHORT).show();
                    }else {
                        // The balance must be strictly greater than the base price. Example: with
                        // 100 runs saved, a 100-run player is refused and a 99-run player goes to
                        // confirmation.
                        if (Integer.valueOf(run)>
                                map_list.get(position).getBasePrice()){
                            // Arguments are passed by position: the row's id goes third and its
                            // fantasy id fourth.
                            confirm_popup(map_list.get(position).getPlayerDetails().getPlayerName(),
                                    map_list.get(position).getBasePrice().toString(),
                                    map_list.get(position).getId(),
                                    map_list.get(position).getFantasyId(),
                                    holder.civ_add,
                                    position
                            );
                        }else{
                            Toast.makeText(activity,"You don't have enough runs",Toast.LENGTH_SHORT).show();
                        }
                    }


                }


            }
        });
    }

    /**
     * Builds and shows a title-less confirmation dialog naming the player and price. Yes starts
     * the purchase and leaves dismissing the dialog to a successful reply, while No dismisses it
     * at once.
     */
    private void confirm_popup(String player_name,String baseprics,String id,String matchid,   CircleImageView circleImageView,int position) {
        Dialog dialognew = new Dialog(activity);
        dialognew.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialognew.setCancelable(false);
        // The layout is inflated without a parent, so its root layout params are not applied. The
        // width is set after show instead.
        dialognew.setContentView(LayoutInflater.from(activity).inflate(R.layout.item_confirmpay_fantasy, null));

        TextView tv_title = (TextView) dialognew.findViewById(R.id.tv_title);
        MaterialCardView card_no = (MaterialCardView) dialognew.findViewById(R.id.card_no);
        MaterialCardView card_yes = (MaterialCardView) dialognew.findViewById(R.id.card_yes);

        tv_title.setText("You want to buy "+player_name +" in "+ baseprics +" runs?");
        // This call comes after setCancelable(false), and with it a tap outside the dialog closes
        // it without buying.
        dialognew.setCanceledOnTouchOutside(true);
        card_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed on so that it stays open until the server returns a
                // non-null body.
                callBuyApi(baseprics,id,matchid,dialognew,circleImageView,position);
            }
        });
        card_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialognew.dismiss();
            }
        });
        dialognew.show();
        // The width is set after show, so the dialog spans the screen width and wraps its content
        // height.
        dialognew.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Parameters are bound by position from confirm_popup: matchid receives the row's id and
     * playerid receives the row's fantasy id.
     */
    private void callBuyApi(String price,String matchid,String playerid,Dialog dialog,CircleImageView circleImageView,int pos) {
        String authtoken = PrefUtils.getPref(activity, "token");
        HashMap<String, Object> jsonParamsnewuser = new HashMap<>();
        // "fantasyId" therefore carries the row's getFantasyId value and "fantasyMatchId" carries
        // its getId value. "basePrice" is sent as the price string shown in the dialog.
        jsonParamsnewuser.put("fantasyId", playerid);
        jsonParamsnewuser.put("fantasyMatchId", matchid);
        jsonParamsnewuser.put("basePrice", price);

        // The saved "token" preference goes into the Authorization header as a Bearer value.
        retrofit2.Call<BuyPlayerResponse> call = apiInterface.buyplayer("Bearer " + authtoken, jsonParamsnewuser);
        call.enqueue(new Callback<BuyPlayerResponse>() {
            @Override
            public void onResponse(Call<BuyPlayerResponse> call, Response<BuyPlayerResponse> response) {
                // Only a non-null body counts as success. A reply without a body changes no count,
                // icon or label and leaves the dialog open.
                if (response.body() != null) {
                    // The header counters are read back from the labels' own text and written
                    // again, so both labels must hold plain integers. Example: "5" becomes "6".
                    SelectPlayerActivity.tv_nplayers.setText(String.valueOf(Integer.parseInt(SelectPlayerActivity.tv_nplayers.getText().toString())+1));
                    // Example: a total of 500 with a price of "100" becomes 400.
                    SelectPlayerActivity.tv_totalrun.setText(String.valueOf(Integer.parseInt(SelectPlayerActivity.tv_totalrun.getText().toString())-Integer.parseInt(price)).toString());
                    dialog.dismiss();
                    // This branch is only reachable from an unplayed row, so the flip always
                    // leaves the row marked played. That makes the add button ignore later taps
                    // and keeps the check icon on rebinds.
                    map_list.get(pos).setPlayed(!map_list.get(pos).getPlayed());
                    // The check is drawn straight into the captured button, without a notify call,
                    // so the list does not rebind for it.
                    Glide.with(activity).load(R.drawable.ic_baseline_check_24).into(circleImageView);
                    // 10 runs beyond the price come off the total, as the backend charges them.
                    Integer remaining=Integer.parseInt(SelectPlayerActivity.tv_totalrun.getText().toString())-10;
                    // Continuing the example, 400 becomes 390, so one purchase of a 100-run player
                    // takes 110 off the shown total.
                    SelectPlayerActivity.tv_totalrun.setText(String.valueOf(remaining));
                    selected_player_one=selected_player_one+1;
                    // Raising the shared count here is what makes the seven-player limit count
                    // this purchase on the next tap.
                    SelectPlayerActivity.Selected_player_team1=SelectPlayerActivity.Selected_player_team1+1;
                    Toast.makeText(activity,"Player Purchased Successfully",Toast.LENGTH_SHORT).show();
                }
            }

            // On a network or conversion failure, only the message is logged. The dialog stays
            // open and no count or label changes, so the user can tap Yes again.
            @Override
            public void onFailure(Call<BuyPlayerResponse> call, Throwable t) {
                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                call.cancel();
            }
        });

    }


    /**
     * Tints the card and the add button and loads the avatar for a team key. Keys must match
     * exactly, including case. Any other key, such as an empty string, or a null key clears the
     * colours and avatar left from the row's previous use.
     */
    private void SetTeam(String teaminitial, LinearLayout line_card, CircleImageView civ_add, ImageView iv_avtaar) {
        // A switch on a null String would throw NullPointerException, so null is mapped to the
        // empty string and falls to the default branch.
        switch (teaminitial == null ? "" : teaminitial) {
            // Every named case sets all three: avatar, card tint and button colour. A recycled row
            // therefore never keeps a colour from the team it showed before.
            case "IND":
                Glide.with(activity).load(R.drawable.indavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.blue)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.blue));
                break;
            case "NZ":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.black));
                Glide.with(activity).load(R.drawable.nzavt).into(iv_avtaar);

                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
                break;
            case "AUS":
                Glide.with(activity).load(R.drawable.ausavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.yelllow));
                break;
            case "ENG":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluedark));

                Glide.with(activity).load(R.drawable.engavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark)));
                break;
            case "NEP":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluedark_book));

                Glide.with(activity).load(R.drawable.nepavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark_book)));
                break;
            case "AFG":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.blue));

                Glide.with(activity).load(R.drawable.afgavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.blue)));
                break;
            case "BAN":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.green));

                Glide.with(activity).load(R.drawable.banavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;
            case "SL":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluelight));
                Glide.with(activity).load(R.drawable.afgavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluelight)));
                break;
            case "SA":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.green));

                Glide.with(activity).load(R.drawable.saavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;
            case "PAK":
                Glide.with(activity).load(R.drawable.pakavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.green));
                break;
            case "UGA":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.yelllow));

                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                break;
            case "SCO":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.white));
                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
                break;
            case "USA":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluelight));

                Glide.with(activity).load(R.drawable.irlavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluelight)));
                break;
            case "IRL":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.green));

                Glide.with(activity).load(R.drawable.irlavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;
            case "CAN":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.red));

                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;
            case "PNG":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.black));

                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
                break;
            case "NET":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.red));

                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;
            case "NAM":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.green));

                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                break;
            case "WI":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.red));

                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;
            case "OMA":
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.red));

                Glide.with(activity).load(R.drawable.canavt).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                break;

            case "Mumbai":
                Glide.with(activity).load(R.drawable.miavtar).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluedark));
                break;
            case "Chennai":
                Glide.with(activity).load(R.drawable.avtaar1).into(iv_avtaar);
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.yelllow));
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yelllow)));
                break;
            case "Punjab":
                Glide.with(activity).load(R.drawable.avtarshikhar).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.pbkcolor)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.pbkcolor));
                break;
            case "Rajasthan":
                Glide.with(activity).load(R.drawable.avtarsanju).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.pink)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.pink));
                break;
            case "Hyderabad":
                Glide.with(activity).load(R.drawable.avtarmarkran).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.orange_final)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.orange_final));
                break;
            case "Kolkata":
                Glide.with(activity).load(R.drawable.avtarshreyas).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.purple)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.purple));
                break;
            case "Delhi":
                Glide.with(activity).load(R.drawable.avtarrishabh).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.bluedark_hard)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.bluedark_hard));
                break;
            case "Gujarat":
                Glide.with(activity).load(R.drawable.avtargill).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black_grey)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.black_grey));
                break;
            case "Lucknow":
                Glide.with(activity).load(R.drawable.avtarklrahul).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red_final)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.red_final));
                break;
            case "Bangalore":
                Glide.with(activity).load(R.drawable.avtarkohli).into(iv_avtaar);
                line_card.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red_final)));
                civ_add.setCircleBackgroundColor(activity.getResources().getColor(R.color.red_final));
                break;

            default:
                Glide.with(activity).clear(iv_avtaar);
                line_card.setBackgroundTintList(null);
                civ_add.setCircleBackgroundColor(Color.TRANSPARENT);
                break;
        }

    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return map_list == null ? 0 : map_list.size();
    }


    /**
     * Holds the card's views, looked up once per inflated item. The layout must give line_card as
     * a LinearLayout and civ_add as a CircleImageView, or the casts fail when the holder is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_playername,tv_role,tv_teamname,tv_baseprice;
        ImageView iv_avtaar;
        LinearLayout line_card;
        CircleImageView civ_add;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_playername = (TextView) itemView.findViewById(R.id.tv_playername);
            tv_role = (TextView) itemView.findViewById(R.id.tv_role);
            tv_teamname = (TextView) itemView.findViewById(R.id.tv_teamname);
            tv_baseprice = (TextView) itemView.findViewById(R.id.tv_baseprice);
            iv_avtaar = (ImageView) itemView.findViewById(R.id.iv_avtaar);
            line_card = (LinearLayout) itemView.findViewById(R.id.line_card);
            civ_add = (CircleImageView) itemView.findViewById(R.id.civ_add);

        }

    }


}

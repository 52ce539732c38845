/*
 * Binds one post row layout to typed view fields. A static table gives each view id a slot index,
 * the public constructor has the layout tree collected into an array of 125 slots, and the private
 * constructor casts each slot to its widget type and passes them up to the superclass in a fixed
 * order. Slot 0 holds the root linear layout, which this class keeps itself instead of passing it
 * up. The binding has no variables and no observed fields, so its work is keeping one dirty flag:
 * the constructor sets it through invalidateAll, which requests a rebind, and executeBindings
 * clears it without updating any view.
 */
package com.obtevex.huntapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtevex.huntapp.R;

@SuppressWarnings("unchecked")
public class ItemPostsBindingImpl extends ItemPostsBinding  {

    /**
     * The static block sets this to null, so mapBindings is told there are no included layouts to
     * resolve and every view is found only through sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array. It is filled once when the class
     * loads and shared by every instance, so it must not be changed after the static block runs.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 through 124 with no gaps and no repeats, and slot 0 is left for the
        // root. That is why mapBindings is asked for 125 entries. A new view needs the next free
        // index, a matching cast in the constructor, and a higher count.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: line_Ads is put in slot 1, so after mapping bindings[1] holds that view and the
        // private constructor casts it to MaterialCardView.
        sViewsWithIds.put(R.id.line_Ads, 1);
        sViewsWithIds.put(R.id.tv_adstext, 2);
        sViewsWithIds.put(R.id.adsvideoview, 3);
        sViewsWithIds.put(R.id.video_adsprogress, 4);
        sViewsWithIds.put(R.id.line_full, 5);
        sViewsWithIds.put(R.id.line_ppp, 6);
        sViewsWithIds.put(R.id.linemain, 7);
        sViewsWithIds.put(R.id.userimage, 8);
        sViewsWithIds.put(R.id.tv_username, 9);
        sViewsWithIds.put(R.id.iv_menupost, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.tv_posttext, 12);
        sViewsWithIds.put(R.id.line_jobs, 13);
        sViewsWithIds.put(R.id.tv_jobtitle, 14);
        sViewsWithIds.put(R.id.iv_showjob, 15);
        sViewsWithIds.put(R.id.tv_company, 16);
        sViewsWithIds.put(R.id.tv_experinece, 17);
        sViewsWithIds.put(R.id.tv_salary, 18);
        sViewsWithIds.put(R.id.rel_img, 19);
        sViewsWithIds.put(R.id.iv_postimg, 20);
        sViewsWithIds.put(R.id.iv_arrowimg, 21);
        sViewsWithIds.put(R.id.iv_arrowleft, 22);
        sViewsWithIds.put(R.id.iv_arrowright, 23);
        sViewsWithIds.put(R.id.videoview, 24);
        sViewsWithIds.put(R.id.video_progress, 25);
        sViewsWithIds.put(R.id.youtube_playerview, 26);
        sViewsWithIds.put(R.id.iv_thumbimg, 27);
        sViewsWithIds.put(R.id.iv_play, 28);
        sViewsWithIds.put(R.id.iv_animation_six, 29);
        sViewsWithIds.put(R.id.iv_animation_four, 30);
        sViewsWithIds.put(R.id.iv_animation_two, 31);
        sViewsWithIds.put(R.id.linechallanges, 32);
        sViewsWithIds.put(R.id.tv_challange_runs, 33);
        sViewsWithIds.put(R.id.userimage_c, 34);
        sViewsWithIds.put(R.id.tv_username_c, 35);
        sViewsWithIds.put(R.id.iv_menupost_c, 36);
        sViewsWithIds.put(R.id.tv_time_c, 37);
        sViewsWithIds.put(R.id.tv_remainingtime_c, 38);
        sViewsWithIds.put(R.id.tv_msg, 39);
        sViewsWithIds.put(R.id.tv_question_c, 40);
        sViewsWithIds.put(R.id.card_choice_1, 41);
        sViewsWithIds.put(R.id.tv_question1_c, 42);
        sViewsWithIds.put(R.id.civ_ques1, 43);
        sViewsWithIds.put(R.id.tv_usern_que1, 44);
        sViewsWithIds.put(R.id.card_choice_2, 45);
        sViewsWithIds.put(R.id.tv_question2_c, 46);
        sViewsWithIds.put(R.id.civ_que2, 47);
        sViewsWithIds.put(R.id.tv_usern_que2, 48);
        sViewsWithIds.put(R.id.card_accept_challenge, 49);
        sViewsWithIds.put(R.id.card_reject, 50);
        sViewsWithIds.put(R.id.line_polls, 51);
        sViewsWithIds.put(R.id.tv_totalvotes, 52);
        sViewsWithIds.put(R.id.tv_timepolls, 53);
        sViewsWithIds.put(R.id.tv_pollsqq, 54);
        sViewsWithIds.put(R.id.line_beforevoteview, 55);
        sViewsWithIds.put(R.id.line_question1, 56);
        sViewsWithIds.put(R.id.rad_p1, 57);
        sViewsWithIds.put(R.id.tv_p1, 58);
        sViewsWithIds.put(R.id.line_question2, 59);
        sViewsWithIds.put(R.id.rad_p2, 60);
        sViewsWithIds.put(R.id.tv_p2, 61);
        sViewsWithIds.put(R.id.line_question3, 62);
        sViewsWithIds.put(R.id.rad_p3, 63);
        sViewsWithIds.put(R.id.tv_p3, 64);
        sViewsWithIds.put(R.id.line_question4, 65);
        sViewsWithIds.put(R.id.rad_p4, 66);
        sViewsWithIds.put(R.id.tv_p4, 67);
        sViewsWithIds.put(R.id.line_vote, 68);
        sViewsWithIds.put(R.id.linw_aftervoteview, 69);
        // The id is used exactly as it is declared in the layout resources. It fills slot 70,
        // which the constructor casts to ConstraintLayout.
        sViewsWithIds.put(R.id.dassssssssss, 70);
        sViewsWithIds.put(R.id.tv_question, 71);
        sViewsWithIds.put(R.id.rel_question1, 72);
        sViewsWithIds.put(R.id.seek_bar1, 73);
        sViewsWithIds.put(R.id.tv_option1, 74);
        sViewsWithIds.put(R.id.tv_percent1, 75);
        sViewsWithIds.put(R.id.rel_question2, 76);
        sViewsWithIds.put(R.id.seek_bar2, 77);
        sViewsWithIds.put(R.id.tv_option2, 78);
        sViewsWithIds.put(R.id.tv_percent2, 79);
        sViewsWithIds.put(R.id.rel_question3, 80);
        sViewsWithIds.put(R.id.seek_bar3, 81);
        sViewsWithIds.put(R.id.tv_option3, 82);
        sViewsWithIds.put(R.id.tv_percent3, 83);
        sViewsWithIds.put(R.id.rel_question4, 84);
        sViewsWithIds.put(R.id.seek_bar4, 85);
        sViewsWithIds.put(R.id.tv_option4, 86);
        sViewsWithIds.put(R.id.tv_percent4, 87);
        sViewsWithIds.put(R.id.line_endpoll, 88);
        sViewsWithIds.put(R.id.rel_share, 89);
        sViewsWithIds.put(R.id.line11, 90);
        sViewsWithIds.put(R.id.userimages, 91);
        sViewsWithIds.put(R.id.tv_usernames, 92);
        sViewsWithIds.put(R.id.tv_usernamesharinguserid, 93);
        sViewsWithIds.put(R.id.iv_menushare, 94);
        sViewsWithIds.put(R.id.tv_timemain, 95);
        sViewsWithIds.put(R.id.tv_posttextmain, 96);
        sViewsWithIds.put(R.id.line12, 97);
        sViewsWithIds.put(R.id.tv_username0, 98);
        sViewsWithIds.put(R.id.tv_time0, 99);
        sViewsWithIds.put(R.id.tv_posttext0, 100);
        sViewsWithIds.put(R.id.iv_postimg0, 101);
        sViewsWithIds.put(R.id.videoview0, 102);
        sViewsWithIds.put(R.id.video_progress0, 103);
        sViewsWithIds.put(R.id.youtube_playerview0, 104);
        sViewsWithIds.put(R.id.iv_thumbimg0, 105);
        sViewsWithIds.put(R.id.iv_play0, 106);
        sViewsWithIds.put(R.id.userimage0, 107);
        sViewsWithIds.put(R.id.line_bottomm2, 108);
        sViewsWithIds.put(R.id.tv_points, 109);
        sViewsWithIds.put(R.id.tv_comment, 110);
        sViewsWithIds.put(R.id.tv_repost, 111);
        sViewsWithIds.put(R.id.line_bottomm, 112);
        sViewsWithIds.put(R.id.lll_run, 113);
        sViewsWithIds.put(R.id.iv_runs, 114);
        sViewsWithIds.put(R.id.line_addrun, 115);
        sViewsWithIds.put(R.id.iv_runs6, 116);
        sViewsWithIds.put(R.id.iv_runs4, 117);
        sViewsWithIds.put(R.id.iv_runs2, 118);
        sViewsWithIds.put(R.id.iv_comment, 119);
        sViewsWithIds.put(R.id.tv_commenttext, 120);
        sViewsWithIds.put(R.id.iv_share, 121);
        sViewsWithIds.put(R.id.iv_share222, 122);
        sViewsWithIds.put(R.id.iv_share_post, 123);
        sViewsWithIds.put(R.id.rel_trendingpost, 124);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Used when only the inflated root is available. mapBindings walks the tree under root and
     * places each view whose id is in sViewsWithIds into its slot.
     */
    public ItemPostsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 125 is the highest slot, 124, plus one. It has to grow whenever a slot is
        // added above 124.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 125, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. Each entry is cast to the exact type that its position in
     * the superclass constructor expects.
     */
    private ItemPostsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 is the number of locally observed fields, which agrees with onFieldChange
        // having no cases. The view arguments follow the superclass parameter order and not slot
        // order, so the first view is bindings[3] and the next is bindings[49]. If a view in a
        // slot has a different type than its cast, the cast throws ClassCastException. Reordering
        // arguments without changing the parameters can hand a view to the wrong field.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[49]
            , (com.google.android.material.card.MaterialCardView) bindings[41]
            , (com.google.android.material.card.MaterialCardView) bindings[45]
            , (com.google.android.material.card.MaterialCardView) bindings[50]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[47]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (com.airbnb.lottie.LottieAnimationView) bindings[30]
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (com.airbnb.lottie.LottieAnimationView) bindings[31]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[119]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[106]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ImageView) bindings[101]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[116]
            , (android.widget.ImageView) bindings[121]
            , (android.widget.ImageView) bindings[122]
            , (android.widget.ImageView) bindings[123]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[105]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.RelativeLayout) bindings[115]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.LinearLayout) bindings[108]
            , (android.widget.LinearLayout) bindings[88]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[113]
            , (android.widget.RadioButton) bindings[57]
            , (android.widget.RadioButton) bindings[60]
            , (android.widget.RadioButton) bindings[63]
            , (android.widget.RadioButton) bindings[66]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[80]
            , (android.widget.RelativeLayout) bindings[84]
            , (android.widget.RelativeLayout) bindings[89]
            , (android.widget.RelativeLayout) bindings[124]
            , (android.widget.SeekBar) bindings[73]
            , (android.widget.SeekBar) bindings[77]
            , (android.widget.SeekBar) bindings[81]
            , (android.widget.SeekBar) bindings[85]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[12]
            , (com.hendraanggrian.appcompat.widget.SocialTextView) bindings[100]
            , (com.hendraanggrian.appcompat.widget.SocialTextView) bindings[96]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[93]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[107]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[34]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[91]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.ProgressBar) bindings[103]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[24]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[102]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[26]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[104]
            );
        // The root is the only slot that is not passed up, so it is cast and kept in this class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's view tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that the binding can be found again later from that
        // view.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so that executeBindings runs once after
        // construction.
        invalidateAll();
    }

    /**
     * Marks the binding fully dirty and requests a rebind. This is also the first step after
     * construction.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this object's lock, so a check in
        // hasPendingBindings never sees a partial update from executeBindings.
        synchronized(this) {
                // 0x1L is the only flag this binding defines, as the flag mapping below shows.
                // Setting it replaces the initial value of -1L.
                mDirtyFlags = 0x1L;
        }
        // The call is made outside the lock, after the flag is set, so the scheduled
        // executeBindings will see the flag.
        requestRebind();
    }

    /**
     * Reports whether a rebind is still owed. Right after construction the flag is 0x1L, so this
     * returns true. It returns false once executeBindings has set the flag to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The binding declares no variable fields, so nothing is stored and no flag is set. The method
     * returns true for every variableId and for any value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Because the result is fixed, callers cannot use it to tell whether a variable id exists
        // in this layout.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Receives change notifications for observed fields by their local index. The superclass was
     * given a count of 0 such fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, every notification goes straight to returning false, so no field change
        // ever marks this binding dirty or starts a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Runs the pending rebind. No binding expressions exist, so the only effect is clearing the
     * dirty flag. The views keep whatever values callers set on them directly.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag to 0 under the lock is what makes hasPendingBindings return false
            // until invalidateAll is called again.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Base binding for one post row: it exposes every view of the layout as a public final, non-null
 * field. The subclass passes the views to the constructor in one fixed order, and each field is
 * set once from the matching parameter. Field names follow the layout ids rather than the view
 * types.
 */
package com.obtevex.huntapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.hendraanggrian.appcompat.widget.SocialTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostsBinding extends ViewDataBinding {
    /**
     * Three PlayerView fields exist, adsvideoview, videoview and videoview0, each a separate view
     * that needs its own player set on it.
     */
    @NonNull public final PlayerView adsvideoview;
    /**
     * The four MaterialCardView fields here and lineAds and lineFull further down are cards; give
     * each one its own click handler.
     */
    @NonNull public final MaterialCardView cardAcceptChallenge;
    @NonNull public final MaterialCardView cardChoice1;
    @NonNull public final MaterialCardView cardChoice2;
    @NonNull public final MaterialCardView cardReject;
    @NonNull public final CircleImageView civQue2;
    @NonNull public final CircleImageView civQues1;
    @NonNull public final ConstraintLayout dassssssssss;
    @NonNull public final LottieAnimationView ivAnimationFour;
    @NonNull public final LottieAnimationView ivAnimationSix;
    @NonNull public final LottieAnimationView ivAnimationTwo;
    /**
     * Despite the iv prefix, this is a RelativeLayout, not an ImageView; check each field's
     * declared type rather than its name.
     */
    @NonNull public final RelativeLayout ivArrowimg;
    @NonNull public final ImageView ivArrowleft;
    @NonNull public final ImageView ivArrowright;
    @NonNull public final ImageView ivComment;
    @NonNull public final ImageView ivMenupost;
    @NonNull public final ImageView ivMenupostC;
    @NonNull public final ImageView ivMenushare;
    @NonNull public final ImageView ivPlay;
    @NonNull public final ImageView ivPlay0;
    /**
     * This is a RecyclerView, so it needs its own adapter and layout manager, unlike ivPostimg0
     * just below, which is an ImageView.
     */
    @NonNull public final RecyclerView ivPostimg;
    @NonNull public final ImageView ivPostimg0;
    /**
     * These four are TextViews despite the iv prefix, so set text on them, not images.
     */
    @NonNull public final TextView ivRuns;
    @NonNull public final TextView ivRuns2;
    @NonNull public final TextView ivRuns4;
    @NonNull public final TextView ivRuns6;
    @NonNull public final ImageView ivShare;
    @NonNull public final ImageView ivShare222;
    @NonNull public final ImageView ivSharePost;
    @NonNull public final ImageView ivShowjob;
    @NonNull public final ImageView ivThumbimg;
    @NonNull public final ImageView ivThumbimg0;
    @NonNull public final LinearLayout line11;
    @NonNull public final LinearLayout line12;
    @NonNull public final RelativeLayout lineAddrun;
    @NonNull public final MaterialCardView lineAds;
    @NonNull public final LinearLayout lineBeforevoteview;
    @NonNull public final LinearLayout lineBottomm;
    @NonNull public final LinearLayout lineBottomm2;
    @NonNull public final LinearLayout lineEndpoll;
    @NonNull public final MaterialCardView lineFull;
    @NonNull public final LinearLayout lineJobs;
    @NonNull public final LinearLayout linePolls;
    @NonNull public final LinearLayout linePpp;
    @NonNull public final LinearLayout lineQuestion1;
    @NonNull public final LinearLayout lineQuestion2;
    @NonNull public final LinearLayout lineQuestion3;
    @NonNull public final LinearLayout lineQuestion4;
    @NonNull public final LinearLayout lineVote;
    @NonNull public final LinearLayout linechallanges;
    @NonNull public final LinearLayout linemain;
    @NonNull public final RelativeLayout linwAftervoteview;
    @NonNull public final LinearLayout lllRun;
    /**
     * Four RadioButtons; as fields of one binding they aren't grouped by any RadioGroup declared
     * here.
     */
    @NonNull public final RadioButton radP1;
    @NonNull public final RadioButton radP2;
    @NonNull public final RadioButton radP3;
    @NonNull public final RadioButton radP4;
    @NonNull public final RelativeLayout relImg;
    @NonNull public final RelativeLayout relQuestion1;
    @NonNull public final RelativeLayout relQuestion2;
    @NonNull public final RelativeLayout relQuestion3;
    @NonNull public final RelativeLayout relQuestion4;
    @NonNull public final RelativeLayout relShare;
    @NonNull public final RelativeLayout relTrendingpost;
    /**
     * The numbered SeekBar, TextView and RadioButton groups all share a type within each group, so
     * a mix-up in constructor order would compile silently.
     */
    @NonNull public final SeekBar seekBar1;
    @NonNull public final SeekBar seekBar2;
    @NonNull public final SeekBar seekBar3;
    @NonNull public final SeekBar seekBar4;
    @NonNull public final TextView tvAdstext;
    @NonNull public final TextView tvChallangeRuns;
    @NonNull public final TextView tvComment;
    @NonNull public final TextView tvCommenttext;
    @NonNull public final TextView tvCompany;
    @NonNull public final TextView tvExperinece;
    @NonNull public final TextView tvJobtitle;
    @NonNull public final TextView tvMsg;
    @NonNull public final TextView tvOption1;
    @NonNull public final TextView tvOption2;
    @NonNull public final TextView tvOption3;
    @NonNull public final TextView tvOption4;
    @NonNull public final TextView tvP1;
    @NonNull public final TextView tvP2;
    @NonNull public final TextView tvP3;
    @NonNull public final TextView tvP4;
    @NonNull public final TextView tvPercent1;
    @NonNull public final TextView tvPercent2;
    @NonNull public final TextView tvPercent3;
    @NonNull public final TextView tvPercent4;
    @NonNull public final TextView tvPoints;
    @NonNull public final TextView tvPollsqq;
    @NonNull public final TextView tvPosttext;
    /**
     * tvPosttext0 and tvPosttextmain are SocialTextView, while tvPosttext is a plain TextView.
     */
    @NonNull public final SocialTextView tvPosttext0;
    @NonNull public final SocialTextView tvPosttextmain;
    @NonNull public final TextView tvQuestion;
    @NonNull public final TextView tvQuestion1C;
    @NonNull public final TextView tvQuestion2C;
    @NonNull public final TextView tvQuestionC;
    @NonNull public final TextView tvRemainingtimeC;
    @NonNull public final TextView tvRepost;
    @NonNull public final TextView tvSalary;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTime0;
    @NonNull public final TextView tvTimeC;
    @NonNull public final TextView tvTimemain;
    @NonNull public final TextView tvTimepolls;
    @NonNull public final TextView tvTotalvotes;
    @NonNull public final TextView tvUsernQue1;
    @NonNull public final TextView tvUsernQue2;
    @NonNull public final TextView tvUsername;
    @NonNull public final TextView tvUsername0;
    @NonNull public final TextView tvUsernameC;
    @NonNull public final TextView tvUsernames;
    @NonNull public final TextView tvUsernamesharinguserid;
    /**
     * Four CircleImageView avatars, plus civQue2 and civQues1 above.
     */
    @NonNull public final CircleImageView userimage;
    @NonNull public final CircleImageView userimage0;
    @NonNull public final CircleImageView userimageC;
    @NonNull public final CircleImageView userimages;
    /**
     * Three ProgressBars, one declared just above each of the three PlayerViews.
     */
    @NonNull public final ProgressBar videoAdsprogress;
    @NonNull public final ProgressBar videoProgress;
    @NonNull public final ProgressBar videoProgress0;
    @NonNull public final PlayerView videoview;
    @NonNull public final PlayerView videoview0;
    /**
     * Two YouTubePlayerView fields, separate from the three ExoPlayer PlayerViews.
     */
    @NonNull public final YouTubePlayerView youtubePlayerview;
    @NonNull public final YouTubePlayerView youtubePlayerview0;

    /**
     * The parameters are positional and many share a type, so their order must match the fields
     * one for one; a swapped pair of TextViews compiles and shows data in the wrong view.
     */
    protected ItemPostsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , PlayerView adsvideoview
            , MaterialCardView cardAcceptChallenge
            , MaterialCardView cardChoice1
            , MaterialCardView cardChoice2
            , MaterialCardView cardReject
            , CircleImageView civQue2
            , CircleImageView civQues1
            , ConstraintLayout dassssssssss
            , LottieAnimationView ivAnimationFour
            , LottieAnimationView ivAnimationSix
            , LottieAnimationView ivAnimationTwo
            , RelativeLayout ivArrowimg
            , ImageView ivArrowleft
            , ImageView ivArrowright
            , ImageView ivComment
            , ImageView ivMenupost
            , ImageView ivMenupostC
            , ImageView ivMenushare
            , ImageView ivPlay
            , ImageView ivPlay0
            , RecyclerView ivPostimg
            , ImageView ivPostimg0
            , TextView ivRuns
            , TextView ivRuns2
            , TextView ivRuns4
            , TextView ivRuns6
            , ImageView ivShare
            , ImageView ivShare222
            , ImageView ivSharePost
            , ImageView ivShowjob
            , ImageView ivThumbimg
            , ImageView ivThumbimg0
            , LinearLayout line11
            , LinearLayout line12
            , RelativeLayout lineAddrun
            , MaterialCardView lineAds
            , LinearLayout lineBeforevoteview
            , LinearLayout lineBottomm
            , LinearLayout lineBottomm2
            , LinearLayout lineEndpoll
            , MaterialCardView lineFull
            , LinearLayout lineJobs
            , LinearLayout linePolls
            , LinearLayout linePpp
            , LinearLayout lineQuestion1
            , LinearLayout lineQuestion2
            , LinearLayout lineQuestion3
            , LinearLayout lineQuestion4
            , LinearLayout lineVote
            , LinearLayout linechallanges
            , LinearLayout linemain
            , RelativeLayout linwAftervoteview
            , LinearLayout lllRun
            , RadioButton radP1
            , RadioButton radP2
            , RadioButton radP3
            , RadioButton radP4
            , RelativeLayout relImg
            , RelativeLayout relQuestion1
            , RelativeLayout relQuestion2
            , RelativeLayout relQuestion3
            , RelativeLayout relQuestion4
            , RelativeLayout relShare
            , RelativeLayout relTrendingpost
            , SeekBar seekBar1
            , SeekBar seekBar2
            , SeekBar seekBar3
            , SeekBar seekBar4
            , TextView tvAdstext
            , TextView tvChallangeRuns
            , TextView tvComment
            , TextView tvCommenttext
            , TextView tvCompany
            , TextView tvExperinece
            , TextView tvJobtitle
            , TextView tvMsg
            , TextView tvOption1
            , TextView tvOption2
            , TextView tvOption3
            , TextView tvOption4
            , TextView tvP1
            , TextView tvP2
            , TextView tvP3
            , TextView tvP4
            , TextView tvPercent1
            , TextView tvPercent2
            , TextView tvPercent3
            , TextView tvPercent4
            , TextView tvPoints
            , TextView tvPollsqq
            , TextView tvPosttext
            , SocialTextView tvPosttext0
            , SocialTextView tvPosttextmain
            , TextView tvQuestion
            , TextView tvQuestion1C
            , TextView tvQuestion2C
            , TextView tvQuestionC
            , TextView tvRemainingtimeC
            , TextView tvRepost
            , TextView tvSalary
            , TextView tvTime
            , TextView tvTime0
            , TextView tvTimeC
            , TextView tvTimemain
            , TextView tvTimepolls
            , TextView tvTotalvotes
            , TextView tvUsernQue1
            , TextView tvUsernQue2
            , TextView tvUsername
            , TextView tvUsername0
            , TextView tvUsernameC
            , TextView tvUsernames
            , TextView tvUsernamesharinguserid
            , CircleImageView userimage
            , CircleImageView userimage0
            , CircleImageView userimageC
            , CircleImageView userimages
            , ProgressBar videoAdsprogress
            , ProgressBar videoProgress
            , ProgressBar videoProgress0
            , PlayerView videoview
            , PlayerView videoview0
            , YouTubePlayerView youtubePlayerview
            , YouTubePlayerView youtubePlayerview0) {
        // The binding component, root and local field count go straight to ViewDataBinding, which
        // uses them for the binding's lifecycle.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores the parameter as given; with no null checks here, the @NonNull
        // annotations rely on the caller passing every view.
        this.adsvideoview = adsvideoview;
        this.cardAcceptChallenge = cardAcceptChallenge;
        this.cardChoice1 = cardChoice1;
        this.cardChoice2 = cardChoice2;
        this.cardReject = cardReject;
        this.civQue2 = civQue2;
        this.civQues1 = civQues1;
        this.dassssssssss = dassssssssss;
        this.ivAnimationFour = ivAnimationFour;
        this.ivAnimationSix = ivAnimationSix;
        this.ivAnimationTwo = ivAnimationTwo;
        this.ivArrowimg = ivArrowimg;
        this.ivArrowleft = ivArrowleft;
        this.ivArrowright = ivArrowright;
        this.ivComment = ivComment;
        this.ivMenupost = ivMenupost;
        this.ivMenupostC = ivMenupostC;
        this.ivMenushare = ivMenushare;
        this.ivPlay = ivPlay;
        this.ivPlay0 = ivPlay0;
        this.ivPostimg = ivPostimg;
        this.ivPostimg0 = ivPostimg0;
        this.ivRuns = ivRuns;
        this.ivRuns2 = ivRuns2;
        this.ivRuns4 = ivRuns4;
        this.ivRuns6 = ivRuns6;
        this.ivShare = ivShare;
        this.ivShare222 = ivShare222;
        this.ivSharePost = ivSharePost;
        this.ivShowjob = ivShowjob;
        this.ivThumbimg = ivThumbimg;
        this.ivThumbimg0 = ivThumbimg0;
        this.line11 = line11;
        this.line12 = line12;
        this.lineAddrun = lineAddrun;
        this.lineAds = lineAds;
        this.lineBeforevoteview = lineBeforevoteview;
        this.lineBottomm = lineBottomm;
        this.lineBottomm2 = lineBottomm2;
        this.lineEndpoll = lineEndpoll;
        this.lineFull = lineFull;
        this.lineJobs = lineJobs;
        this.linePolls = linePolls;
        this.linePpp = linePpp;
        this.lineQuestion1 = lineQuestion1;
        this.lineQuestion2 = lineQuestion2;
        this.lineQuestion3 = lineQuestion3;
        this.lineQuestion4 = lineQuestion4;
        this.lineVote = lineVote;
        this.linechallanges = linechallanges;
        this.linemain = linemain;
        this.linwAftervoteview = linwAftervoteview;
        this.lllRun = lllRun;
        // The RadioButton and RelativeLayout groups are assigned in declaration order, like every
        // other field.
        this.radP1 = radP1;
        this.radP2 = radP2;
        this.radP3 = radP3;
        this.radP4 = radP4;
        this.relImg = relImg;
        this.relQuestion1 = relQuestion1;
        this.relQuestion2 = relQuestion2;
        this.relQuestion3 = relQuestion3;
        this.relQuestion4 = relQuestion4;
        this.relShare = relShare;
        this.relTrendingpost = relTrendingpost;
        // The SeekBars are assigned here; keep the index in each name lined up with its parameter.
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.seekBar4 = seekBar4;
        this.tvAdstext = tvAdstext;
        this.tvChallangeRuns = tvChallangeRuns;
        this.tvComment = tvComment;
        this.tvCommenttext = tvCommenttext;
        this.tvCompany = tvCompany;
        this.tvExperinece = tvExperinece;
        this.tvJobtitle = tvJobtitle;
        this.tvMsg = tvMsg;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.tvOption4 = tvOption4;
        this.tvP1 = tvP1;
        this.tvP2 = tvP2;
        this.tvP3 = tvP3;
        this.tvP4 = tvP4;
        this.tvPercent1 = tvPercent1;
        this.tvPercent2 = tvPercent2;
        this.tvPercent3 = tvPercent3;
        this.tvPercent4 = tvPercent4;
        this.tvPoints = tvPoints;
        this.tvPollsqq = tvPollsqq;
        this.tvPosttext = tvPosttext;
        this.tvPosttext0 = tvPosttext0;
        this.tvPosttextmain = tvPosttextmain;
        this.tvQuestion = tvQuestion;
        this.tvQuestion1C = tvQuestion1C;
        this.tvQuestion2C = tvQuestion2C;
        this.tvQuestionC = tvQuestionC;
        this.tvRemainingtimeC = tvRemainingtimeC;
        this.tvRepost = tvRepost;
        this.tvSalary = tvSalary;
        this.tvTime = tvTime;
        this.tvTime0 = tvTime0;
        this.tvTimeC = tvTimeC;
        this.tvTimemain = tvTimemain;
        this.tvTimepolls = tvTimepolls;
        this.tvTotalvotes = tvTotalvotes;
        this.tvUsernQue1 = tvUsernQue1;
        this.tvUsernQue2 = tvUsernQue2;
        this.tvUsername = tvUsername;
        this.tvUsername0 = tvUsername0;
        this.tvUsernameC = tvUsernameC;
        this.tvUsernames = tvUsernames;
        this.tvUsernamesharinguserid = tvUsernamesharinguserid;
        this.userimage = userimage;
        this.userimage0 = userimage0;
        this.userimageC = userimageC;
        this.userimages = userimages;
        this.videoAdsprogress = videoAdsprogress;
        this.videoProgress = videoProgress;
        this.videoProgress0 = videoProgress0;
        this.videoview = videoview;
        this.videoview0 = videoview0;
        this.youtubePlayerview = youtubePlayerview;
        // This is the last of the assignments; once the constructor returns, every field is set
        // and, being final, never changes.
        this.youtubePlayerview0 = youtubePlayerview0;
    }
}

/*
 * Declares the Retrofit contract for the app's backend calls. Each method maps one HTTP verb and
 * relative path, resolved against the Retrofit instance's base URL, to a typed result. Retrofit
 * generates the implementation at runtime. Callers get either a Call to run with execute or
 * enqueue, or, for the few Observable methods, an RxJava stream; the Observable methods need an
 * RxJava2 call adapter registered on that instance. Nearly every method takes the Authorization
 * header value as a plain string from the caller, so token handling lives outside this interface.
 * The sign-up, login, OTP, email-check, Google sign-in and password-reset calls send no header and
 * can run before a token exists.
 */
package com.obtevex.huntapp.Network;

import com.obtevex.huntapp.Models.AcceptChallangeResponse;
import com.obtevex.huntapp.Models.AddtoWishlistResponse;
import com.obtevex.huntapp.Models.AdminProductResponse;
import com.obtevex.huntapp.Models.AllCommentResponse;
import com.obtevex.huntapp.Models.AllDealsResponse;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.AllJobResponse;
import com.obtevex.huntapp.Models.AllPlayerListResponse;
import com.obtevex.huntapp.Models.AllPostResponse;
import com.obtevex.huntapp.Models.AppliedJobResponse;
import com.obtevex.huntapp.Models.BuyPlayerResponse;
import com.obtevex.huntapp.Models.Carousel_Response;
import com.obtevex.huntapp.Models.ChallangeListResponse;
import com.obtevex.huntapp.Models.ChallengeFriendResponse;
import com.obtevex.huntapp.Models.ChangeStatusResponse;
import com.obtevex.huntapp.Models.CheckBuyerResponse;
import com.obtevex.huntapp.Models.CheckEligibilityResponse;
import com.obtevex.huntapp.Models.CheckcanPlayResponse;
import com.obtevex.huntapp.Models.ConfigData;
import com.obtevex.huntapp.Models.ContactusResponse;
import com.obtevex.huntapp.Models.CreateBuyerBody;
import com.obtevex.huntapp.Models.CreateBuyerResponse;
import com.obtevex.huntapp.Models.CreateCommentBody;
import com.obtevex.huntapp.Models.CreateHashTagResponse;
import com.obtevex.huntapp.Models.CreateHighlightResponse;
import com.obtevex.huntapp.Models.CreateImpBody;
import com.obtevex.huntapp.Models.CreateImpressionResponse;
import com.obtevex.huntapp.Models.CreateJobResponse;
import com.obtevex.huntapp.Models.CreateNestedCommentBody;
import com.obtevex.huntapp.Models.CreatePitchBody;
import com.obtevex.huntapp.Models.CreatePitchResponse;
import com.obtevex.huntapp.Models.CreatePollBody;
import com.obtevex.huntapp.Models.CreatePollResponse;
import com.obtevex.huntapp.Models.CreatePostHashtagResponse;
import com.obtevex.huntapp.Models.CreateProductBody;
import com.obtevex.huntapp.Models.CreateProductResponse;
import com.obtevex.huntapp.Models.CreateSellerResponse;
import com.obtevex.huntapp.Models.CreateUserEntryResponse;
import com.obtevex.huntapp.Models.CretesUserPredictionResponse;
import com.obtevex.huntapp.Models.DealRedeemResponse;
import com.obtevex.huntapp.Models.EditPollBody;
import com.obtevex.huntapp.Models.EditPollResponse;
import com.obtevex.huntapp.Models.EndPollResponse;
import com.obtevex.huntapp.Models.EventDetailResponse;
import com.obtevex.huntapp.Models.EventListResponse;
import com.obtevex.huntapp.Models.FetchAdsByPitchResponse;
import com.obtevex.huntapp.Models.FetchAdsResponse;
import com.obtevex.huntapp.Models.FetchRandomAdsResponse;
import com.obtevex.huntapp.Models.FindQuestionResponse;
import com.obtevex.huntapp.Models.GetAllHighlightResponse;
import com.obtevex.huntapp.Models.GetBannerResponse;
import com.obtevex.huntapp.Models.GetBlockedUserResponse;
import com.obtevex.huntapp.Models.GetChatDataResponse;
import com.obtevex.huntapp.Models.GetCommentResponse;
import com.obtevex.huntapp.Models.GetFantacyScroreResponse;
import com.obtevex.huntapp.Models.GetFollowersResponse;
import com.obtevex.huntapp.Models.GetFollowingResponse;
import com.obtevex.huntapp.Models.GetMatchListResponse;
import com.obtevex.huntapp.Models.GetPercentageResponse;
import com.obtevex.huntapp.Models.GetTotalRunsByIdResponse;
import com.obtevex.huntapp.Models.GoogleSSoResponse;
import com.obtevex.huntapp.Models.HashTagTextResponse;
import com.obtevex.huntapp.Models.HighlightByIDResponse;
import com.obtevex.huntapp.Models.IndividualPostResponse;
import com.obtevex.huntapp.Models.InviteLinkResponse;
import com.obtevex.huntapp.Models.MyProductResponse;
import com.obtevex.huntapp.Models.MywishlistResponse;
import com.obtevex.huntapp.Models.NameSearchResponse;
import com.obtevex.huntapp.Models.NestedCommentResponse;
import com.obtevex.huntapp.Models.NewProductListResponse;
import com.obtevex.huntapp.Models.Notification_Response;
import com.obtevex.huntapp.Models.PinPostResponse;
import com.obtevex.huntapp.Models.PlacedOrderResponse;
import com.obtevex.huntapp.Models.PlayNowResultResponse;
import com.obtevex.huntapp.Models.PollVoteResponse;
import com.obtevex.huntapp.Models.PopularProduct;
import com.obtevex.huntapp.Models.PostSearchResponse;
import com.obtevex.huntapp.Models.PredictedAnswerResponse;
import com.obtevex.huntapp.Models.PredictionListResponse;
import com.obtevex.huntapp.Models.PredictionResult;
import com.obtevex.huntapp.Models.ProductByCategoryResponse;
import com.obtevex.huntapp.Models.ProductDetailResponse;
import com.obtevex.huntapp.Models.ProfileSearch_Response;
import com.obtevex.huntapp.Models.RankThisweekResponse;
import com.obtevex.huntapp.Models.ReceivedOrderResponse;
import com.obtevex.huntapp.Models.RegisterEventBidy;
import com.obtevex.huntapp.Models.RegisterEventResponse;
import com.obtevex.huntapp.Models.RegisteredEventResponse;
import com.obtevex.huntapp.Models.RejectedChallangeResponse;
import com.obtevex.huntapp.Models.ResetCointossResponse;
import com.obtevex.huntapp.Models.ResharedJobBody;
import com.obtevex.huntapp.Models.ResharedJobResponse;
import com.obtevex.huntapp.Models.RunThisYearResponse;
import com.obtevex.huntapp.Models.SavedJobResponse;
import com.obtevex.huntapp.Models.SearchHashtagResponse;
import com.obtevex.huntapp.Models.SellerInformationResponse;
import com.obtevex.huntapp.Models.SendMsgResponse;
import com.obtevex.huntapp.Models.SharedJobUpdateBody;
import com.obtevex.huntapp.Models.SharedJobUpdateResponse;
import com.obtevex.huntapp.Models.SharedPitchResponse;
import com.obtevex.huntapp.Models.StartPlayingResponse;
import com.obtevex.huntapp.Models.SubmitAnswerResponse;
import com.obtevex.huntapp.Models.SubmitPredBody;
import com.obtevex.huntapp.Models.SuggestedProfileResponse;
import com.obtevex.huntapp.Models.TotalQuestionMarkedResponse;
import com.obtevex.huntapp.Models.TotalRunsUserListResponse;
import com.obtevex.huntapp.Models.TrendingHashtagResponse;
import com.obtevex.huntapp.Models.TrendingProductResponse;
import com.obtevex.huntapp.Models.UnfollowUserResponse;
import com.obtevex.huntapp.Models.UnsaveJobResponse;
import com.obtevex.huntapp.Models.UpdatePitchResponse;
import com.obtevex.huntapp.Models.UpdateProductResponse;
import com.obtevex.huntapp.Models.UpdateProfileResponse;
import com.obtevex.huntapp.Models.UploadFileResponse;
import com.obtevex.huntapp.Models.UserPostResponse;
import com.obtevex.huntapp.Models.UserProfileResponse;
import com.obtevex.huntapp.Models.ValidateToken;
import com.obtevex.huntapp.Models.VerifyOTPResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    //retrofit call carousel
    @GET("carousel/getAllActive")
    Call<List<Carousel_Response>> carousel(@Header("Authorization") String value);

    /**
     * The int is converted with toString and fills the last segment, while the first segment stays
     * fixed at 1. For example, calllist(token, 20) requests
     * contest/prediction/getAllPredictions/1/20.
     */
    @GET("contest/prediction/getAllPredictions/1/{i}")
    Call<List<PredictionListResponse>> calllist(@Header("Authorization") String value, @Path("i") int page);

    /**
     * Same endpoint as findquestionsbyid below, so a change to this path does not carry over to
     * the other method.
     */
    @GET("contest/predictionQuestion/findQuestionsByPredictionId/{predictionid}")
    Call<List<FindQuestionResponse>> findquestions(@Header("Authorization") String value, @Path("predictionid") String predictionid);

    /**
     * Sends the identical request to findquestions under a second method name, so callers of
     * either name reach the same server route.
     */
    @GET("contest/predictionQuestion/findQuestionsByPredictionId/{predictionid}")
    Call<List<FindQuestionResponse>> findquestionsbyid(@Header("Authorization") String value, @Path("predictionid") String predictionid);

    /**
     * Both ids are placed by the names in the template, not by parameter order. The reply is a
     * single count object rather than a list.
     */
    @GET("contest/userPredictionQuestion/getQuestionMarkedCountByUserIdAndPredictionId/{userid}/{predictionid}")
    Call<TotalQuestionMarkedResponse> gettotalquestions(@Header("Authorization") String value, @Path("userid") String userid, @Path("predictionid") String predictionid);

    /**
     * Keyed by the same userid and predictionid pair as gettotalquestions, but the reply is a list
     * of PredictedAnswerResponse.
     */
    @GET("contest/userPredictionQuestion/getByUserIdAndPredictionId/{userid}/{predictionid}")
    Call<List<PredictedAnswerResponse>> getpredicted(@Header("Authorization") String value, @Path("userid") String userid, @Path("predictionid") String predictionid);

    //upload file
    @Multipart
    @POST("upload-file")
    Call<List<UploadFileResponse>> upload(@Header("Authorization") String value, @Part MultipartBody.Part file);


    /**
     * Each map key becomes a multipart part name and its RequestBody supplies that part's content
     * and media type, so text fields must be wrapped as RequestBody before the call. The upload
     * call just above instead takes a ready MultipartBody.Part, which carries its own part name
     * and file name.
     */
    @Multipart
    @POST("auth/update")
    Call<UpdateProfileResponse> updateprofile(@Header("Authorization") String value, @PartMap HashMap<String, RequestBody> stringStringHashMap);

    //*****************************************************HuntApp Api*********************************************************//

    @POST("auth/verifyOTP")
    Call<Boolean> verifyotp(@Body HashMap<String, String> stringStringHashMap);

    /**
     * Sent without any Authorization header. verifyotp just above posts to the matching verify
     * route and reads a bare Boolean from the response body.
     */
    @POST("auth/sendOTP")
    Call<VerifyOTPResponse> sendotp(@Body HashMap<String, String> stringStringHashMap);

    /**
     * Returns a bare Boolean, so the response body must be a JSON true or false for the converter
     * to parse it.
     */
    @POST("auth/check-email-exist")
    Call<Boolean> checkemailexist(@Body HashMap<String, String> stringStringHashMap);

    /**
     * Returns the raw ResponseBody with no model mapping, so the caller must read and parse the
     * body itself. No token header is sent.
     */
    @POST("auth/sign-Up-WithOtp")
    Call<ResponseBody> signupwithotp(@Body HashMap<String, String> stringStringHashMap);

    /**
     * Like signupwithotp, the body comes back unparsed. The Google sign-in call below keeps the
     * same map-in shape but maps its reply to GoogleSSoResponse.
     */
    @POST("auth/login-with-Otp")
    Call<ResponseBody> loginwithotp(@Body HashMap<String, String> stringStringHashMap);

    //    login with google
    @POST("auth/singleSignInForMobileAppByGoogle")
    Call<GoogleSSoResponse> googlesso(@Body HashMap<String, String> stringStringHashMap);


    /**
     * Posts to the login-specific OTP route but maps the reply into the same VerifyOTPResponse
     * model that sendotp uses.
     */
    @POST("auth/sendOTPForLogin")
    Call<VerifyOTPResponse> verifyotplogin(@Body HashMap<String, String> stringStringHashMap);

    /**
     * Only the header is sent; the reply is mapped to ValidateToken.
     */
    @GET("auth/validateToken")
    Call<ValidateToken> validatetoken(@Header("Authorization") String value);

    /**
     * A POST with a map body rather than a GET, so lookup parameters travel in the JSON body
     * instead of the path.
     */
    @POST("auth/profile")
    Call<UserProfileResponse> profile(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Sends the lookup keys in the map body and receives items of the same AllFeedResponse type as
     * the paged feed calls.
     */
    @POST("feeds/multiplePitchByIds")
    Call<List<AllFeedResponse>> getpitchfromhash(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Both trailing segments are fixed in the path, so this call always requests the same slice.
     */
    @GET("coverphoto/getAll/1/10")
    Call<List<GetBannerResponse>> getbannerdata(@Header("Authorization") String value);

    /**
     * The raw HashMap lets callers put values of any type in the body. The reply is read as a
     * String.
     */
    @POST("coverphoto/save")
    Call<String> setbannerdata(@Header("Authorization") String value, @Body HashMap stringStringHashMap);

    /**
     * The trailing slash is part of the relative path and is sent as written.
     */
    @POST("auth/add-following-user/")
    Call<UnfollowUserResponse> follow(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Mirrors follow, with the same trailing slash, parameter types and reply type.
     */
    @POST("auth/remove-following-user/")
    Call<UnfollowUserResponse> unfollow(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    @GET("auth/get-followers-byuserid/{userid}/{number}/10")
    Call<List<GetFollowersResponse>> getfollowers(@Path("userid") String userid, @Header("Authorization") String value, @Path("number") String number);

    /**
     * Sends exactly the same request as getfollowers under another method name.
     */
    @GET("auth/get-followers-byuserid/{userid}/{number}/10")
    Call<List<GetFollowersResponse>> getvisitingfollowers(@Path("userid") String userid, @Header("Authorization") String value, @Path("number") String number);

    /**
     * Unlike getvisitingfollowing, both the page and the last segment come from the caller. For
     * example, getfollowing("42", token, "2", "20") yields auth/get-following-byuserid/42/2/20.
     */
    @GET("auth/get-following-byuserid/{userid}/{number}/{numberuser}")
    Call<List<GetFollowingResponse>> getfollowing(@Path("userid") String userid, @Header("Authorization") String value, @Path("number") String number, @Path("numberuser") String numberuser);

    /**
     * Fixes the last segment at 10, where getfollowing lets the caller set it.
     */
    @GET("auth/get-following-byuserid/{userid}/{number}/10")
    Call<List<GetFollowingResponse>> getvisitingfollowing(@Path("userid") String userid, @Header("Authorization") String value, @Path("number") String number);

    /**
     * The reply is read as a String. The report and unblock calls below use the same map-body,
     * String-reply pattern.
     */
    @POST("auth/block/block-user")
    Call<String> blockuser(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * The paging segments 1/10 are fixed, so this call always asks for the same slice of blocked
     * users.
     */
    @GET("auth/block/getBlockedUsers/1/10")
    Call<List<GetBlockedUserResponse>> getblockeduser(@Header("Authorization") String value);

    @HTTP(method = "DELETE", path = "auth/block/un-block-user", hasBody = true)
    Call<String> unblockuser(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Same map-in, String-out shape as blockuser.
     */
    @POST("auth/block/report-user")
    Call<String> reportprofile(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Same endpoint and request as searchprofile below. Only the reply model differs: the same
     * JSON is mapped into NameSearchResponse here and into ProfileSearch_Response there.
     */
    @POST("auth/name-search")
    Call<List<NameSearchResponse>> namesearch(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Second binding of auth/name-search; pick whichever method returns the model the caller
     * needs.
     */
    @POST("auth/name-search")
    Call<List<ProfileSearch_Response>> searchprofile(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * The path fixes 1/20, unlike most list calls here, which end in 10.
     */
    @GET("auth/get-all-suggestion-users/1/20")
    Call<List<SuggestedProfileResponse>> suggestedprofile(@Header("Authorization") String value);

    /**
     * Single-object reply; only the header is sent.
     */
    @GET("invite/inviteLink")
    Call<InviteLinkResponse> invitelink(@Header("Authorization") String value);

    //    ***************************************************Events Api***************************************************
    @GET("events/getAll/1/10?ongoing=true")
    Call<List<EventListResponse>> getallevent(@Header("Authorization") String value);

    /**
     * The list call just above carries its query string ?ongoing=true inside the path template,
     * while this detail call takes the event id as a path segment.
     */
    @GET("events/getEventById/{eventid}")
    Call<EventDetailResponse> eventdetail(@Header("Authorization") String value, @Path("eventid") String eventid);

    /**
     * No user id is passed; the only per-user input is the Authorization header.
     */
    @GET("events/userEvent/getRegisteredEventsByUserId")
    Call<List<RegisteredEventResponse>> getregisteredevent(@Header("Authorization") String value);

    /**
     * The result type is Object, so no model is bound and the caller gets whatever structure the
     * converter builds from the JSON.
     */
    @POST("events/userEvent/getUserEventByUserIdAndEventId")
    Call<Object> getuserevent(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * The body is a RegisterEventBidy model serialized by the converter, not a map.
     */
    @POST("events/userEvent/register")
    Call<RegisterEventResponse> eventregister(@Header("Authorization") String value, @Body RegisterEventBidy bidy);
//    *************************************************************Pitch Api************************************************

    @POST("hash-profile-tag/createHashTag")
    Call<CreateHashTagResponse> createhashtag(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Creates a pitch from a typed CreatePitchBody, the same body type update_npost sends further
     * down. createhashtag just above posts a string map instead.
     */
    @POST("pitch/create")
    Call<CreatePitchResponse> createpost(@Header("Authorization") String value, @Body CreatePitchBody body);

    /**
     * Returns a bare Integer parsed from the response body.
     */
    @GET("pitch/getTotalRun/{userid}")
    Call<Integer> gettotalruns(@Header("Authorization") String value, @Path("userid") String userid);

    /**
     * Nothing is sent until something subscribes, and each subscription issues a new request. The
     * middle segment is fixed at 3. For example, getallfeed(token, "2", d) requests
     * feeds/getAllFeeds/2/3/ followed by d, URL-encoded by Retrofit.
     */
    @GET("feeds/getAllFeeds/{number}/3/{date}")
    Observable<List<AllFeedResponse>> getallfeed(@Header("Authorization") String value, @Path("number") String number, @Path("date") String date);

    /**
     * Same template shape and fixed 3 as getallfeed, against the follower feed route.
     */
    @GET("feeds/getAlFollowerFeeds/{number}/3/{date}")
    Observable<List<AllFeedResponse>> getallfeed_followerd(@Header("Authorization") String value, @Path("number") String number, @Path("date") String date);

    /**
     * The parameter named date fills the {pagenumber} segment, and the last segment is fixed at 6.
     */
    @GET("feeds/getfeedByUserId/{userid}/{pagenumber}/6")
    Call<List<AllFeedResponse>> getuserfeed(@Header("Authorization") String value, @Path("userid") String userid, @Path("pagenumber") String date);

    /**
     * Posts a typed CreateImpBody; the reply maps to CreateImpressionResponse.
     */
    @POST("feeds/feedimpression/create")
    Call<CreateImpressionResponse> create_Impression(@Header("Authorization") String value, @Body CreateImpBody body);

    /**
     * The middle segment is fixed at 5; the page string and the date string fill the other two
     * segments.
     */
    @GET("highlight/highlights/getAllHighlights/{number}/5/{date}")
    Call<List<GetAllHighlightResponse>> getallhighlight(@Header("Authorization") String value, @Path("number") String number, @Path("date") String date);

    /**
     * Same route as gethighlightbyid_single, with fixed 1/10 trailing segments.
     */
    @GET("highlight/highlights/getMyHighlight/{highlightid}/1/10")
    Call<List<HighlightByIDResponse>> gethighlightbyid(@Header("Authorization") String value, @Path("highlightid") String highlightid);


    /**
     * Identical request to gethighlightbyid, but the reply list is mapped to
     * GetAllHighlightResponse instead of HighlightByIDResponse.
     */
    @GET("highlight/highlights/getMyHighlight/{highlightid}/1/10")
    Call<List<GetAllHighlightResponse>> gethighlightbyid_single(@Header("Authorization") String value, @Path("highlightid") String highlightid);

    /**
     * A raw HashMap body, so values of any type can be sent.
     */
    @POST("highlight/highlights/createHighlight")
    Call<CreateHighlightResponse> createhighlight(@Header("Authorization") String value, @Body HashMap stringStringHashMap);

    /**
     * Raw map body with a String reply, parallel to addrun for pitches.
     */
    @POST("highlight/highlightRun/addHighlightRun")
    Call<String> addrunhighlight(@Header("Authorization") String value, @Body HashMap stringStringHashMap);

    /**
     * Same userid-then-id path shape as getrun, applied to highlights. Returns a bare Integer.
     */
    @GET("highlight/highlightRun/getRunByUserIdAndHighlightId/{userid}/{highlightid}")
    Call<Integer> getrunbyid(@Header("Authorization") String value, @Path("userid") String userid, @Path("highlightid") String highlightid);

    /**
     * Fixed 1/10 paging; the parameter h_id fills the {highlightid} segment.
     */
    @GET("highlight/highlightComment/getCommentByHighlightId/{highlightid}/1/10")
    Call<List<GetCommentResponse>> getcomment(@Header("Authorization") String value, @Path("highlightid") String h_id);

    /**
     * Highlight comments are created from a raw map, while pitch comments below use the typed
     * CreateCommentBody.
     */
    @POST("highlight/highlightComment/createHighLightComment")
    Call<String> createcomment(@Header("Authorization") String value, @Body HashMap stringStringHashMap);

    /**
     * Typed body; the reply is read as a String.
     */
    @POST("pitch/comment/create")
    Call<String> addcomment(@Header("Authorization") String value, @Body CreateCommentBody bidy);

    /**
     * Deletion is a POST with the identifiers in the map body, not an HTTP DELETE.
     */
    @POST("pitch/comment/delete")
    Call<String> deletecomment(@Header("Authorization") String value, @Body HashMap stringStringHashMap);

    /**
     * The middle segment is fixed at 2. getallposttestn sends the same request as an Observable.
     */
    @GET("pitch/getAll/{number}/2/{date}")
    Call<List<AllPostResponse>> getallpostn(@Header("Authorization") String value, @Path("number") String number, @Path("date") String date);

    /**
     * The middle segment is fixed at 4, on a different route from getallpostn. getallposttest is
     * its Observable twin.
     */
    @GET("pitch/getAllPitches/{number}/4/{date}")
    Call<List<AllPostResponse>> getallpost(@Header("Authorization") String value, @Path("number") String number, @Path("date") String date);

    /**
     * Observable twin of getallpostn: same path and parameters, but the request is deferred until
     * something subscribes.
     */
    @GET("pitch/getAll/{number}/2/{date}")
    Observable<List<AllPostResponse>> getallposttestn(@Header("Authorization") String value, @Path("number") String number, @Path("date") String date);

    /**
     * Observable twin of getallpost, with the same fixed 4 in the middle segment.
     */
    @GET("pitch/getAllPitches/{number}/4/{date}")
    Observable<List<AllPostResponse>> getallposttest(@Header("Authorization") String value, @Path("number") String number, @Path("date") String date);

    /**
     * Fetches a single pitch by id; the reply is one object, not a list.
     */
    @GET("pitch/pitchById/{postid}")
    Call<IndividualPostResponse> post(@Header("Authorization") String value, @Path("postid") String postid);

    /**
     * id is the first parameter and the header the second, so callers must pass arguments in this
     * order even though URL placement goes by name. The page string fills {number`} and the size
     * is fixed at 10.
     */
    @GET("pitch/comment/getByPitchId/{id}/{number}/10")
    Call<List<AllCommentResponse>> getallcomment(@Path("id") String id, @Header("Authorization") String value, @Path("number") String number);

    /**
     * postid and id fill the first two segments, then come the header and the page string. For
     * example, getnestedcommnet("p1", "c9", token, "1") gives
     * pitch/comment/getNestedComment/p1/c9/1/10.
     */
    @GET("pitch/comment/getNestedComment/{postid}/{id}/{number}/10")
    Call<List<AllCommentResponse>> getnestedcommnet(@Path("postid") String postid, @Path("id") String id, @Header("Authorization") String value, @Path("number") String number);

    /**
     * Unlike addcomment, the reply here is a NestedCommentResponse model rather than a String.
     */
    @POST("pitch/comment/createNestedComment")
    Call<NestedCommentResponse> addnestedcomment(@Header("Authorization") String value, @Body CreateNestedCommentBody bidy);

    /**
     * As in getuserfeed, the parameter named date fills {pagenumber}, and the last segment is
     * fixed at 6.
     */
    @GET("pitch/pitchByUserId/{userid}/{pagenumber}/6")
    Call<List<UserPostResponse>> userposts(@Header("Authorization") String value, @Path("userid") String userid, @Path("pagenumber") String date);

    /**
     * The reply is parsed into SharedPitchResponse.
     */
    @POST("pitch/shared")
    Call<SharedPitchResponse> share(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Reports go through the string map body, with a String reply.
     */
    @POST("pitch/report/create")
    Call<String> reportpitch(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Deletion uses POST with the ids in the body.
     */
    @POST("pitch/delete")
    Call<String> delete_post(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * This update for shared pitches takes a map, while update_npost below takes a full
     * CreatePitchBody. Both reply with UpdatePitchResponse.
     */
    @POST("pitch/update-shared-pitch")
    Call<UpdatePitchResponse> update_post(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Despite the parameter name, the body is a CreatePitchBody model, the same type createpost
     * sends.
     */
    @POST("pitch/update")
    Call<UpdatePitchResponse> update_npost(@Header("Authorization") String value, @Body CreatePitchBody stringStringHashMap);

    //    run API
    @POST("pitch/run/addRun")
    Call<String> addrun(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Same route and parameters as getruntest below; this one returns a Call and that one an
     * Observable. addrun just above posts a run with a string map body.
     */
    @GET("pitch/run/getRunByUserIdAndPitchId/{userid}/{pitchid}")
    Call<Integer> getrun(@Header("Authorization") String value, @Path("userid") String userid, @Path("pitchid") String postid);

    /**
     * The trailing segments 1/7 are fixed, so the caller cannot change them.
     */
    @GET("pitch/run/getRunDetailsByPitchId/{pitchid}/1/7")
    Call<List<TotalRunsUserListResponse>> getTotalRunsDetailsByPitchId(@Header("Authorization") String value, @Path("pitchid") String postid);

    /**
     * Same fixed 1/7 tail as getTotalRunsDetailsByPitchId, with an extra specificruns segment
     * between the pitch id and the tail.
     */
    @GET("pitch/run/getSpecificRunDetailsByPitchId/{pitchid}/{specificruns}/1/7")
    Call<List<TotalRunsUserListResponse>> getspecificrundetail(@Header("Authorization") String value, @Path("pitchid") String postid, @Path("specificruns") String specificruns);

    /**
     * Returns a single aggregate object per pitch rather than a list.
     */
    @GET("pitch/run/getTotalByRunGivenByPitchId/{pitchid}")
    Call<GetTotalRunsByIdResponse> gettotalrunsbyId(@Header("Authorization") String value, @Path("pitchid") String postid);

    /**
     * Observable twin of getrun. Like every Observable method here, it needs the RxJava2 adapter.
     */
    @GET("pitch/run/getRunByUserIdAndPitchId/{userid}/{pitchid}")
    Observable<Integer> getruntest(@Header("Authorization") String value, @Path("userid") String userid, @Path("pitchid") String postid);


    //    hash Api
    @GET("hash-profile-tag/postHashTag/getPostByHashTagText/{tag}/1/10")
    Call<HashTagTextResponse> gethashtagtext(@Header("Authorization") String value, @Path("tag") String tag);

    /**
     * The reply is one wrapper object, not a List. gethashtagtext above also fixes 1/10 paging and
     * puts the tag in the path, where Retrofit URL-encodes it.
     */
    @GET("hash-profile-tag/getTopTrandingHashTag/1/10")
    Call<TrendingHashtagResponse> gethashlist(@Header("Authorization") String value);

    @POST("hash-profile-tag/postHashTag/createPostHashTag")
    Call<CreatePostHashtagResponse> createposthashtag(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * The search text goes in the map body, and the reply is a list.
     */
    @POST("hash-profile-tag/searchHashTag")
    Call<List<SearchHashtagResponse>> searchhashtag(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);


    //   *********************************************Pitch Search api***********************************************
    @POST("pitch/search-pitch-by-text")
    Call<List<PostSearchResponse>> search(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * The trailing segments 1/50 are fixed, a larger slice than most lists here. The text search
     * just above posts its terms in a map body.
     */
    @GET("chat/getUserAdminChat/{userid}/1/50")
    Call<List<GetChatDataResponse>> getmessages(@Header("Authorization") String value, @Path("userid") String userid);

    /**
     * Raw map body, with a String reply.
     */
    @POST("chat/isSeenCheck")
    Call<String> isseenCheck(@Header("Authorization") String value, @Body HashMap stringStringHashMap);

    /**
     * Bare Integer reply; no id is passed, only the header.
     */
    @GET("chat/getNotSeenMessageByUser")
    Call<Integer> getunseenCount(@Header("Authorization") String value);

    /**
     * Raw map body; the reply is mapped to SendMsgResponse.
     */
    @POST("chat/create")
    Call<SendMsgResponse> sendmsg(@Header("Authorization") String value, @Body HashMap stringStringHashMap);

    /**
     * Version data comes back as a list, though the call takes only the header.
     */
    @GET("auth/appVersion/getappVersionData")
    Call<List<ConfigData>> appversion(@Header("Authorization") String value);

    //contuest retrofit calls

    @POST("auth/redeemDeal")
    Call<DealRedeemResponse> dealredeem(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * Same body and reply types as dealredeem just above, on a separate route.
     */
    @POST("auth/LoanredeemDeal")
    Call<DealRedeemResponse> dealredeemlooan(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * LOAN_PERCENTAGE is a fixed path segment, not a parameter.
     */
    @GET("defaultRun/getRunsByName/LOAN_PERCENTAGE")
    Call<GetPercentageResponse> getpercentage(@Header("Authorization") String value);

    /**
     * Same int-to-last-segment paging as calllist.
     */
    @GET("contest/prediction/getAllUpcomingPredictions/1/{i}")
    Call<List<PredictionListResponse>> callupcominglist(@Header("Authorization") String value, @Path("i") int page);

    /**
     * Same paging and model as calllist and callupcominglist.
     */
    @GET("contest/userPrediction/getAllUserHistoryPredictions/1/{i}")
    Call<List<PredictionListResponse>> callendedlist(@Header("Authorization") String value, @Path("i") int page);

    /**
     * The reply maps to CretesUserPredictionResponse.
     */
    @POST("contest/userPrediction/createUserPrediction")
    Call<CretesUserPredictionResponse> createuserpred(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    /**
     * checkeligibility is overloaded. This version POSTs a map to the prediction route and reads a
     * String. checkeligibility(value), with only the header, GETs the coin toss route and maps to
     * CheckEligibilityResponse. Java picks between them by argument count.
     */
    @POST("contest/userPrediction/checkForPredictionEligibility")
    Call<String> checkeligibility(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

//    **************************************************challange Friend*******************************************************************************

    @POST("contest/userchallenge/createUserChallenge")
    Call<ChallengeFriendResponse> challangefriend(@Header("Authorization") String value, @Body HashMap stringStringHashMap);

    /**
     * Raw map body, the same raw type challangefriend just above uses.
     */
    @POST("contest/userchallenge/acceptUserChallenge")
    Call<AcceptChallangeResponse> acceptchallange(@Header("Authorization") String value, @Body HashMap stringStringHashMap);

    /**
     * A POST with no body; both ids travel as path segments, feedid first.
     */
    @POST("contest/userchallenge/rejectChallenge/{feedid}/{challangeid}")
    Call<RejectedChallangeResponse> rejectChallange(@Header("Authorization") String value, @Path("feedid") String feedid, @Path("challangeid") String challangeid);

    /**
     * Fixed 1/10 tail.
     */
    @GET("contest/challenge/getAllChallenges/1/10")
    Call<List<ChallangeListResponse>> getchallangeList(@Header("Authorization") String value);

    //    *****************************************Played Now Api*****************************************************************


    @POST("contest/userPredictionQuestion/getPlayNowResult")
    Call<List<PlayNowResultResponse>> playnowresult(@Header("Authorization") String value, @Body HashMap<String, String> stringStringHashMap);

    //    **********************************************Sort Deals********************************************************

    @GET("deal/sortDealsWeb/{category}")
    Call<List<AllDealsResponse>> getsortdata(@Header("Authorization") String value, @Path("category") String category);

    //    ************************************************Get All Deals**********************************************
    @GET("deal/getAllWeb")
    Call<List<AllDealsResponse>> getalldeals(@Header("Authorization") String value);

    //    ******************************************Filter By Category Deals**********************************************
    @GET("deal/findByCategoryWeb/{category}")
    Call<List<AllDealsResponse>> getdatabycategory(@Header("Authorization") String value, @Path("category") String category);


//    *******************************************AllPlayerList Api**************************************************


    @GET("contest/fantasyMatch/findPlayersByMatchIdAndTeam/{fantasyId}/{teamName}")
    Call<List<AllPlayerListResponse>> getAllPlayyerlist(@Header("Authorization") String value, @Path("fantasyId") String fantasyId, @Path("teamName") String teamName);

    //    ************************************************AllPredictionResponse***********************************************
    @POST("contest/userPredictionQuestion/getPredictionResult")
    Call<PredictionResult> predictionresult(@Header("Authorization") String value, @Body HashMap<String, String> hashMap);


    //    ********************************************CoinToss Api******************************************

    @GET("contest/coinToss/checkEligibility")
    Call<CheckEligibilityResponse> checkeligibility(@Header("Authorization") String value);

    /**
     * Follows the header-only checkeligibility overload above; both are GETs with no body.
     */
    @GET("contest/coinToss/checkCanPlay")
    Call<CheckcanPlayResponse> checkcanplay(@Header("Authorization") String value);

    /**
     * start_playing sends a string map.
     */
    @POST("contest/coinToss/start-playing")
    Call<StartPlayingResponse> start_playing(@Header("Authorization") String value, @Body HashMap<String, String> hashMap);

    /**
     * The user id is a path segment; this is a GET with no body.
     */
    @GET("contest/coinToss/reset-time/{userId}")
    Call<ResetCointossResponse> resetcointosstimer(@Header("Authorization") String value, @Path("userId") String userId);

//    **************************************************Contact US**********************************************************

    @POST("auth/contactus")
    Call<ContactusResponse> contactus(@Header("Authorization") String value, @Body HashMap hashMap);

    /**
     * Sends a typed SubmitPredBody instead of a map. contactus just above uses a raw HashMap.
     */
    @POST("contest/userPredictionQuestion/createUserPredictionQuestion")
    Call<SubmitAnswerResponse> submitapi(@Header("Authorization") String value, @Body SubmitPredBody submitPredBody);


    /**
     * Raw map body.
     */
    @POST("auth/activeuser/createuserEntry")
    Call<CreateUserEntryResponse> createuserEntry(@Header("Authorization") String value, @Body HashMap hashMap);

    //    *******************************************GetFantacyScrore*****************************
    @GET("defaultRun/getRunsByNameForFantasyScore")
    Call<GetFantacyScroreResponse> getFantacyScrore(@Header("Authorization") String value);

    /**
     * The reply is read as a plain String, and the two ids fill the path in the template's order.
     */
    @GET("contest/userPrediction/checkContestPlayedStatusByUserIdAndPredictionId/{userid}/{predictionid}")
    Call<String> check(@Header("Authorization") String value, @Path("userid") String userid, @Path("predictionid") String predictionid);



    /**
     * No header is sent, so sign-up can run before the user has a token. The reply is an unparsed
     * ResponseBody.
     */
    @POST("auth/sign-up")
    Call<ResponseBody> signup(@Body HashMap<String, String> hashMap);

    /**
     * No header and an unparsed ResponseBody, as with signup.
     */
    @POST("auth/login")
    Call<ResponseBody> loginuser(@Body HashMap<String, String> hashMap);

    /**
     * The reply type is Object, so the caller gets an untyped structure. No header is sent.
     */
    @POST("auth/passwordReset")
    Call<Object> forgotpassword(@Body HashMap<String, String> hashMap);

    //    *******************************************Fantacy Create Team Api****************************

    @POST("contest/userFantasy/buyPlayer")
    Call<BuyPlayerResponse> buyplayer(@Header("Authorization") String value, @Body HashMap value2);

    //*****************Marketplace*********************************************
    @GET("marketplace/product/getPopularProducts?limit=20")
    Call<PopularProduct> getpopularproduct(@Header("Authorization") String value);

    /**
     * The query string ?limit=20 is fixed inside the path template, as in getpopularproduct above.
     */
    @GET("marketplace/product/getTrendingProducts?limit=20")
    Call<TrendingProductResponse> getrendingproduct(@Header("Authorization") String value);

    /**
     * The query string fixes limit=10 and page=1; getproductfilter below lets the caller set
     * these.
     */
    @GET("marketplace/product/getProductsByCategory/{category}?limit=10&page=1")
    Call<ProductByCategoryResponse> getproductbycategory(@Header("Authorization") String value, @Path("category") String category);

    @GET("marketplace/product/getProductsByCategory/{category}")
    Call<ProductByCategoryResponse> getproductfilter(@Header("Authorization") String value, @Path("category") String category, @Query("limit") String limti, @Query("page") String page, @Query("excludeZeroStock") String zero, @Query("sortByPrice") String sort);


    /**
     * The parameter product_id fills {productid}.
     */
    @GET("marketplace/product/getSingleProductByProductId/{productid}")
    Call<ProductDetailResponse> getproductdetail(@Header("Authorization") String value, @Path("productid") String product_id);

    /**
     * Raw map body; removetowishlist uses the same reply type.
     */
    @POST("marketplace/product/addProductToWishList")
    Call<AddtoWishlistResponse> addtowishlist(@Header("Authorization") String value, @Body HashMap value2);

    /**
     * Mirrors addtowishlist, with the same body and reply types.
     */
    @POST("marketplace/product/removeProductFromWishList")
    Call<AddtoWishlistResponse> removetowishlist(@Header("Authorization") String value, @Body HashMap value2);


    /**
     * The query string page=1&limit=10 is fixed in the path.
     */
    @GET("marketplace/product/findAllWishListedProductsByUserId/{userid}?page=1&limit=10")
    Call<MywishlistResponse> mywishlist(@Header("Authorization") String value, @Path("userid") String userid);

    /**
     * The limit=20 query is fixed in the path.
     */
    @GET("marketplace/product/getNewProducts?limit=20")
    Call<NewProductListResponse> getnewproudct(@Header("Authorization") String value);

    /**
     * The reply is a bare list.
     */
    @GET("marketplace/product/adminPriorityProducts")
    Call<List<AdminProductResponse>> getadminproduct(@Header("Authorization") String value);

    /**
     * The {productid} segment is filled from product_id; the reply maps to
     * SellerInformationResponse.
     */
    @GET("marketplace/seller/findInformationOfSingleSellerById/{productid}")
    Call<SellerInformationResponse> getsellerinfo(@Header("Authorization") String value, @Path("productid") String product_id);

    /**
     * Raw map body.
     */
    @POST("marketplace/seller/createSeller")
    Call<CreateSellerResponse> createseller(@Header("Authorization") String value, @Body HashMap stringStringHashMap);

    /**
     * Typed CreateProductBody, the same type update below sends.
     */
    @POST("marketplace/product/createProduct")
    Call<CreateProductResponse> createproduct(@Header("Authorization") String value, @Body CreateProductBody body);


    /**
     * The reply is a list of MyProductResponse.
     */
    @GET("marketplace/product/getAllProductsBySellerId/{userid}")
    Call<List<MyProductResponse>> myproductlist(@Header("Authorization") String value, @Path("userid") String userid);

//    **************BUyer ****************************************
    @GET("marketplace/buyer/allPurchasedProducts/{userid}")
    Call<List<PlacedOrderResponse>> placedOrder_Data(@Header("Authorization") String value,@Path("userid") String userid);


    /**
     * Takes the same arguments as placedOrder_Data just above, but on the seller-keyed route and
     * with a different reply model.
     */
    @GET("marketplace/buyer/allPurchasedProductsBySellerId/{userid}")
    Call<List<ReceivedOrderResponse>> ReceivedOrder_Data(@Header("Authorization") String value, @Path("userid") String userid);

    /**
     * Typed CreateBuyerBody.
     */
    @POST("marketplace/buyer/createBuyer")
    Call<CreateBuyerResponse> createbuyer(@Header("Authorization") String value, @Body CreateBuyerBody body);

    /**
     * The map body comes before the order id in the parameter list, so callers pass the body
     * second and the id third.
     */
    @POST("marketplace/buyer/changeCurrentStatusOfAnOrderByOrderId/{orderid}")
    Call<ChangeStatusResponse> changeStatus(@Header("Authorization") String value, @Body HashMap map,@Path("orderid") String orderid);

    /**
     * Raw map body, with a String reply.
     */
    @POST("marketplace/buyer/checkForSellerCheckEligibility")
    Call<String> checkeligiblitymarket(@Header("Authorization") String value, @Body HashMap stringStringHashMap);

    /**
     * value2 fills {email} and id fills {productid}. The email sits in a path segment, where
     * Retrofit URL-encodes it.
     */
    @GET("marketplace/buyer/findProductCheckedByBuyerEmail/{email}/{productid}")
    Call<CheckBuyerResponse> checkbuyer(@Header("Authorization") String value, @Path("email") String value2, @Path("productid") String id);

    /**
     * A PUT with no body; only the product id goes in the path.
     */
    @PUT("marketplace/product/outOfStockProductByProductId/{productid}")
    Call<UpdateProductResponse> outofstock(@Header("Authorization") String value, @Path("productid") String productid);

    /**
     * A PUT with a CreateProductBody; the body precedes the id in the parameter list.
     */
    @PUT("marketplace/product/updateProductByProductId/{productid}")
    Call<UpdateProductResponse> update(@Header("Authorization") String value, @Body CreateProductBody body, @Path("productid") String productid);

    @DELETE("marketplace/product/deleteProductByProductId/{productid}")
    Call<String> deleteproduct(@Header("Authorization") String value, @Path("productid") String productid);

//    ************************************************run this week**********************************************************

    @GET("leaderboard/thisWeek/runsThisWeek/1/{page}")
    Call<List<RunThisYearResponse>> runthisweek(@Header("Authorization")String value,@Path("page") String page);
    /**
     * runthisweek just above fills the last segment with the caller's page string. This call
     * instead takes a user id, and RunThisYear and RunToday_userid below follow the same pairing
     * with the same RankThisweekResponse model.
     */
    @GET("leaderboard/thisWeek/findUserDetailsOfThisWeekByUserId/{userid}")
    Call<RankThisweekResponse> RunThisWeek(@Header("Authorization")String value,@Path("userid") String user);

    //    ****************************************Run this year***********************************************
    @GET("leaderboard/thisYear/runsThisYear/1/{page}")
    Call<List<RunThisYearResponse>> runthisyear(@Header("Authorization")String value,@Path("page") String page);

    /**
     * The parameter named page carries the user id into {userid}.
     */
    @GET("leaderboard/thisYear/findUserDetailsOfThisYearByUserId/{userid}")
    Call<RankThisweekResponse> RunThisYear(@Header("Authorization")String value,@Path("userid") String page);


    //    *************************************run today***************************************

    @GET("leaderboard/today/runsToday/1/{page}")
    Call<List<RunThisYearResponse>> runtoday(@Header("Authorization")String value,@Path("page") String page);

    /**
     * Pairs with runtoday above. All three leaderboard lists and the pitch lists below return
     * RunThisYearResponse.
     */
    @GET("leaderboard/today/findUserDetailsOfTodayByUserId/{userid}")
    Call<RankThisweekResponse> RunToday_userid(@Header("Authorization")String value,@Path("userid") String user);
//    ********************************************Pitch this Week***********************************

    @GET("leaderboard/thisWeek/pitchThisWeek/1/{page}")
    Call<List<RunThisYearResponse>> PithThisWeek(@Header("Authorization")String value,@Path("page") String page);

//    ********************************Pith this Year*********************************************************

    @GET("leaderboard/thisYear/pitchThisYear/1/{page}")
    Call<List<RunThisYearResponse>> PithThisYear(@Header("Authorization")String value,@Path("page") String page);

    //    ********************************Pith this Today*********************************************************

    @GET("leaderboard/today/pitchToday/1/{page}")
    Call<List<RunThisYearResponse>> PithToday(@Header("Authorization")String value,@Path("page") String page);


//    ****************************************************Fantacy List*****************

    @GET("contest/fantasy/getAllLiveMatches")
    Call<List<GetMatchListResponse>> getMatchlist(@Header("Authorization")String value);

    //    *******************************************Job Api******************************

    @GET("job/getAll")
    Call<AllJobResponse> getalljob(@Header("Authorization")String value);

    /**
     * DELETE with no body. getalljob just above returns one wrapper object, not a list.
     */
    @DELETE("job/delete/{jobid}")
    Call<String> deletejob(@Header("Authorization")String value,@Path("jobid") String jobid);

    /**
     * String map body, with a String reply.
     */
    @POST("job/saveJob")
    Call<String> savejob(@Header("Authorization")String value, @Body HashMap<String, String> stringStringHashMap);

     /**
      * The last segment is the caller's page string; the one before it is fixed at 1.
      */
     @GET("job/getSavedjobsByUserId/{userid}/1/{number}")
     Call<SavedJobResponse> getallsavejob(@Header("Authorization")String value, @Path("userid") String u_id,@Path("number") String page_no);
     /**
      * DELETE with no body; the job id comes before the user id in the path.
      */
     @DELETE("job/deleteSavedJob/{jobid}/{userid}")
     Call<UnsaveJobResponse> unsavesavejob(@Header("Authorization")String value, @Path("jobid") String j_id,@Path("userid") String u_id);
     /**
      * Same 1/{number} tail as getallsavejob.
      */
     @GET("job/getMyJob/{userid}/1/{number}")
     Call<AppliedJobResponse> getappliedjob(@Header("Authorization")String value, @Path("userid") String uid,@Path("number") String pg_no);

     /**
      * String map body, with a String reply.
      */
     @POST("job/applyJob")
     Call<String> applyjob(@Header("Authorization")String value, @Body HashMap<String, String> stringStringHashMap);

     /**
      * The reply maps to CreateJobResponse.
      */
     @POST("job/createJob")
     Call<CreateJobResponse> createjob(@Header("Authorization")String value, @Body HashMap<String, String> stringStringHashMap);

//     ***********************************Job Share*********************************************************

     @POST("job/sharejob/create")
     Call<ResharedJobResponse> resharedjob(@Header("Authorization")String value,@Body ResharedJobBody resharedJobBody);

     /**
      * Argument order is id, header, page. The parameter value1 fills {number}, and the size is
      * fixed at 10. resharedjob above posts a typed ResharedJobBody.
      */
     @GET("job/sharejob/comment/getByShareJobId/{id}/{number}/10")
     Call<List<AllCommentResponse>> getalljobcomment(@Path("id") String id, @Header("Authorization") String value, @Path("number") String value1);

     /**
      * DELETE with no body.
      */
     @DELETE("job/sharejob/delete/{jobid}")
     Call<String> deletesharedjob(@Header("Authorization")String value,@Path("jobid") String jobid);

     /**
      * Typed SharedJobUpdateBody.
      */
     @POST("job/sharejob/update")
     Call<SharedJobUpdateResponse > update_sharedjobpost(@Header("Authorization")String value,@Body SharedJobUpdateBody body);
     /**
      * Job comments are created from a string map, like highlight comments and unlike pitch
      * comments.
      */
     @POST("job/sharejob/comment/create")
     Call<String> addjobcomment(@Header("Authorization")String value, @Body HashMap<String, String> stringStringHashMap);

//     *******************************Create Poll***********************************************
     @POST("poll/createPoll")
     Call<CreatePollResponse> createpoll(@Header("Authorization")String value,@Body CreatePollBody body);

     /**
      * List reply. createpoll above takes a typed CreatePollBody.
      */
     @GET("poll/getAllPinPoll")
     Call<List<PinPostResponse>> pinpost(@Header("Authorization")String value);

     /**
      * Poll deletion is a POST with the ids in the body.
      */
     @POST("poll/delete")
     Call<String> delete_poll(@Header("Authorization")String value,@Body HashMap<String, String> stringStringHashMap);

     /**
      * A GET with the poll id in the path; value2 fills {pollid}.
      */
     @GET("poll/endPoll/{pollid}")
     Call<EndPollResponse> endpoll(@Header("Authorization")String value,@Path("pollid") String value2);

     /**
      * String map body.
      */
     @POST("poll/votePoll")
     Call<PollVoteResponse> pollvote(@Header("Authorization")String value,@Body HashMap<String, String> stringStringHashMap);

     /**
      * Typed EditPollBody.
      */
     @POST("poll/editPoll")
     Call<EditPollResponse> updatepoll(@Header("Authorization")String value,@Body EditPollBody body);

//    **********************************************Notification API*****************************************
     @GET("notification/get-top-10/{userid}")
    Call<Notification_Response> getnotification(@Header("Authorization")String value,@Path("userid") String userid);

     /**
      * A POST with a string map body. getnotification just above takes the user id in its path.
      */
     @POST("notification/updateAfterSeenByUserId")
    Call<String> updatenotification (@Header("Authorization")String value,@Body HashMap<String, String> stringStringHashMap);

//    ******************************************Carosual Itrmination*************************************
@GET("ads/fetch-pitch-ads")
Observable<List<FetchAdsByPitchResponse>> fetchadsbypitch(@Header("Authorization") String value);
    /**
     * fetchadsbypitch just above is an Observable; this one is a Call that returns a list.
     */
    @GET("ads/fetch")
    Call<List<FetchAdsResponse>> fetch_Ads(@Header("Authorization") String value);

    /**
     * fetch_RandomAds is overloaded. This header-only form GETs ads/fetch-random, while
     * fetch_RandomAds(value, dealId) below GETs a different route but maps to the same
     * FetchRandomAdsResponse.
     */
    @GET("ads/fetch-random")
    Call<FetchRandomAdsResponse> fetch_RandomAds(@Header("Authorization") String value);

    /**
     * Two-argument overload; the deal id fills {dealId}.
     */
    @GET("ads/fetch-ad-by-deal-id/{dealId}")
    Call<FetchRandomAdsResponse> fetch_RandomAds(@Header("Authorization") String value, @Path("dealId") String dealId);

    /**
     * Same request as the header-only fetch_RandomAds, returned as an Observable.
     */
    @GET("ads/fetch-random")
    Observable<FetchRandomAdsResponse> fetch_RandomAdsSS(@Header("Authorization") String value);

/**
 * Raw map body. GivERUns below also takes a raw map and reads a String.
 */
@POST("ads/increaseViewCount")
    Call<String> increaseviewCOuntAds(@Header("Authorization") String value,@Body HashMap hashMap);

//    ******************************************Game story API**************************************
@POST("auth/given-runs")
Call<String> GivERUns(@Header("Authorization") String value, @Body HashMap value2);
}

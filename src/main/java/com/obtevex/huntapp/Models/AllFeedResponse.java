/*
 * Holds one feed entry as Gson decodes it from JSON. It is a single flat object whose fields cover
 * several groups of keys: poll keys (question, options, votes), post keys, job-share keys,
 * shared-post keys and challenge keys. Nested inner types hold the sub-objects and list elements.
 * Each @SerializedName gives the exact JSON key Gson reads and writes, so a Java field may be
 * renamed but its key string must not change. Keys absent from an entry leave the wrapper-typed
 * fields null and the two primitive booleans false, so readers must null-check whichever group the
 * entry does not fill. Each getter returns a stored field and each setter replaces one; nothing is
 * computed.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has mutable fields and only the implicit no-argument constructor, which Gson can call before
 * filling fields by reflection; code that builds one by hand must call the setters for every group
 * it needs.
 */
public class AllFeedResponse {

 

    /**
     * Boxed Boolean, so a missing key gives null rather than false; unboxing it directly in an if
     * statement throws NullPointerException for such entries.
     */
    @Expose
    @SerializedName("active")
    private Boolean active;
    /**
     * Every date in this class is kept as the raw JSON string; nothing here parses or checks its
     * format, so callers must parse it themselves.
     */
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("endPoll")
    private Boolean endPoll;
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * Boxed Integer, null when the key is absent; compare with equals or unbox only after a null
     * check.
     */
    @Expose
    @SerializedName("noOfActiveDay")
    private Integer noOfActiveDay;
    /**
     * Null when the key is absent and an empty list when the JSON array is empty; callers must
     * treat both cases before iterating.
     */
    @Expose
    @SerializedName("options")
    private List<Option> options;
    @Expose
    @SerializedName("processed")
    private Boolean processed;
    @Expose
    @SerializedName("profilePhoto")
    private String profilePhoto;
    @Expose
    @SerializedName("question")
    private String question;
    /**
     * The key is spelled exactly "questionHastag", and the type name follows that spelling;
     * changing either string breaks the mapping with the server's JSON.
     */
    @Expose
    @SerializedName("questionHastag")
    private QuestionHastag questionHastag;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    /**
     * Stored exactly as sent; nothing here sums Option.votes, so this total and the per-option
     * counts can differ if the JSON says so.
     */
    @Expose
    @SerializedName("totalVotes")
    private Integer totalVotes;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("userProfilePhoto")
    private String userProfilePhoto;
    @Expose
    @SerializedName("hasVoted")
    private Boolean hasVoted;
    /**
     * Read from the key "feed_id" and kept apart from id, which comes from "_id"; an entry can
     * carry both, and each getter returns only its own value.
     */
    @Expose
    @SerializedName("feed_id")
    private String feedId;
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("runsGiven")
    private Integer runsGiven;
    
    @Expose
    @SerializedName("hasShared")
    private Boolean hasShared;
    
     @SerializedName("sharedPost")
     private List<String> sharedPost;
     
     @Expose
    @SerializedName("sharedDetail")
    private SharedDetail sharedDetail;
     
     /**
      * The field name copies the capitalised key "Experience"; the getter and setter still use the
      * usual getExperience and setExperience form, so renaming the field needs no change to
      * callers.
      */
     @Expose
    @SerializedName("Experience")
    private String Experience;
     
     @Expose
    @SerializedName("Qualification")
    private String Qualification;
     
    @Expose
    @SerializedName("Remuneration")
    private String Remuneration; 
    
     @Expose
    @SerializedName("OtherJobrequirements")
    private String OtherJobrequirements;
     
     
     
    @Expose
    @SerializedName("workPlaceType")
    private String workPlaceType;
     
     @Expose
    @SerializedName("jobDescription")
    private String jobDescription; 

     @Expose
    @SerializedName("employmentType")
    private String employmentType;

     @Expose
    @SerializedName("jobLocation")
    private String jobLocation;
     
     @Expose
    @SerializedName("jobCompanyName")
    private String jobCompanyName;
     
    @Expose
    @SerializedName("jobCompanyContact")
    private String jobCompanyContact;
     
     @Expose
    @SerializedName("jobCompanyEmail")
    private String jobCompanyEmail; 
     
     @Expose
    @SerializedName("jobUserProfilePhoto")
    private String jobUserProfilePhoto; 
     
     @Expose
    @SerializedName("jobUserName")
    private String jobUserName;
     
     @Expose
    @SerializedName("jobUserId")
    private String jobUserId;
     
     @Expose
    @SerializedName("jobTitle")
    private String jobTitle;
     
     
     
    /**
     * The three shareJob counters are boxed Integers, each null when absent, and nothing here
     * keeps them in step with the post counters.
     */
    @Expose
    @SerializedName("shareJobReportCount")
    private Integer shareJobReportCount; 
    
     @Expose
    @SerializedName("shareJobRunCount")
    private Integer shareJobRunCount;
     
    @Expose
    @SerializedName("shareJobCommentCount")
    private Integer shareJobCommentCount; 
    
     /**
      * The with-HTML and without-HTML texts are separate keys; neither is derived from the other
      * here, so one may be set while the other stays null.
      */
     @Expose
    @SerializedName("shareJobWithoutHtml")
    private String shareJobWithoutHtml; 
     
     @Expose
    @SerializedName("shareJobWithHtml")
    private String shareJobWithHtml; 
     
     @Expose
    @SerializedName("shareJobMessage")
    private String shareJobMessage; 
     
    @Expose
    @SerializedName("companyLogo")
    private String companyLogo; 
    
     
     @Expose
    @SerializedName("jobDescriptionsFileName")
    private String jobDescriptionsFileName;
     
     
     
      /**
       * Capitalised key "Department", like the other capitalised job keys above; the match on the
       * key string is case-sensitive.
       */
      @Expose
    @SerializedName("Department")
    private String Department;
      
      /**
       * A list of image strings under "postImageURLs", separate from the single "postImageURL"
       * below; both can be present and are never merged.
       */
      @Expose
    @SerializedName("postImageURLs")
    private List<String> postImageURLs;
      
       @Expose
    @SerializedName("postCommentCount")
    private Integer postCommentCount;
      
     @Expose
    @SerializedName("postRunCount")
    private Integer postRunCount;

    @Expose
    @SerializedName("postReportCount")
    private Integer postReportCount;

    @Expose
    @SerializedName("postImageURL")
    private String postImageURL;
    
   
    
    @Expose
    @SerializedName("postMessageWithoutHtml")
    private String postMessageWithoutHtml;
   
    
   @Expose
    @SerializedName("postMessageWithHtml")
    private String postMessageWithHtml;
   
    
    @Expose
    @SerializedName("postMessage")
    private String postMessage;
    
    /**
     * Integer under the key "rewarded"; no getter reads it, and it is written only through
     * setRewarded(Integer).
     */
    @Expose
    @SerializedName("rewarded")
    private Integer rewarded;
    
    /**
     * Boolean under the key "isRewarded"; getRewarded returns this field, not the Integer above.
     */
    @Expose
    @SerializedName("isRewarded")
    private Boolean isRewarded;

     /**
      * Declared as List<Object>, so Gson picks the element types itself: JSON strings become
      * String, numbers become Double and objects become Map instances. Callers must check each
      * element's type before casting.
      */
     @Expose
    @SerializedName("rejectedUserIds")
    private List<Object> rejectedUserIds;
    
    @Expose
    @SerializedName("challengeId")
    private String challengeId;
   
    @Expose
    @SerializedName("hasCreatedChallenge")
    private Boolean hasCreatedChallenge;
   
    @Expose
    @SerializedName("endChallenge")
    private Boolean endChallenge;
   
    @Expose
    @SerializedName("challengeDetails")
    private ChallengeDetails challengeDetails;
   
    /**
     * A Double, so a JSON value such as 10 is held as 10.0; convert it explicitly if a whole
     * number is needed.
     */
    @Expose
    @SerializedName("betRuns")
    private Double betRuns;
   
    /**
     * One of three separate answerPredicted values, alongside those in ChallengeDetails and
     * AcceptedUserDetails; nothing here keeps them equal.
     */
    @Expose
    @SerializedName("answerPredicted")
    private String answerPredicted;
    
    @Expose
    @SerializedName("acceptedUserDetails")
    private AcceptedUserDetails acceptedUserDetails;
    
    
    /**
     * Primitive boolean, unlike most flags here. A missing key or a JSON null leaves it false,
     * because Gson does not assign null to a primitive field, so "absent" cannot be told apart
     * from false.
     */
    @Expose
    @SerializedName("accepted")
    private boolean accepted;
    
     /**
      * Primitive for the same reason as accepted: it defaults to false and has no null state.
      */
     @Expose
    @SerializedName("rejected")
    private boolean rejected;
    
     /**
      * A single string under "video", null when the entry has none.
      */
     @Expose
    @SerializedName("video")
    private String video;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
    
    

       public String getPostImageURL() {
        return postImageURL;
    }

    public void setPostImageURL(String postImageURL) {
        this.postImageURL = postImageURL;
    }

     /**
      * Returns the stored list itself, so changes made through it show up in this object.
      */
     public List<String> getPostImageURLs() {
        return postImageURLs;
    }

    public void setPostImageURLs(List<String> postImageURLs) {
        this.postImageURLs = postImageURLs;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean; the boxed flags use get
     * instead.
     */
    public boolean isRejected() {
        return rejected;
    }

    public void setRejected(boolean rejected) {
        this.rejected = rejected;
    }

    
    
    

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public AcceptedUserDetails getAcceptedUserDetails() {
        return acceptedUserDetails;
    }

    public void setAcceptedUserDetails(AcceptedUserDetails acceptedUserDetails) {
        this.acceptedUserDetails = acceptedUserDetails;
    }

    public String getAnswerPredicted() {
        return answerPredicted;
    }

    public void setAnswerPredicted(String answerPredicted) {
        this.answerPredicted = answerPredicted;
    }

    public Double getBetRuns() {
        return betRuns;
    }

    public void setBetRuns(Double betRuns) {
        this.betRuns = betRuns;
    }

    public ChallengeDetails getChallengeDetails() {
        return challengeDetails;
    }

    public void setChallengeDetails(ChallengeDetails challengeDetails) {
        this.challengeDetails = challengeDetails;
    }

     /**
      * Returns the stored list itself; see rejectedUserIds for the mixed element types it can
      * hold.
      */
     public List<Object> getRejectedUserIds() {
        return rejectedUserIds;
    }

    public void setRejectedUserIds(List<Object> rejectedUserIds) {
        this.rejectedUserIds = rejectedUserIds;
    }
    
    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public Boolean getHasCreatedChallenge() {
        return hasCreatedChallenge;
    }

    public void setHasCreatedChallenge(Boolean hasCreatedChallenge) {
        this.hasCreatedChallenge = hasCreatedChallenge;
    }
 
    public Boolean getEndChallenge() {
        return endChallenge;
    }

    public void setEndChallenge(Boolean endChallenge) {
        this.endChallenge = endChallenge;
    }

    /**
     * Reads isRewarded, not rewarded, and returns null when the "isRewarded" key was absent.
     */
    public Boolean getRewarded() {
        return isRewarded;
    }

    /**
     * The two setRewarded overloads write different fields, and Java picks one from the argument's
     * static type. setRewarded(5) boxes to Integer and sets rewarded, while setRewarded(true)
     * boxes to Boolean and sets isRewarded. A bare setRewarded(null) does not compile because both
     * overloads fit.
     */
    public void setRewarded(Integer rewarded) {
        this.rewarded = rewarded;
    }

    /**
     * Writes isRewarded, which is the field getRewarded reads back.
     */
    public void setRewarded(Boolean isRewarded) {
        this.isRewarded = isRewarded;
    }

    /**
     * Returns the field declared further down; Java allows methods to use fields declared after
     * them.
     */
    public Description getDescription() {
        return description;
    }

    public String getPostMessage() {
        return postMessage;
    }

    public void setPostMessage(String postMessage) {
        this.postMessage = postMessage;
    }

    public String getPostMessageWithHtml() {
        return postMessageWithHtml;
    }

    public void setPostMessageWithHtml(String postMessageWithHtml) {
        this.postMessageWithHtml = postMessageWithHtml;
    }

    public String getPostMessageWithoutHtml() {
        return postMessageWithoutHtml;
    }

    public void setPostMessageWithoutHtml(String postMessageWithoutHtml) {
        this.postMessageWithoutHtml = postMessageWithoutHtml;
    }

    public Integer getPostReportCount() {
        return postReportCount;
    }

    public void setPostReportCount(Integer postReportCount) {
        this.postReportCount = postReportCount;
    }

    public Integer getPostRunCount() {
        return postRunCount;
    }

    public void setPostRunCount(Integer postRunCount) {
        this.postRunCount = postRunCount;
    }

    public Integer getPostCommentCount() {
        return postCommentCount;
    }

    public void setPostCommentCount(Integer postCommentCount) {
        this.postCommentCount = postCommentCount;
    }

    /**
     * Stores the given Description reference as is; nothing is copied.
     */
    public void setDescription(Description description) {
        this.description = description;
    }
    /**
     * Structured text with text, mention and hashtag lists, kept under "description";
     * QuestionHastag holds its own separate Description.
     */
    @Expose
    @SerializedName("description")
    private Description description;

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String Department) {
        this.Department = Department;
    }

    public String getJobDescriptionsFileName() {
        return jobDescriptionsFileName;
    }

    public void setJobDescriptionsFileName(String jobDescriptionsFileName) {
        this.jobDescriptionsFileName = jobDescriptionsFileName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getShareJobMessage() {
        return shareJobMessage;
    }

    public void setShareJobMessage(String shareJobMessage) {
        this.shareJobMessage = shareJobMessage;
    }

     public String getShareJobWithHtml() {
        return shareJobWithHtml;
    }

    public void setShareJobWithHtml(String shareJobWithHtml) {
        this.shareJobWithHtml = shareJobWithHtml;
    }

     public String getShareJobWithoutHtml() {
        return shareJobWithoutHtml;
    }

    public void setShareJobWithoutHtml(String shareJobWithoutHtml) {
        this.shareJobWithoutHtml = shareJobWithoutHtml;
    }

    public Integer getShareJobCommentCount() {
        return shareJobCommentCount;
    }

    public void setShareJobCommentCount(Integer shareJobCommentCount) {
        this.shareJobCommentCount = shareJobCommentCount;
    }

     public Integer getShareJobRunCount() {
        return shareJobRunCount;
    }

    public void setShareJobRunCount(Integer shareJobRunCount) {
        this.shareJobRunCount = shareJobRunCount;
    }

    public Integer getShareJobReportCount() {
        return shareJobReportCount;
    }

    public void setShareJobReportCount(Integer shareJobReportCount) {
        this.shareJobReportCount = shareJobReportCount;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobUserId() {
        return jobUserId;
    }

    public void setJobUserId(String jobUserId) {
        this.jobUserId = jobUserId;
    }

    public String getJobUserName() {
        return jobUserName;
    }

    public void setJobUserName(String jobUserName) {
        this.jobUserName = jobUserName;
    }

    public String getJobUserProfilePhoto() {
        return jobUserProfilePhoto;
    }

    public void setJobUserProfilePhoto(String jobUserProfilePhoto) {
        this.jobUserProfilePhoto = jobUserProfilePhoto;
    }

     public String getJobCompanyEmail() {
        return jobCompanyEmail;
    }

    public void setJobCompanyEmail(String jobCompanyEmail) {
        this.jobCompanyEmail = jobCompanyEmail;
    }

    public String getJobCompanyContact() {
        return jobCompanyContact;
    }

    public void setJobCompanyContact(String jobCompanyContact) {
        this.jobCompanyContact = jobCompanyContact;
    }

    public String getJobCompanyName() {
        return jobCompanyName;
    }

    public void setJobCompanyName(String jobCompanyName) {
        this.jobCompanyName = jobCompanyName;
    }

     public String getJobLocation() {
        return jobLocation;
    }

    public void setJobLocation(String jobLocation) {
        this.jobLocation = jobLocation;
    }

    public String getEmploymentType() {
        return employmentType;
    }

    public void setEmploymentType(String employmentType) {
        this.employmentType = employmentType;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }
    
    
    public String getWorkPlaceType() {
        return workPlaceType;
    }

    public void setWorkPlaceType(String workPlaceType) {
        this.workPlaceType = workPlaceType;
    }

    public String getExperience() {
        return Experience;
    }

    public void setExperience(String Experience) {
        this.Experience = Experience;
    }

     public String getQualification() {
        return Qualification;
    }

    public void setQualification(String Qualification) {
        this.Qualification = Qualification;
    }

    public String getRemuneration() {
        return Remuneration;
    }

    public void setRemuneration(String Remuneration) {
        this.Remuneration = Remuneration;
    }

    public String getOtherJobrequirements() {
        return OtherJobrequirements;
    }

    public void setOtherJobrequirements(String OtherJobrequirements) {
        this.OtherJobrequirements = OtherJobrequirements;
    }

    
   public SharedDetail getSharedDetail() {
        return sharedDetail;
    }

    public void setSharedDetail(SharedDetail sharedDetail) {
        this.sharedDetail = sharedDetail;
    }

    public List<String> getSharedPost() {
        return sharedPost;
    }

    public void setSharedPost(List<String> sharedPost) {
        this.sharedPost = sharedPost;
    }

    public Boolean getHasVoted() {
        return hasVoted;
    }

    public void setHasVoted(Boolean hasVoted) {
        this.hasVoted = hasVoted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }


    /**
     * Returns v, which Gson reads from the key "__v"; the field is declared near the end of the
     * class.
     */
    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }


    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Boolean getEndPoll() {
        return endPoll;
    }

    public void setEndPoll(Boolean endPoll) {
        this.endPoll = endPoll;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Integer getNoOfActiveDay() {
        return noOfActiveDay;
    }

    public void setNoOfActiveDay(Integer noOfActiveDay) {
        this.noOfActiveDay = noOfActiveDay;
    }

    /**
     * Returns the stored option list itself, or null when the key was absent.
     */
    public List<Option> getOptions() {
        return options;
    }

    /**
     * Replaces the whole list; totalVotes is not recalculated.
     */
    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public Boolean getProcessed() {
        return processed;
    }

    public void setProcessed(Boolean processed) {
        this.processed = processed;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public QuestionHastag getQuestionHastag() {
        return questionHastag;
    }

    public void setQuestionHastag(QuestionHastag questionHastag) {
        this.questionHastag = questionHastag;
    }
 

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getTotalVotes() {
        return totalVotes;
    }

    public void setTotalVotes(Integer totalVotes) {
        this.totalVotes = totalVotes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserProfilePhoto() {
        return userProfilePhoto;
    }

    public void setUserProfilePhoto(String userProfilePhoto) {
        this.userProfilePhoto = userProfilePhoto;
    }



    public Integer getRunsGiven() {
        return runsGiven;
    }

    public void setRunsGiven(Integer runsGiven) {
        this.runsGiven = runsGiven;
    }

    public Boolean getHasShared() {
        return hasShared;
    }

    public void setHasShared(Boolean hasShared) {
        this.hasShared = hasShared;
    }

    /**
     * Boxed Integer read from "__v", null when absent; it is declared after the methods, which has
     * no effect on how Gson maps it.
     */
    @Expose
    @SerializedName("__v")
    private Integer v;
       
        
    /**
     * The details object under "sharedDetail". It is a non-static inner class, so code outside
     * this class that creates one must supply an enclosing instance, as in feed.new
     * SharedDetail().
     */
    public class SharedDetail {

        /**
         * Read from the key "originalPitchId" and kept as a string; nothing here resolves it to
         * another entry.
         */
        @Expose
        @SerializedName("originalPitchId")
        private String originalPitchId;
        @Expose
        @SerializedName("lastName")
        private String lastName;
        @Expose
        @SerializedName("firstName")
        private String firstName;
        @Expose
        @SerializedName("profilePhoto")
        private String profilePhoto;
         /**
          * The text under "sharedText" in this nested object, separate from the top-level post
          * message fields.
          */
         @Expose
        @SerializedName("sharedText")
        private String sharedText;
        @Expose
        @SerializedName("userId")
        private String userId;
        /**
         * Its own createdDate, separate from the top-level createdDate of the entry.
         */
        @Expose
        @SerializedName("createdDate")
        private String createdDate;
        
        
        
        public String getSharedText() {
            return sharedText;
        }

        public void setSharedText(String sharedText) {
            this.sharedText = sharedText;
        }
        
        
        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }
        
         public String getOriginalPitchId() {
            return originalPitchId;
        }

        public void setOriginalPitchId(String originalPitchId) {
            this.originalPitchId = originalPitchId;
        }



        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        
        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public void setProfilePhoto(String profilePhoto) {
            this.profilePhoto = profilePhoto;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }

    /**
     * Holds three parallel lists of pieces, each with a string and an index: text, mentions and
     * hashtag. Elements keep the order of their JSON arrays, and nothing here sorts them or checks
     * their index values against that order.
     */
    public class Description {

     

        /**
         * The element type Text is the inner class below, not a platform class; Gson builds
         * elements from the declared generic type.
         */
        @Expose
        @SerializedName("text")
        private List<Text> text;
         /**
          * Null when the key is absent; each element also carries the userId of the mentioned
          * user.
          */
         @Expose
        @SerializedName("mentions")
        private List<Mention> mentions;

        public List<Mention> getMentions() {
            return mentions;
        }

        public void setMentions(List<Mention> mentions) {
            this.mentions = mentions;
        }
         /**
          * Declared after the mentions methods; field order has no effect on the key "hashtag"
          * that Gson maps.
          */
         @Expose
        @SerializedName("hashtag")
        private List<Hashtag> hashtag;
        
        
        

        public List<Hashtag> getHashtag() {
            return hashtag;
        }

        public void setHashtag(List<Hashtag> hashtag) {
            this.hashtag = hashtag;
        }
        
        public List<Text> getText() {
            return text;
        }

        public void setText(List<Text> text) {
            this.text = text;
        }

    }

    /**
     * One element of the top-level options list. Its id comes from "_id", as at the top level.
     */
    public class Option {

        @Expose
        @SerializedName("_id")
        private String id;
        @Expose
        @SerializedName("createdDate")
        private String createdDate;
        @Expose
        @SerializedName("text")
        private String text;
        /**
         * Boxed Integer stored as sent. It is not tied to votedUserIds, so votes may be 3 while
         * that list has 2 elements.
         */
        @Expose
        @SerializedName("votes")
        private Integer votes;
        
        /**
         * Null when the key is absent; each element gives the userId, userName and createdDate
         * strings.
         */
        @Expose
        @SerializedName("votedUserIds")
        private List<VotedUserId> votedUserIds;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Integer getVotes() {
            return votes;
        }

        public void setVotes(Integer votes) {
            this.votes = votes;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this option.
         */
        public List<VotedUserId> getVotedUserIds() {
            return votedUserIds;
        }

        public void setVotedUserIds(List<VotedUserId> votedUserIds) {
            this.votedUserIds = votedUserIds;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

    }

    /**
     * Reuses the Description type for its own description, separate from the top-level one, and
     * adds one plain-text string.
     */
    public class QuestionHastag {

        @Expose
        @SerializedName("description")
        private Description description;
         @Expose
        @SerializedName("PollMessageWithoutHtml")
        private String pollMessageWithoutHtml;
        
        public Description getDescription() {
            return description;
        }

        public void setDescription(Description description) {
            this.description = description;
        }

        public String getPollMessageWithoutHtml() {
            return pollMessageWithoutHtml;
        }

        public void setPollMessageWithoutHtml(String pollMessageWithoutHtml) {
            this.pollMessageWithoutHtml = pollMessageWithoutHtml;
        }
    }

    /**
     * Element type of Option.votedUserIds; each element holds three strings and nothing else.
     */
    public class VotedUserId {

        @Expose
        @SerializedName("userId")
        private String userId;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("createdDate")
        private String createdDate;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

    }

    /**
     * Element type of Description.mentions: a text piece, a boxed index and the userId it refers
     * to.
     */
    public class Mention {

        @Expose
        @SerializedName("text")
        private String text;
        /**
         * Boxed Integer, null when absent; it is not range-checked against any text length.
         */
        @Expose
        @SerializedName("index")
        private Integer index;
        @Expose
        @SerializedName("userId")
        private String userId;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }

    /**
     * Same shape as Text but a separate type; Gson chooses between them only by the list's
     * declared element type.
     */
    public class Hashtag {

        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("index")
        private Integer index;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

    }

    /**
     * Element type of Description.text, with a string and a boxed index; nothing links its index
     * to those of mentions or hashtags.
     */
    public class Text {

        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("index")
        private Integer index;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

    }

     /**
      * The object under "acceptedUserDetails", with its own answerPredicted plus a user id, name
      * and profile photo; it is null when the key is absent.
      */
     public class AcceptedUserDetails {

        @Expose
        @SerializedName("answerPredicted")
        private String answerPredicted;
        @Expose
        @SerializedName("userId")
        private String userId;
        
        @Expose
        @SerializedName("userName")
        private String userName;
        
        @Expose
        @SerializedName("userProfilePhoto")
        private String userProfilePhoto;
        
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        
        
         public String getUserProfilePhoto() {
            return userProfilePhoto;
        }

        public void setUserProfilePhoto(String userProfilePhoto) {
            this.userProfilePhoto = userProfilePhoto;
        }

        
         public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        
        
        
        public String getAnswerPredicted() {
            return answerPredicted;
        }

        public void setAnswerPredicted(String answerPredicted) {
            this.answerPredicted = answerPredicted;
        }

        
    }
     
     
    /**
     * The object under "challengeDetails". It holds exactly two fixed option strings, a question,
     * start and end date strings, a profile photo and its own answerPredicted.
     */
    public class ChallengeDetails {

     @Expose
        @SerializedName("answerPredicted")
        private String answerPredicted;
        @Expose
        @SerializedName("challengeQuestion")
        private String challengeQuestion;
        /**
         * Options are two fixed fields rather than a list, so a third option in the JSON would
         * need a new field here.
         */
        @Expose
        @SerializedName("challengeOption1")
        private String challengeOption1;
         @Expose
        @SerializedName("challengeOption2")
        private String challengeOption2;
        /**
         * Start and end are raw strings; nothing here compares them or checks that the end comes
         * after the start.
         */
        @Expose
        @SerializedName("challengeEndDateAndTime")
        private String challengeEndDateAndTime;
        @Expose
        @SerializedName("challengeStartDateAndTime")
        private String challengeStartDateAndTime;
        
         @Expose
        @SerializedName("userProfilePhoto")
        private String userProfilePhoto;
         
         
         public String getUserProfilePhoto() {
            return userProfilePhoto;
        }

        public void setUserProfilePhoto(String userProfilePhoto) {
            this.userProfilePhoto = userProfilePhoto;
        }

        
        public String getAnswerPredicted() {
            return answerPredicted;
        }

        public void setAnswerPredicted(String answerPredicted) {
            this.answerPredicted = answerPredicted;
        }

        public String getChallengeQuestion() {
            return challengeQuestion;
        }

        public void setChallengeQuestion(String challengeQuestion) {
            this.challengeQuestion = challengeQuestion;
        }

        public String getChallengeOption1() {
            return challengeOption1;
        }

        public void setChallengeOption1(String challengeOption1) {
            this.challengeOption1 = challengeOption1;
        }

        public String getChallengeOption2() {
            return challengeOption2;
        }

        public void setChallengeOption2(String challengeOption2) {
            this.challengeOption2 = challengeOption2;
        }

        public String getChallengeEndDateAndTime() {
            return challengeEndDateAndTime;
        }

        public void setChallengeEndDateAndTime(String challengeEndDateAndTime) {
            this.challengeEndDateAndTime = challengeEndDateAndTime;
        }

        public String getChallengeStartDateAndTime() {
            return challengeStartDateAndTime;
        }

        public void setChallengeStartDateAndTime(String challengeStartDateAndTime) {
            this.challengeStartDateAndTime = challengeStartDateAndTime;
        }
        
    }
}

/*
 * Exercises the job board through real activities under Robolectric, working against the backend
 * that Backend starts. Tests seed users, jobs and saved marks straight into the store with signIn,
 * job and markSaved. They then open the board from MainActivity's drawer with board and click
 * through rows, dialogs and screens. Results are checked both in the views and in what the store
 * holds afterwards. The helpers row, find and detail wait on the looper through Backend.idleUntil
 * until a view with the wanted text is bound, so assertions run only after the asynchronous reply
 * has arrived.
 */
package com.obtevex.huntapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Jobboard.activity.CreateJobActivity;
import com.obtevex.huntapp.Activity.Jobboard.activity.JobBoard_Activity;
import com.obtevex.huntapp.Activity.Jobboard.activity.JobDetailActivity;
import com.obtevex.huntapp.Activity.Jobboard.adapter.AppliedJobAdapter;
import com.obtevex.huntapp.Activity.Jobboard.adapter.SavedJobAdapter;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.Store;

/** The job board, reached from the drawer of MainActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class JobBoardTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    @Before
    public void setUp() {
        // Runs before every test, so the signIn, store and call helpers used below have a backend
        // to work against.
        Backend.server();
    }

    /**
     * Reads the "_id" field, which saved marks, applications and feed entries use to refer to
     * users and jobs.
     */
    static String id(JsonObject o) {
        return Store.str(o, "_id");
    }

    /** A job posted by the given user, stored as job/createJob stores it. */
    static JsonObject job(JsonObject owner, String title) {
        // Every field the board and detail screens show is filled in. The description carries bold
        // tags, and the detail test looks for "Coach the juniors" as shown text, which only passes
        // if the markup is rendered rather than shown raw.
        JsonObject j = new JsonObject();
        j.addProperty("userId", id(owner));
        j.addProperty("userName", Store.str(owner, "name"));
        j.addProperty("jobTitle", title);
        j.addProperty("companyName", "Riverside CC");
        j.addProperty("experience", "3 years");
        j.addProperty("remuneration", "40000");
        j.addProperty("jobDescription", "<b>Coach</b> the juniors");
        j.addProperty("workPlaceType", "On-Site");
        j.addProperty("employmentType", "Full-Time");
        j.addProperty("qualification", "Level 2");
        j.addProperty("otherJobrequirements", "Weekends");
        // Callers read id() from the returned object, so they keep this result rather than j.
        return Backend.store().insert("jobs", j);
    }

    /** The job among the user's saved jobs, stored as job/saveJob stores it. */
    static void markSaved(JsonObject job, JsonObject user) {
        // Written directly to the store, so the mark already exists when the board loads and must
        // be shown as saved without any tap.
        JsonObject s = new JsonObject();
        s.addProperty("jobId", id(job));
        s.addProperty("userId", id(user));
        Backend.store().insert("savedJobs", s);
    }

    static MainActivity main() {
        // setup() runs create, start and resume, but the home fragment may be attached later, so
        // the wait stops callers from acting before the home screen exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.homeFrame) != null);
        return main;
    }

    /** The board as the drawer opens it, once the row with the given text shows. */
    static JobBoard_Activity board(String title) {
        MainActivity main = main();
        // Fires the drawer item as if it were tapped; the menu is reached through the static
        // MainActivity.navigation, not through main.
        MainActivity.navigation.getMenu().performIdentifierAction(R.id.nav_jobboard, 0);
        // follow returns the JobBoard_Activity that main started, so later lookups act on the
        // board screen.
        JobBoard_Activity b = Backend.follow(main, JobBoard_Activity.class);
        // Waiting for a known title means the job list has arrived before the caller asserts, so
        // callers pass the title of a job they seeded.
        row(b, title);
        return b;
    }

    /** The row of the board's list that shows the text (waits for it). */
    static View row(Activity a, String text) {
        RecyclerView list = a.findViewById(R.id.rec_joblist);
        // A one-element array lets the lambda, which can capture only effectively final locals,
        // hand the matched view back out.
        View[] found = new View[1];
        // The assignment inside the condition keeps the result of the last attempt, so the view
        // returned is the one found when the wait ended.
        Backend.idleUntil(() -> (found[0] = find(list, text)) != null);
        return found[0];
    }

    static View find(ViewGroup list, String text) {
        // Only attached children are scanned, so a row scrolled out of view is not found. The
        // first child whose collected text contains the string wins, which means a substring of a
        // longer title also matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Backend.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // null means the text is not shown yet, and row keeps waiting.
        return null;
    }

    static JobDetailActivity detail(Activity from, View row) {
        // line_detail is the tap target inside a row that opens the detail screen for that row's
        // job.
        row.findViewById(R.id.line_detail).performClick();
        return Backend.follow(from, JobDetailActivity.class);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static boolean shown(View root, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void boardListsJobsWithSavedMarks() {
        // The board is viewed by the last user signed in, here the reader, who posted neither job.
        JsonObject poster = Backend.signIn("Board Poster", 100);
        JsonObject saved = job(poster, "Saved Physio"), other = job(poster, "Unsaved Scorer");
        JsonObject me = Backend.signIn("Board Reader", 100);
        markSaved(saved, me);

        // Waits on the unsaved title; the later row call for the saved title then searches the
        // same, already filled list.
        JobBoard_Activity b = board("Unsaved Scorer");
        View savedRow = row(b, "Saved Physio"), otherRow = row(b, "Unsaved Scorer");
        assertTrue(Backend.texts(savedRow), Backend.texts(savedRow).contains("Riverside CC") && Backend.texts(savedRow).contains("40000"));
        // On each row exactly one bookmark icon shows: the filled one for the saved job and the
        // outline one for the other.
        assertTrue(shown(savedRow, R.id.iv_bookmarkdone) && !shown(savedRow, R.id.iv_bookmark));
        assertTrue(shown(otherRow, R.id.iv_bookmark) && !shown(otherRow, R.id.iv_bookmarkdone));
        // tapping the shown tab again keeps it highlighted
        b.findViewById(R.id.line_alljob).performClick();
        // After line_alljob is tapped again, the tab label tv_1 must still have the bluedark text
        // color.
        assertEquals(b.getResources().getColor(R.color.bluedark), ((TextView) b.findViewById(R.id.tv_1)).getCurrentTextColor());
    }

    @Test
    public void createJobChecksFieldsAndListsIt() {
        // A job by another user gives the board a row to wait on before the creator has posted
        // anything.
        job(Backend.signIn("Someone Else", 10), "Groundsman");
        JsonObject creator = Backend.signIn("Job Creator", 100);
        JobBoard_Activity b = board("Groundsman");
        b.findViewById(R.id.line_createaccount).performClick();
        CreateJobActivity c = Backend.follow(b, CreateJobActivity.class);
        View root = c.getWindow().getDecorView();

        // Tapping Next on an empty form must stay on the first page and flag the company name
        // first.
        root.findViewById(R.id.line_next).performClick();
        assertEquals("Enter Company Name", ((EditText) c.findViewById(R.id.et_SCompany_Name)).getError().toString());
        assertTrue(shown(root, R.id.line_job1) && !shown(root, R.id.line_job2));
        type(root, R.id.et_SCompany_Name, "Hilltop CC");
        type(root, R.id.et_SDepartment, "Coaching");
        type(root, R.id.et_SJobTitle, "Bowling Coach");
        type(root, R.id.et_SJobLocation, "Leeds");
        type(root, R.id.et_SWork, "Hybrid");
        type(root, R.id.et_SEmployment, "Part-Time");
        // With all six first-page fields filled, Next swaps the first page for the second.
        root.findViewById(R.id.line_next).performClick();
        assertTrue(shown(root, R.id.line_job2) && !shown(root, R.id.line_job1));
        // Posting with the second page empty flags experience, the first field checked there.
        root.findViewById(R.id.line_post).performClick();
        assertEquals("Enter Experience", ((EditText) c.findViewById(R.id.et_SExperience)).getError().toString());
        type(root, R.id.et_SExperience, "5 years");
        type(root, R.id.et_SQualification, "Level 3");
        type(root, R.id.et_SRemuneration, "30000");
        type(root, R.id.et_SOther, "Own car");
        type(root, R.id.et_SJobDescription, "Run the bowling nets");
        root.findViewById(R.id.line_post).performClick();

        // The create screen finishes once the server has answered, so the store is read only after
        // that.
        Backend.idleUntil(() -> c.isFinishing());
        JsonObject stored = Backend.store().one("jobs", j -> "Bowling Coach".equals(Store.str(j, "jobTitle")));
        assertEquals(id(creator), Store.str(stored, "userId"));
        assertEquals("Hilltop CC", Store.str(stored, "companyName"));
        // Finishing the create screen opens a new board, which must list the new job with the
        // company entered on it.
        JobBoard_Activity again = Backend.follow(c, JobBoard_Activity.class);
        assertTrue(Backend.texts(row(again, "Bowling Coach")).contains("Hilltop CC"));
        again.findViewById(R.id.line_myjob).performClick();
        // My Jobs swaps the adapter rather than refilling it, so the wait is on the adapter's
        // class; it must list the creator's own job.
        Backend.idleUntil(() -> ((RecyclerView) again.findViewById(R.id.rec_joblist)).getAdapter() instanceof AppliedJobAdapter);
        assertNotNull(row(again, "Bowling Coach"));
    }

    @Test
    public void detailOpensFromTheBoardAndFromASharedJobInTheFeed() {
        JsonObject poster = Backend.signIn("Detail Poster", 100);
        JsonObject analyst = job(poster, "Detail Analyst");
        JsonObject sharer = Backend.signIn("Detail Sharer", 100);
        // The share sends a title, company and description that differ from the analyst job. This
        // lets the test see the feed row and its detail showing the share's own text, while the
        // job saved from there is still the analyst one.
        Backend.call(sharer, "job/sharejob/create", "{\"jobId\":\"" + id(analyst) + "\",\"jobTitle\":\"Feed Fitness Coach\",\"jobCompanyName\":\"Valley CC\","
                + "\"jobDescription\":\"Keep the squad fit\",\"shareJobMessage\":\"Apply now\"}");
        JsonObject reader = Backend.signIn("Detail Reader", 100);

        JobBoard_Activity b = board("Detail Analyst");
        JobDetailActivity d = detail(b, row(b, "Detail Analyst"));
        String texts = Backend.texts(d.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Detail Analyst") && texts.contains("Riverside CC") && texts.contains("Coach the juniors")
                && texts.contains("Level 2") && texts.contains("Weekends") && texts.contains("On-Site"));
        // The reader did not post this job, so Apply shows and Delete does not.
        assertTrue(shown(d.getWindow().getDecorView(), R.id.line_apply) && !shown(d.getWindow().getDecorView(), R.id.line_delete));
        // tv_experinece2 holds exactly the stored experience value, with nothing added.
        assertEquals("3 years", ((TextView) d.findViewById(R.id.tv_experinece2)).getText().toString());

        MainActivity main = main();
        RecyclerView posts = main.findViewById(R.id.rec_post);
        View[] feedRow = new View[1];
        // The feed adapter may be set after the home screen appears, so both the adapter and the
        // row are waited for.
        Backend.idleUntil(() -> posts.getAdapter() != null && (feedRow[0] = find(posts, "Feed Fitness Coach")) != null);
        TextView title = feedRow[0].findViewById(R.id.tv_jobtitle);
        title.performClick();
        JobDetailActivity fromFeed = Backend.follow(main, JobDetailActivity.class);
        texts = Backend.texts(fromFeed.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Feed Fitness Coach") && texts.contains("Valley CC") && texts.contains("Keep the squad fit"));
        // the row hands on its feed id: saving from here saves the job it shares
        fromFeed.findViewById(R.id.iv_bookmark).performClick();
        // Saving goes through the server, so the wait is on the store rather than on the icon.
        Backend.idleUntil(() -> Backend.store().one("savedJobs", x -> id(reader).equals(Store.str(x, "userId"))) != null);
        // The saved jobId is the analyst job's id, not the feed entry's id, even though the detail
        // was opened from the feed.
        assertEquals(id(analyst), Store.str(Backend.store().one("savedJobs", x -> id(reader).equals(Store.str(x, "userId"))), "jobId"));
    }

    @Test
    public void applyWithACvListsTheJobUnderApplied() throws Exception {
        JsonObject poster = Backend.signIn("Apply Poster", 100);
        JsonObject job = job(poster, "Apply Umpire");
        JsonObject me = Backend.signIn("Apply Seeker", 100);
        // Two jobs of the seeker's own give My Jobs a count of two, which cannot be confused with
        // the single job applied for.
        job(me, "Own Scorer");
        job(me, "Own Physio");
        JobBoard_Activity b = board("Apply Umpire");
        JobDetailActivity d = detail(b, row(b, "Apply Umpire"));
        d.findViewById(R.id.line_apply).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The dialog has a width only after layout, hence the wait. It must be at least 300dp;
        // density converts dp to pixels, so at density 2 that is 600 px.
        Backend.idleUntil(() -> popup.getWindow().getDecorView().getWidth() > 0);
        assertTrue(popup.getWindow().getDecorView().getWidth() >= 300 * d.getResources().getDisplayMetrics().density);
        EditText phone = popup.findViewById(R.id.et_SPhone);
        // Submit checks the phone before the CV: the first tap sets the phone error, and the
        // second, with a phone entered, shows the CV toast.
        popup.findViewById(R.id.line_submit).performClick();
        assertEquals("Enter Phone Number", phone.getError().toString());
        phone.setText("9876543210");
        popup.findViewById(R.id.line_submit).performClick();
        assertEquals("Please Upload CV", ShadowToast.getTextOfLatestToast());

        popup.findViewById(R.id.line_uploadcv).performClick();
        // The upload button starts a picker for a result, and the picker's type restricts it to
        // PDFs.
        Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", pick.getType());
        File cv = File.createTempFile("my-cv", ".pdf");
        Files.write(cv.toPath(), "%PDF-1.4 cv".getBytes());
        // The file count before the result lets the wait below detect the upload that the result
        // starts.
        int before = Backend.store().files.size();
        // Handing the file's URI back as the picker's result puts the file name in the dialog and
        // starts the upload.
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));
        assertEquals(cv.getName(), ((TextView) popup.findViewById(R.id.tv_filename)).getText().toString());
        Backend.idleUntil(() -> Backend.store().files.size() > before);
        // Settling lets the upload reply land before submit, so the application carries the
        // uploaded file's path.
        Backend.settle();
        popup.findViewById(R.id.line_submit).performClick();

        Backend.idleUntil(() -> d.isFinishing());
        JsonObject applied = Backend.store().one("applications", a -> id(job).equals(Store.str(a, "jobId")));
        assertEquals(id(me), Store.str(applied, "userId"));
        assertEquals("9876543210", Store.str(applied, "contactNo"));
        // resume holds the stored file's path, which contains files/.
        assertTrue(Store.str(applied, "resume").contains("files/"));
        assertEquals("Applied successfully", ShadowToast.getTextOfLatestToast());
        JobBoard_Activity again = Backend.follow(d, JobBoard_Activity.class);
        row(again, "Apply Umpire");
        RecyclerView list = again.findViewById(R.id.rec_joblist);
        again.findViewById(R.id.line_myjob).performClick();
        // My Jobs lists the jobs the seeker posted, so it holds the two own jobs and not the
        // applied one.
        Backend.idleUntil(() -> list.getAdapter() instanceof AppliedJobAdapter);
        row(again, "Own Scorer");
        assertEquals(2, list.getAdapter().getItemCount());
        again.findViewById(R.id.line_appliedjob).performClick();
        // Applied Jobs holds only the one job applied for. Its detail then shows neither Apply nor
        // Delete.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        JobDetailActivity appliedDetail = detail(again, row(again, "Apply Umpire"));
        assertTrue(!shown(appliedDetail.getWindow().getDecorView(), R.id.line_apply) && !shown(appliedDetail.getWindow().getDecorView(), R.id.line_delete));
    }

    @Test
    public void saveAndUnsaveAJob() {
        JsonObject job = job(Backend.signIn("Save Poster", 100), "Save Analyst");
        JsonObject me = Backend.signIn("Save Seeker", 100);
        JobBoard_Activity b = board("Save Analyst");
        row(b, "Save Analyst").findViewById(R.id.iv_bookmark).performClick();
        // The mark is matched in the store by both job id and user id, so a mark by anyone else
        // would not satisfy the wait.
        Backend.idleUntil(() -> Backend.store().one("savedJobs", x -> id(job).equals(Store.str(x, "jobId")) && id(me).equals(Store.str(x, "userId"))) != null);

        b.findViewById(R.id.line_savejob).performClick();
        RecyclerView list = b.findViewById(R.id.rec_joblist);
        // The Saved tab swaps in a SavedJobAdapter, so the wait is on the adapter's class.
        Backend.idleUntil(() -> list.getAdapter() instanceof SavedJobAdapter);
        View saved = row(b, "Save Analyst");
        assertEquals(1, list.getAdapter().getItemCount());
        saved.findViewById(R.id.iv_bookmarkdone).performClick();
        // Unbookmarking from the saved list deletes the user's only mark and must also drop the
        // row from the adapter.
        Backend.idleUntil(() -> Backend.store().find("savedJobs", x -> id(me).equals(Store.str(x, "userId"))).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Marks changed on the board survive the rows being bound again, as when scrolled back into view. */
    @Test
    public void bookmarkChangesStayWhenRowsAreBoundAgain() {
        JsonObject poster = Backend.signIn("Mark Poster", 100);
        JsonObject physio = job(poster, "Mark Physio");
        job(poster, "Mark Scorer");
        JsonObject me = Backend.signIn("Mark Seeker", 100);
        markSaved(physio, me);
        JobBoard_Activity b = board("Mark Scorer");
        // These two taps flip both marks: the unsaved job becomes saved and the saved one becomes
        // unsaved.
        row(b, "Mark Scorer").findViewById(R.id.iv_bookmark).performClick();
        row(b, "Mark Physio").findViewById(R.id.iv_bookmarkdone).performClick();
        ((RecyclerView) b.findViewById(R.id.rec_joblist)).getAdapter().notifyDataSetChanged();
        // notifyDataSetChanged just above rebinds every row from the adapter's data, so the marks
        // must be kept in that data and not only in the icons the taps toggled.
        View scorer = row(b, "Mark Scorer"), physioRow = row(b, "Mark Physio");
        assertTrue(shown(scorer, R.id.iv_bookmarkdone) && !shown(scorer, R.id.iv_bookmark));
        assertTrue(shown(physioRow, R.id.iv_bookmark) && !shown(physioRow, R.id.iv_bookmarkdone));
    }

    @Test
    public void deleteMyJob() {
        JsonObject me = Backend.signIn("Delete Poster", 100);
        JsonObject job = job(me, "Delete Kit Manager");
        JobBoard_Activity b = board("Delete Kit Manager");
        JobDetailActivity d = detail(b, row(b, "Delete Kit Manager"));
        // The user posted this job, so Delete shows instead of Apply.
        assertTrue(shown(d.getWindow().getDecorView(), R.id.line_delete) && !shown(d.getWindow().getDecorView(), R.id.line_apply));
        d.findViewById(R.id.line_delete).performClick();
        Backend.idleUntil(() -> Backend.store().byId("jobs", id(job)) == null);
        Backend.idleUntil(() -> "Job deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After deletion the detail starts a board and nothing else; the second read finds no
        // further started activity.
        assertEquals(JobBoard_Activity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void cvPickedWhileTheDetailIsRecreatedStillUploads() throws Exception {
        job(Backend.signIn("Recreate Poster", 100), "Recreate Scorer");
        Backend.signIn("Recreate Seeker", 100);
        JobBoard_Activity b = board("Recreate Scorer");
        // Here the detail is built by hand from the intent the row started, so the test owns its
        // controller and can recreate it.
        row(b, "Recreate Scorer").findViewById(R.id.line_detail).performClick();
        ActivityController<JobDetailActivity> c = Robolectric.buildActivity(JobDetailActivity.class, shadowOf(b).getNextStartedActivity()).setup();
        c.get().findViewById(R.id.line_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.line_uploadcv).performClick();
        Intent pick = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        File cv = File.createTempFile("my-cv", ".pdf");
        int before = Backend.store().files.size();
        // recreate destroys and rebuilds the detail between the picker starting and its result, as
        // a configuration change does, and the new instance must still upload the file.
        c.recreate();
        // The result goes to c.get(), which after recreate is the new instance.
        shadowOf(c.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));
        // The wait is the check: it passes only once the store has gained a file.
        Backend.idleUntil(() -> Backend.store().files.size() > before);
    }

    @Test
    public void repostToTheFeedWithTagsAndShareOutside() {
        JsonObject job = job(Backend.signIn("Repost Poster", 100), "Repost Video Analyst");
        // A stored hashtag gives the tag search something to suggest once "cricketj" has been
        // typed.
        JsonObject tag = new JsonObject();
        tag.addProperty("hashTagText", "cricketjobs");
        tag.addProperty("totalUsedPitchCount", 4);
        Backend.store().insert("hashtags", tag);
        JsonObject friend = Backend.signIn("Zed Mentionable", 100);
        // Names are set on the signed-in user's record so the mention search can match the typed
        // "@Zed".
        friend.addProperty("firstName", "Zed");
        friend.addProperty("lastName", "Mentionable");
        JsonObject me = Backend.signIn("Repost Sharer", 100);
        JobBoard_Activity b = board("Repost Video Analyst");
        View row = row(b, "Repost Video Analyst");

        row.findViewById(R.id.iv_repost).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(Backend.texts(share.getWindow().getDecorView()).contains("Repost Video Analyst"));
        EditText text = share.findViewById(R.id.et_SText);
        // The suggestion is picked only after the extra character, so it must come from the search
        // that character starts.
        pick(text, "Hiring! #cricket", "j", "cricketjobs");
        pick(text, text.getText() + " @Ze", "d", "Zed Mentionable");
        share.findViewById(R.id.line_submit).performClick();
        Backend.idleUntil(() -> "Shared Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The share must create a feed entry linking this job to the sharer.
        JsonObject feed = Backend.store().one("feeds", f -> id(job).equals(Store.str(f, "jobId")) && id(me).equals(Store.str(f, "userId")));
        String message = Store.str(feed, "shareJobMessage");
        // The message keeps the typed text before the tag and includes both the picked tag and the
        // picked mention.
        assertTrue(message, message.startsWith("Hiring! ") && message.contains("cricketjobs") && message.contains("Zed Mentionable"));
        assertEquals("Repost Video Analyst", Store.str(feed, "jobTitle"));

        row.findViewById(R.id.iv_shareoutside).performClick();
        Dialog outside = ShadowDialog.getLatestDialog();
        TextView insta = (TextView) ((ViewGroup) outside.findViewById(R.id.rel_insta)).getChildAt(0);
        // A TextView has a line count only once it has a layout, hence the wait; the first label
        // in rel_insta must fit on one line.
        Backend.idleUntil(() -> insta.getLayout() != null);
        assertEquals(1, insta.getLineCount());
        // The share URL ends with the job's id.
        assertEquals("https://www.sportsjobs.example/job-description/" + id(job), ((TextView) outside.findViewById(R.id.et_Surl)).getText().toString());
        // This tile sends an ACTION_SEND intent aimed at one app's package, with the job URL as
        // its text.
        outside.findViewById(R.id.rel_whatsapp).performClick();
        Intent sent = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("https://www.sportsjobs.example/job-description/" + id(job), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A repost the server refuses (the sign-in expired) closes the dialog without claiming success. */
    @Test
    public void refusedRepostIsNotReportedAsShared() {
        job(Backend.signIn("Refused Poster", 100), "Refused Analyst");
        Backend.signIn("Refused Sharer", 100);
        JobBoard_Activity b = board("Refused Analyst");
        row(b, "Refused Analyst").findViewById(R.id.iv_repost).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The token pref is overwritten after the dialog opens, so the submit carries a token the
        // server refuses.
        PrefUtils.setPref(b, "token", "expired-token");
        share.findViewById(R.id.line_submit).performClick();
        // Waits for the dialog to close before checking that no success toast was shown.
        Backend.idleUntil(() -> !share.isShowing());
        assertNotEquals("Shared Successfully", ShadowToast.getTextOfLatestToast());
    }

    /** Types the text, waits for the suggestions, types one more character and picks the suggestion. */
    static void pick(EditText field, String typed, String more, String suggestion) {
        field.setText(typed);
        // Puts the caret at the end, so the appended character follows the typed text.
        field.setSelection(field.length());
        // Settling lets the searches for the first text answer before the extra character is
        // added.
        Backend.settle();
        // append goes through the text watcher the way typing does, starting a new search.
        field.append(more);
        RecyclerView[] list = new RecyclerView[1];
        // Suggestions show in a PopupWindow whose content is a RecyclerView; the supplier also
        // records that list so the match can be clicked.
        BooleanSupplier shown = () -> {
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (w == null || !w.isShowing() || !(w.getContentView() instanceof RecyclerView)) {
                return false;
            }
            list[0] = (RecyclerView) w.getContentView();
            return find(list[0], suggestion) != null;
        };
        Backend.idleUntil(shown);
        // the searches for earlier letters may still answer and refill the list: let them land first
        Backend.settle();
        Backend.idleUntil(shown);
        // find runs again because a refill may have replaced the row view found earlier.
        find(list[0], suggestion).performClick();
    }
}

/*
 * Drives the app's email OTP screens end to end against the loopback stub server. setUp wraps
 * System.out once per JVM so that each "OTP for <email>: <otp>" line the server prints is recorded
 * in OTPS, and a test can type the code it issued. Helpers insert users straight into the store,
 * wait for an activity to start something and then start it, and enter codes into the PinView. The
 * tests walk through log-in, sign-up with a photo upload, a camera result across a recreate,
 * resend after the countdown and forgot password. Each one checks the stored preferences, toasts
 * and backend records afterwards.
 */
package com.obtevex.huntapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Auth.LoginActivity;
import com.obtevex.huntapp.Activity.Auth.RegisterActivity;
import com.obtevex.huntapp.Activity.Auth.ResetPassActivity;
import com.obtevex.huntapp.Activity.Auth.UserDetail_Activity;
import com.obtevex.huntapp.Activity.Auth.VerifyOTPActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.Store;

/** Email OTP log-in, sign-up with details and photo, resend, and forgot password, screen by screen. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }
    /** The OTPs the stand-in backend prints ("OTP for <email>: <otp>"), as a person would read them. */
    private static final Map<String, String> OTPS = new ConcurrentHashMap<>();
    /**
     * The flag is static because JUnit creates a new test instance for every test, yet stdout must
     * be wrapped only once per JVM.
     */
    private static boolean listening;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        if (!listening) {
            listening = true;
            // The override sees only println(String) calls, so an OTP line written any other way
            // would not be recorded.
            System.setOut(new PrintStream(System.out, true) {
                @Override
                public void println(String s) {
                    if (s != null && s.startsWith("OTP for ")) {
                        // For "OTP for <email>: 123456", the text between the 8-character prefix
                        // and the last ": " is the key, and "123456" is the value. A later OTP for
                        // the same email replaces the earlier one.
                        OTPS.put(s.substring(8, s.lastIndexOf(": ")), s.substring(s.lastIndexOf(": ") + 2));
                    }
                    super.println(s);
                }
            });
        }
        Backend.server();
    }

    /**
     * The user is inserted straight into the store, not through sign-up. Later asserts read fields
     * from the returned object after the app has changed them, so it is the stored record.
     */
    private static JsonObject user(String email) {
        JsonObject u = new JsonObject();
        u.addProperty("email", email);
        u.addProperty("firstName", "Ann");
        return Backend.store().insert("users", u);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // peekNextStartedActivity does not remove the start. follow then takes it, fails if it
        // names a different class, and builds the new screen.
        Backend.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Backend.follow(from, cls);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The whole code is set at once; the click on line_verify is what submits it.
     */
    private static void enterOtp(Activity verify, String otp) {
        ((PinView) verify.findViewById(R.id.pinview)).setText(otp);
        verify.findViewById(R.id.line_verify).performClick();
    }

    /**
     * For 123456 this gives 123457, and 999999 wraps to 000000. %06d keeps leading zeros so that
     * the wrong code still has six digits. A missing OTP (null) would throw here.
     */
    private static String wrong(String otp) {
        return String.format("%06d", (Integer.parseInt(otp) + 1) % 1000000);
    }

    @Test
    public void logInWithEmailOtp() {
        JsonObject u = user("login.otp@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, "nobody.otp@example.com");
        login.findViewById(R.id.line_login).performClick();
        // No user was inserted for this email, so the server's refusal shows up as a toast and the
        // screen stays put.
        Backend.idleUntil(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        type(login, R.id.et_email, "login.otp@example.com");
        login.findViewById(R.id.line_login).performClick();
        VerifyOTPActivity verify = next(login, VerifyOTPActivity.class);
        // The code the server printed when this email asked for an OTP.
        String otp = OTPS.get("login.otp@example.com");

        enterOtp(verify, wrong(otp));
        // The error view appearing with no start is how a rejected code shows up.
        Backend.idleUntil(() -> verify.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(verify).peekNextStartedActivity());

        enterOtp(verify, otp);
        Backend.idleUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the start it returns.
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Store.str(u, "_id"), PrefUtils.getPref(context, "userid"));
        assertEquals("login.otp@example.com", PrefUtils.getPref(context, "email"));
        // The stored token must resolve on the server to the same user, so the session is one the
        // backend accepts.
        assertEquals(Store.str(u, "_id"), Store.str(Backend.store().userByToken(PrefUtils.getPref(context, "token")), "_id"));
    }

    @Test
    public void signUpWithOtpThenDetailsAndPhoto() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_email, "signup.otp@example.com");
        register.findViewById(R.id.line_register).performClick();
        VerifyOTPActivity verify = next(register, VerifyOTPActivity.class);
        // No user was inserted for this email, so the sign-up flow itself must create one; it is
        // looked up just below.
        enterOtp(verify, OTPS.get("signup.otp@example.com"));
        UserDetail_Activity details = next(verify, UserDetail_Activity.class);
        JsonObject u = Backend.store().one("users", x -> "signup.otp@example.com".equals(Store.str(x, "email")));
        assertEquals(Store.str(u, "_id"), PrefUtils.getPref(context, "userid"));
        assertEquals("signup.otp@example.com", ((TextView) details.findViewById(R.id.tv_demail)).getText().toString());

        // photo: pick from the library, crop, upload
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // The tap opens a chooser dialog; item 1 leads to the library pick, and item 0 to the
        // camera in the test below.
        details.findViewById(R.id.chage_pro_pic_iv).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(1);
        // Robolectric records a start-for-result in two lists. The second call removes the same
        // start from the plain list so later peeks do not see it.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked content URI is returned as the result, and the app answers by starting the
        // crop screen.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).getNextStartedActivity();
        // The crop request carries the output file URI. A real 20x20 PNG is written there so the
        // app has an image file to upload when the crop result comes back.
        Uri out = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try (FileOutputStream s = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, s);
        }
        // Counting first makes the wait below end only once the upload has added a file.
        int files = Backend.store().files.size();
        shadowOf(details).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", out));
        Backend.idleUntil(() -> Backend.store().files.size() > files);
        Backend.settle();

        // With the first name empty, submitting sets an error on that field and starts nothing.
        details.findViewById(R.id.line_submit).performClick();
        assertNotNull(((EditText) details.findViewById(R.id.et_SFirst_Name)).getError());
        assertNull(shadowOf(details).peekNextStartedActivity());
        type(details, R.id.et_SFirst_Name, "Bo");
        type(details, R.id.et_SLast_Name, "Ray");
        details.findViewById(R.id.line_submit).performClick();
        Backend.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Bo", Store.str(u, "firstName"));
        assertEquals("Ray", Store.str(u, "lastName"));
        // The profilePhoto value ends with the key of one of the uploaded files.
        assertTrue(Backend.store().files.keySet().stream().anyMatch(k -> Store.str(u, "profilePhoto").endsWith(k)));
    }

    @Test
    public void cameraPhotoIsCroppedOnlyWhenTakenEvenAfterARecreate() {
        // The screen is built directly with only an email extra; no sign-in takes place.
        ActivityController<UserDetail_Activity> c = Robolectric.buildActivity(UserDetail_Activity.class,
                new Intent(context, UserDetail_Activity.class).putExtra("email", "camera@example.com")).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        c.get().findViewById(R.id.chage_pro_pic_iv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        shadowOf(c.get()).getNextStartedActivity();
        // A cancelled camera result must not start the crop screen.
        shadowOf(c.get()).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(c.get()).peekNextStartedActivity());
        // recreate destroys the activity and builds a new one. The OK result delivered afterwards
        // still has to start the crop with the camera's output URI as its input, so that URI must
        // survive the recreate.
        c.recreate();
        shadowOf(c.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getParcelableExtra("com.yalantis.ucrop.InputUri"));
    }

    @Test
    public void resendOtpAfterCountdown() {
        user("resend.otp@example.com");
        // The verify screen is built straight from an intent carrying the email and a password
        // extra of "login".
        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class,
                new Intent(context, VerifyOTPActivity.class).putExtra("email", "resend.otp@example.com").putExtra("password", "login")).setup().get();
        View resend = verify.findViewById(R.id.tv_resend);
        assertTrue(resend.getVisibility() != View.VISIBLE);
        // After 32 s of looper time the countdown has run out: the timer reads 0 and resend is
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertEquals("0", ((TextView) verify.findViewById(R.id.tv_timer)).getText().toString());
        resend.performClick();
        // The wait needs both the newly printed OTP and a toast, so the code read below is the one
        // the resend issued.
        Backend.idleUntil(() -> OTPS.containsKey("resend.otp@example.com") && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("OTP sent to resend.otp@example.com", ShadowToast.getTextOfLatestToast());
        enterOtp(verify, OTPS.get("resend.otp@example.com"));
        Backend.idleUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        JsonObject u = user("forgot.otp@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, "forgot.otp@example.com");
        // The forgot link uses the email typed on the login screen.
        login.findViewById(R.id.tv_forgot).performClick();
        VerifyOTPActivity verify = next(login, VerifyOTPActivity.class);
        enterOtp(verify, OTPS.get("forgot.otp@example.com"));
        ResetPassActivity reset = next(verify, ResetPassActivity.class);
        type(reset, R.id.et_password, "n3w-secret");
        reset.findViewById(R.id.line_submit).performClick();
        // After the reset the app returns to the login screen; next fails if any other screen
        // starts.
        next(reset, LoginActivity.class);
        // The password is read from the live store record as the reset set it.
        assertEquals("n3w-secret", Store.str(u, "password"));
    }
}

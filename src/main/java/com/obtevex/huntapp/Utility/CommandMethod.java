/*
 * Static helpers the screens call directly: a shared progress dialog, network and permission
 * checks, date and number formatting, downloads, clickable mention and hashtag text, and dialogs
 * that send block, report and wishlist requests through Retrofit. mDialog is the shared state:
 * showProgressDialog replaces it, and each request callback here hides it when the reply or
 * failure arrives. Helpers that read server dates go through parse, which tries several patterns
 * in UTC and gives null when none fits.
 */
package com.obtevex.huntapp.Utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.AddtoWishlistResponse;
import com.obtevex.huntapp.Network.ApiInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Static helpers shared by the screens. Dates from the server are ISO-8601 in UTC. */
public class CommandMethod {
    /**
     * Holds at most one dialog. Showing a new one dismisses the old one first, and hiding sets
     * this field to null.
     */
    public static Dialog mDialog;

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static void showProgressDialog(Context context) {
        // Does nothing for a null context or a finishing activity, since no dialog can be shown
        // over a window that is closing.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Closes any dialog left from an earlier call before mDialog is replaced.
        hideProgressDialog(context);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(new ProgressBar(context));
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Not cancelable, so the back button leaves it open; only hideProgressDialog closes it.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * The context is not used; this closes whichever dialog is current, even one shown from
     * another screen.
     */
    public static void hideProgressDialog(Context context) {
        try {
            // dismiss can throw once the owning window is gone; the exception is swallowed and the
            // field is still cleared.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        mDialog = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String Createrandomname() {
        return UUID.randomUUID().toString();
    }

    public static void requestStoragePermission(Activity activity) {
        // On API 33 and later the broad storage read permission is replaced by per-media ones, so
        // videos are requested with READ_MEDIA_VIDEO there.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        // 100 is the request code that comes back in the activity's permission result callback.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 100);
    }

    /** Today as yyyy-MM-dd, the date segment of the feed and highlight paging paths. */
    public static String currentdate() {
        // Uses the device's default time zone, unlike parse, which reads in UTC.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        // Patterns run from most to least specific. SimpleDateFormat.parse ignores trailing text,
        // so a date-only pattern tried first would match every value and drop the time.
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            // A new formatter is made for each attempt, since SimpleDateFormat keeps parse state
            // and is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // Server text is read as UTC. The output formatters use the device zone, so displayed
            // times are local.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(date);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private static String format(String date, String pattern) {
        Date d = parse(date);
        // Unreadable text comes back unchanged and null becomes "", so screens show the raw value
        // rather than nothing.
        return d == null ? (date == null ? "" : date) : new SimpleDateFormat(pattern, Locale.ENGLISH).format(d);
    }

    /** Relative time, e.g. "5 minutes ago". */
    public static String DateFOrmate(String createdDate) {
        Date d = parse(createdDate);
        if (d == null) {
            return createdDate == null ? "" : createdDate;
        }
        // Uses minute resolution, so differences under a minute are not shown in seconds.
        return DateUtils.getRelativeTimeSpanString(d.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String DateFOrmateChat(String createdDate) {
        return format(createdDate, "dd MMM yyyy");
    }

    public static String TimeFormateChat(String createdDate) {
        return format(createdDate, "hh:mm a");
    }

    public static String DateFOrmateevent(String date) {
        return format(date, "dd MMM yyyy");
    }

    public static String TimeFOrmateevent(String time) {
        // A bare clock time such as "14:05" or "14:05:00" is read as 24-hour time and shown as
        // "02:05 PM". Other text goes through parse.
        if (time != null && time.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            try {
                return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(time));
            } catch (Exception ignored) {
            }
        }
        return format(time, "hh:mm a");
    }

    /** Time left of a poll (noOfActiveDay holds hours, as CreatePostActivity sends it), or "Final Result" once it has ended. */
    public static String DateFOrmatePoll(String createdDate, Integer noOfActiveDay, Boolean endPoll) {
        // An ended poll reads "Final Result" before any date is checked.
        if (Boolean.TRUE.equals(endPoll)) {
            return "Final Result";
        }
        Date d = parse(createdDate);
        if (d == null || noOfActiveDay == null) {
            return "";
        }
        // For example, created 10 hours ago with 48 active hours leaves 38 hours. The int times
        // long multiplication is done in long.
        long left = d.getTime() + noOfActiveDay * HOUR - System.currentTimeMillis();
        if (left <= 0) {
            return "Final Result";
        }
        if (left >= DAY) {
            // Rounds up: 38 hours left gives (38h + 24h − 1ms) / 24h = 2, so "2 days left".
            return (left + DAY - 1) / DAY + " days left";
        }
        if (left >= HOUR) {
            // For example, 90 minutes left rounds up to "2 hours left".
            return (left + HOUR - 1) / HOUR + " hours left";
        }
        // Rounds up, so 30 seconds left reads "1 minutes left".
        return (left + MINUTE - 1) / MINUTE + " minutes left";
    }

    public static String DateFOrmatePinnedPoll(String createdDate, Integer noOfActiveDay, Boolean endPoll) {
        // Pinned polls use the same countdown.
        return DateFOrmatePoll(createdDate, noOfActiveDay, endPoll);
    }

    /** Milliseconds left until end, as text; "0" once it has passed, "" when a date is unreadable. */
    public static String printDifference_Challange(String start, String end) {
        Date e = parse(end);
        return e == null ? "" : String.valueOf(Math.max(0, e.getTime() - System.currentTimeMillis()));
    }

    /** Milliseconds left until end, as text; "" when it has passed or a date is unreadable. */
    public static String printDifference(String start, String end) {
        Date e = parse(end);
        // Differs from printDifference_Challange only in giving "" rather than "0" once the end
        // has passed.
        if (e == null || e.getTime() <= System.currentTimeMillis()) {
            return "";
        }
        return String.valueOf(e.getTime() - System.currentTimeMillis());
    }

    public static int getpercentage(Integer votes, Integer total) {
        if (votes == null || total == null || total == 0) {
            return 0;
        }
        // Integer division truncates: 2 of 3 votes gives 66, so the shares of a poll can add up to
        // less than 100.
        return votes * 100 / total;
    }

    /** 1500 -> "1.5K", 2000000 -> "2M". */
    public static String formatNumber(Integer number) {
        if (number == null) {
            return "0";
        }
        // Values from -999 to 999 are shown as they are.
        if (Math.abs(number) < 1000) {
            return String.valueOf(number);
        }
        boolean millions = Math.abs(number) >= 1000000;
        // One decimal place, e.g. 1234 / 1000.0 formats as "1.2".
        String text = String.format(Locale.ENGLISH, "%.1f", number / (millions ? 1000000.0 : 1000.0));
        // Drops a trailing ".0", so 2000 becomes "2K" rather than "2.0K".
        return text.replaceAll("\\.0$", "") + (millions ? "M" : "K");
    }

    /** The price after the flat discount. */
    public static String calculate(String price, Integer discount) {
        double value;
        try {
            // Subtracts the discount as a flat amount: "100" with 15 gives 85. A null discount
            // subtracts nothing.
            value = Double.parseDouble(price) - (discount == null ? 0 : discount);
        } catch (Exception e) {
            // A price that is null or not a number is returned unchanged.
            return price;
        }
        // Whole results lose the ".0", so 85.0 becomes "85", while 84.5 stays "84.5".
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static void DownloadImageb(String url, Activity activity) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The random UUID in the file name keeps repeated downloads from overwriting each
            // other.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "huntapp" + Createrandomname() + ".png");
            ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            // This only confirms the request was queued; DownloadManager posts its own
            // notification when the download completes.
            Toast.makeText(activity, "Downloading...", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception while building or queuing the request shows this toast instead.
            Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
        }
    }

    public static void setClickableString(ArrayList<Object> mentionIds, ArrayList<Object> mentionTexts,
                                          ArrayList<Object> hashtags, String text, TextView textView) {
        // The TextView's own context is used to start the linked screens.
        setClickableStringActivty(textView.getContext(), mentionIds, mentionTexts, hashtags, text, textView);
    }

    /** Makes each mention open that profile and each hashtag open its tag screen, both in MainActivity. */
    public static void setClickableStringActivty(Context context, ArrayList<Object> mentionIds, ArrayList<Object> mentionTexts,
                                                 ArrayList<Object> hashtags, String text, TextView textView) {
        // HTML is rendered first, and words are searched in the rendered plain text so span
        // offsets match what is displayed.
        SpannableString ss = SpannableString.valueOf(Html.fromHtml(text == null ? "" : text));
        String plain = ss.toString();
        // Ids and texts are paired by index; extra entries in the longer list are ignored.
        for (int i = 0; i < mentionTexts.size() && i < mentionIds.size(); i++) {
            Intent intent = new Intent(context, MainActivity.class).putExtra("from", "mention")
                    .putExtra("to", "profile").putExtra("userid", String.valueOf(mentionIds.get(i)));
            link(context, ss, plain, String.valueOf(mentionTexts.get(i)), intent);
        }
        for (Object hashtag : hashtags) {
            // Strips one leading "#", so "#run" and "run" both link "#run" and pass the tag "run".
            String tag = String.valueOf(hashtag).replaceFirst("^#", "");
            Intent intent = new Intent(context, MainActivity.class).putExtra("from", "hashtag")
                    .putExtra("to", "hashtag").putExtra("tag", tag);
            link(context, ss, plain, "#" + tag, intent);
        }
        textView.setText(ss);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(final Context context, SpannableString ss, String plain, String word, final Intent intent) {
        // An empty word would match at every index and loop forever, because indexOf("", at)
        // always returns at.
        if (word.isEmpty()) {
            return;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. The
            // flag is added once, to the intent that all of this word's spans share.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Links every occurrence, resuming the search after the end of each match, so "@a" in "@a
        // @a" gets two spans.
        for (int at = plain.indexOf(word); at >= 0; at = plain.indexOf(word, at + word.length())) {
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link colour set by the base style but removes the underline.
                    ds.setUnderlineText(false);
                }
            }, at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Shared by the block and report calls: it closes the progress dialog, then toasts the
     * server's text or the failure message.
     */
    private static Callback<String> toastReply(final Activity activity) {
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideProgressDialog(activity);
                // Retrofit gives a null body for a non-2xx reply, which shows the generic message.
                Toast.makeText(activity, response.body() != null ? response.body() : "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgressDialog(activity);
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /** Asks to confirm, then blocks the user, or unblocks when blocked is true. */
    public static void openbloackpopup(final Activity activity, final ApiInterface apiInterface, final String userId,
                                       String type, final boolean blocked) {
        // Nothing is sent until the positive button is pressed; Cancel only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(blocked ? "UnBlock" : "Block")
                .setMessage(blocked ? "Unblock this user?" : "Block this user? You will no longer see their posts.")
                .setNegativeButton("Cancel", null)
                .setPositiveButton(blocked ? "UnBlock" : "Block", (dialog, which) -> {
                    HashMap<String, String> body = new HashMap<>();
                    body.put("blockedUserId", userId);
                    // The stored token is sent with a "Bearer " prefix.
                    String token = "Bearer " + PrefUtils.getPref(activity, "token");
                    // toastReply closes this dialog when the reply or failure arrives.
                    showProgressDialog(activity);
                    (blocked ? apiInterface.unblockuser(token, body) : apiInterface.blockuser(token, body)).enqueue(toastReply(activity));
                })
                .show();
    }

    /** Asks for a reason, then reports the profile ("profile") or the pitch ("pitch"). */
    public static void opendialogreport(final Activity activity, final ApiInterface apiInterface, final String userId,
                                        final String type, final String pitchId) {
        // The field is read only when Report is pressed, so whatever it holds then is sent, even
        // an empty string.
        final EditText reason = new EditText(activity);
        reason.setHint("Reason");
        new AlertDialog.Builder(activity)
                .setTitle("Report")
                .setView(reason)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Report", (dialog, which) -> {
                    HashMap<String, String> body = new HashMap<>();
                    body.put("reason", reason.getText().toString());
                    String token = "Bearer " + PrefUtils.getPref(activity, "token");
                    showProgressDialog(activity);
                    // Any type other than "pitch", in any case, reports the profile.
                    if (type.equalsIgnoreCase("pitch")) {
                        body.put("pitchId", pitchId);
                        // A pitch report also carries the signed-in user's id from preferences.
                        body.put("userId", PrefUtils.getPref(activity, "userid"));
                        apiInterface.reportpitch(token, body).enqueue(toastReply(activity));
                    } else {
                        body.put("reportedUserId", userId);
                        apiInterface.reportprofile(token, body).enqueue(toastReply(activity));
                    }
                })
                .show();
    }

    public static void addproducttowishlistapi(String productId, String userId, Activity activity, ApiInterface apiInterface) {
        wishlist(true, productId, userId, activity, apiInterface);
    }

    public static void removeproducttowishlistapi(String productId, String userId, Activity activity, ApiInterface apiInterface) {
        wishlist(false, productId, userId, activity, apiInterface);
    }

    /**
     * Shows no progress dialog itself, but both callbacks hide any the caller showed. Success is
     * silent and the reply body is not read.
     */
    private static void wishlist(boolean add, String productId, String userId, final Activity activity, ApiInterface apiInterface) {
        HashMap<String, String> body = new HashMap<>();
        body.put("productId", productId);
        body.put("userId", userId);
        String token = "Bearer " + PrefUtils.getPref(activity, "token");
        (add ? apiInterface.addtowishlist(token, body) : apiInterface.removetowishlist(token, body)).enqueue(new Callback<AddtoWishlistResponse>() {
            @Override
            public void onResponse(Call<AddtoWishlistResponse> call, Response<AddtoWishlistResponse> response) {
                hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<AddtoWishlistResponse> call, Throwable t) {
                hideProgressDialog(activity);
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

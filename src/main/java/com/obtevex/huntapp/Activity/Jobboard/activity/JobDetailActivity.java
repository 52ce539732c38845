/*
 * Shows one job posting from values passed in the launching Intent and lets the user bookmark it,
 * delete it when they posted it, or apply to it with a PDF résumé. onCreate reads the extras and
 * builds the API client, then initializedwidget fills the views and picks which action button to
 * show by comparing the poster id with the stored user id. Applying runs in a fixed order: the
 * popup's upload button opens a PDF picker, onActivityResult copies the chosen file to a temp file
 * and uploads it, the upload callback stores the server location in FILEPATH, and only then will
 * the popup's submit button send the application. Each network call is asynchronous through
 * Retrofit and sends the stored token as a Bearer header.
 */
package com.obtevex.huntapp.Activity.Jobboard.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Models.UnsaveJobResponse;
import com.obtevex.huntapp.Models.UploadFileResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobDetailActivity extends AppCompatActivity {
    CircleImageView iv_logo;
    TextView tv_jobtitle,tv_company;
    ImageView iv_bookmarkdone;
    ImageView iv_menu;
    ImageView iv_bookmark;
    TextView tv_experinece;
    TextView tv_salary;
    LinearLayout line_apply;
    LinearLayout line_delete;
    /**
     * Raw values from the launching Intent; userid holds the poster's id or the marker "applied",
     * and bookmark is compared case-insensitively with "yes".
     */
    String jobtitle,company,experience,salary,bookmark,other,jobdescription,workplace,employementtype,qualification,id,userid;
    TextView tv_other,tv_jobdescription,tv_employmenttype,tv_experinece2,tv_qualification,tv_workplace,tv_filename;
    ImageView iv_back;
    ApiInterface apiInterface;
    /**
     * Request code that ties the picker launched from the popup to the matching branch in
     * onActivityResult.
     */
    Integer PICK_PDF_REQUEST=109;
    /**
     * Display name of the last picked file, taken from the content provider or from the file URI.
     */
    String CV_filename="";
    /**
     * Set each time the picker opens, to a timestamped name in the public Documents directory, and
     * handed to the picker as an output extra.
     */
    File CVFILE;
    /**
     * Server location of the uploaded résumé; it stays empty until an upload succeeds, and the
     * submit button refuses to apply while it is empty.
     */
    String FILEPATH ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        // userid and bookmark later have equalsIgnoreCase called on them, so the launching Intent
        // has to supply both extras.
        jobtitle=getIntent().getStringExtra("jobtitle");
        company=getIntent().getStringExtra("company");
        experience=getIntent().getStringExtra("experience");
        salary=getIntent().getStringExtra("salary");
        bookmark=getIntent().getStringExtra("bookmark");
        other=getIntent().getStringExtra("other");
        jobdescription=getIntent().getStringExtra("jobdescription");
        workplace=getIntent().getStringExtra("workplace");
        employementtype=getIntent().getStringExtra("employementtype");
        qualification=getIntent().getStringExtra("qualification");
        id = getIntent().getStringExtra("id");
        userid = getIntent().getStringExtra("userid");
        // Client shared by the delete, apply, save and unsave calls; uploadfile creates its own.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
    }

    private void initializedwidget() {
        iv_logo=findViewById(R.id.iv_logo);
        tv_jobtitle=findViewById(R.id.tv_jobtitle);
        iv_bookmarkdone=findViewById(R.id.iv_bookmarkdone);
        iv_menu=findViewById(R.id.iv_menu);
        tv_company=findViewById(R.id.tv_company);
        iv_bookmark=findViewById(R.id.iv_bookmark);
        tv_experinece=findViewById(R.id.tv_experinece);
        tv_salary=findViewById(R.id.tv_salary);
        line_apply=findViewById(R.id.line_apply);
        tv_jobdescription=findViewById(R.id.tv_jobdescription);
        tv_workplace=findViewById(R.id.tv_workplace);
        tv_employmenttype=findViewById(R.id.tv_employmenttype);
        tv_experinece2=findViewById(R.id.tv_experinece2);
        tv_qualification=findViewById(R.id.tv_qualification);
        iv_back=findViewById(R.id.iv_back);
        tv_other=findViewById(R.id.tv_other);
        line_delete=findViewById(R.id.line_delete);
        // Id of the signed-in user, compared with the posting's userid to choose between the
        // delete and apply buttons.
        String uid = PrefUtils.getPref(JobDetailActivity.this, "userid");

        // The marker "applied" hides both buttons; otherwise a match with the stored id, for
        // example both "42", shows delete, and any other poster id shows apply. Both comparisons
        // ignore case.
        if (userid.equalsIgnoreCase("applied")){
            line_delete.setVisibility(View.GONE);
            line_apply.setVisibility(View.GONE);
        }
        else {
            if (uid.equalsIgnoreCase(userid))
            {
                line_delete.setVisibility(View.VISIBLE);
                line_apply.setVisibility(View.GONE);
            }
            else {
                line_delete.setVisibility(View.GONE);
                line_apply.setVisibility(View.VISIBLE);
            }
        }

        tv_jobtitle.setText(jobtitle);
        tv_company.setText(company);
        tv_experinece.setText(experience);
        tv_experinece2.setText(experience);
        tv_salary.setText(salary);
        tv_other.setText(other);
        tv_workplace.setText(workplace);
        tv_employmenttype.setText(employementtype);
        tv_qualification.setText(qualification);
        // The description is rendered as HTML, so markup in it shows as formatting rather than as
        // tags.
        tv_jobdescription.setText(Html.fromHtml(jobdescription));

        // Only the saved state is switched here; any value other than "yes" leaves both icons at
        // their layout visibility.
        if (bookmark.equalsIgnoreCase("yes"))
        {
            iv_bookmarkdone.setVisibility(View.VISIBLE);
            iv_bookmark.setVisibility(View.GONE);
        }
        iv_bookmarkdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent and the icons swap at once without waiting for the reply, so
                // the screen shows the new state even when the call fails.
                callunsavejobapi(id);
                iv_bookmark.setVisibility(View.VISIBLE);
                iv_bookmarkdone.setVisibility(View.GONE);
            }
        });

        iv_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as unsave: the icons flip immediately and the callback only hides
                // the progress dialog.
                callsavejobapi(id);
                iv_bookmark.setVisibility(View.GONE);
                iv_bookmarkdone.setVisibility(View.VISIBLE);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's back arrow starts a fresh job board and closes this screen,
                // matching onBackPressed.
                startActivity(new Intent(JobDetailActivity.this,JobBoard_Activity.class));
                finish();
            }
        });

        line_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openjobpopup();
            }
        });

        line_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is only enqueued here; the callback opens the board and finishes.
                deletejobapi();
            }
        });
    }

    /**
     * Deletes the posting whose id came from the Intent; the progress dialog stays up until a
     * callback runs. Any HTTP response returns to the job board, while a network failure keeps the
     * user here with a toast.
     */
    private void deletejobapi() {
        CommandMethod.showProgressDialog(JobDetailActivity.this);
        String token = PrefUtils.getPref(JobDetailActivity.this, "token");
        apiInterface.deletejob("Bearer " + token, id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(JobDetailActivity.this);
                // Retrofit gives a null body for a non-success status, in which case no toast is
                // shown but the screen still navigates away.
                String list = response.body();
                if (list != null) {
                    Toast.makeText(JobDetailActivity.this,list.toString(),Toast.LENGTH_SHORT).show();
                }

                startActivity(new Intent(JobDetailActivity.this,JobBoard_Activity.class));
                finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CommandMethod.hideProgressDialog(JobDetailActivity.this);
                Toast.makeText(JobDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the PDF picker result; a cancelled pick, another request code or a result
        // without a URI falls through untouched.
        if (requestCode ==  PICK_PDF_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            Log.d("SelectedFile", "File path: " + filePath.getPath());


            // Retrieve file information using ContentResolver
            Uri uri = data.getData();
            String filePaths = uri.toString();

            File myFile = null;

            InputStream inputStream = null;
            try {
                // The content is read through the ContentResolver because the URI need not map to
                // a real file path; a failure to open, create or copy is rethrown as an unchecked
                // RuntimeException.
                inputStream = getApplicationContext().getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }


            // Create a temporary file to save the selected PDF
            try {
                // Each pick gets a new generated file name ending in .pdf in the default temp
                // directory.
                myFile = File.createTempFile("temp", ".pdf");

            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            // Copy the input stream to the temporary file
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(myFile);
                byte[] buffer = new byte[1024];

                int read;
                // read returns -1 at end of stream, which ends the loop; a 2500-byte file is
                // copied in chunks of 1024, 1024 and 452 bytes.
                while ((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            Log.e("onActivityResult: ",myFile.getAbsolutePath().toString() );

            // The upload starts before the display name is looked up; it runs asynchronously, so
            // FILEPATH is filled later by its callback, not by the time this method returns.
            uploadfile(myFile);

            // How the shown name is found depends on the URI scheme: content URIs are queried for
            // their display name, file URIs use the last path segment, and any other scheme leaves
            // the label unchanged.
            if (filePaths.startsWith("content://")) {
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(uri, null, null, null, null);
                    // moveToFirst must succeed before any column is read; an empty cursor leaves
                    // CV_filename and the label as they were.
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        // The size and data column indexes are looked up only for logging; the
                        // name column alone feeds CV_filename.
                        int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                        Log.e("onActivitycsize: ", String.valueOf(sizeIndex));
                        Log.e("onActivityccdata: ", String.valueOf(dataIndex));

                        String fileNames = cursor.getString(nameIndex);
                        CV_filename  = cursor.getString(nameIndex);
                        // tv_filename is assigned only when the popup opens, so the check covers a
                        // result arriving before any popup exists.
                        if (tv_filename != null) {
                            tv_filename.setText(fileNames);
                        }
                        Log.e("onActivityResult0: ",fileNames);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if (filePaths.startsWith("file://")) {
                String fileNames = new File(filePaths).getName();
                CV_filename = new File(filePaths).getName();
                if (tv_filename != null) {
                    tv_filename.setText(fileNames);
                }
                Log.e("onActivityResult00: ",fileNames);
            }


        }
    }

    /**
     * Posts the file as a multipart form part named "uploader" with its own file name and the
     * declared media type. On success the location of the first entry in the returned list becomes
     * FILEPATH; a null body leaves FILEPATH as it was, and a failure only shows a toast and logs.
     */
    private void uploadfile(File myFile) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        MultipartBody.Part body = MultipartBody.Part.createFormData("uploader",myFile.getName(), RequestBody.create(MediaType.parse("image/*"), myFile));

        Call<List<UploadFileResponse>> call = apiService.upload("Bearer "+PrefUtils.getPref(JobDetailActivity.this,"token"), body);

        call.enqueue(new Callback<List<UploadFileResponse>>() {
            @Override
            public void onResponse(Call<List<UploadFileResponse>> call, Response<List<UploadFileResponse>> response) {
                List<UploadFileResponse> fileitem = response.body();
                if (fileitem!=null){
                    String fileLocation = fileitem.get(0).getLocation();
                    FILEPATH=fileLocation;
                    Log.e("onResponse: ",FILEPATH.toString() );

                }
            }

            @Override
            public void onFailure(Call<List<UploadFileResponse>> call, Throwable t) {
                Toast.makeText(JobDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    // Apply Job popup

    private void openjobpopup() {
        Dialog dialog = new Dialog(JobDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(JobDetailActivity.this).inflate(R.layout.item_applyjobpopup, null);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_jobtitle = dialog.findViewById(R.id.tv_jobtitle);
        CircleImageView userimage = dialog.findViewById(R.id.userimage);
        TextView tv_username = dialog.findViewById(R.id.tv_username);
        TextInputEditText et_email = dialog.findViewById(R.id.et_SEmail);
        // The field is repointed to each new popup's label, so a later picker result writes its
        // file name into the most recently opened dialog.
        tv_filename = dialog.findViewById(R.id.tv_filename);
        TextInputEditText et_phone = dialog.findViewById(R.id.et_SPhone);
        LinearLayout line_submit = dialog.findViewById(R.id.line_submit);
        LinearLayout line_uploadcv = dialog.findViewById(R.id.line_uploadcv);

        // Name, email and photo come from stored preferences; the email field is prefilled, but
        // submit sends the stored email captured here rather than the field's edited text.
        String profile = PrefUtils.getPref(JobDetailActivity.this, "profile");
        String username = PrefUtils.getPref(JobDetailActivity.this, "name");
        String email = PrefUtils.getPref(JobDetailActivity.this, "email");

        tv_username.setText(username);
        tv_jobtitle.setText(jobtitle);
        et_email.setText(email);

        line_uploadcv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                // A timestamped file in the public Documents directory is named and passed as an
                // output extra; the picked document itself comes back as the result URI handled in
                // onActivityResult.
                File mediaStoreDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                CVFILE = new File(mediaStoreDir, "Champhunt" + timeStamp + ".jpg");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(CVFILE));
                startActivityForResult(intent, PICK_PDF_REQUEST);

            }
        });

        line_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty phone shows a field error first, then a missing
                // uploaded résumé shows a toast; only when both pass is the application sent, so
                // pressing submit while the upload is still running is refused.
                if (et_phone.getText().toString().length() <= 0) {
                    et_phone.setError("Enter Phone Number");
                }else if(FILEPATH.equalsIgnoreCase("")){
                    Toast.makeText(JobDetailActivity.this, "Please Upload CV", Toast.LENGTH_SHORT).show();
                }
                else {
                    callapplyjobapi(email,et_phone.getText().toString(),dialog);
                }
            }
        });

        // The profile photo loads as a bitmap into the dialog's image view, showing the
        // placeholder while loading or on error, with Glide caching both source and decoded result
        // on disk.
        Glide.with(JobDetailActivity.this)
                .asBitmap()
                .load(profile)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        userimage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }

    /**
     * Sends the application as a map keyed contactNo, emailId, jobId, userId, userName and resume,
     * where resume is the uploaded location. Any HTTP response closes the popup, shows the body as
     * a toast and returns to the job board; a network failure keeps the popup open so the user can
     * submit again.
     */
    private void callapplyjobapi(String email, String number, Dialog dialog) {
        CommandMethod.showProgressDialog(JobDetailActivity.this);
        String token = PrefUtils.getPref(JobDetailActivity.this, "token");
        String username = PrefUtils.getPref(JobDetailActivity.this, "name");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("contactNo", number);
        hashMap.put("emailId", email);
        hashMap.put("jobId", id);
        hashMap.put("userId", PrefUtils.getPref(JobDetailActivity.this, "userid"));
        hashMap.put("userName", username);
        hashMap.put("resume", FILEPATH);

        apiInterface.applyjob("Bearer " + token, hashMap).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(JobDetailActivity.this);
                String body = response.body();
                dialog.dismiss();
                Toast.makeText(JobDetailActivity.this, body, Toast.LENGTH_SHORT).show();

                startActivity(new Intent(JobDetailActivity.this,JobBoard_Activity.class));
                finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CommandMethod.hideProgressDialog(JobDetailActivity.this);
                Toast.makeText(JobDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes the bookmark for this job; the local userid shadows the field, so the signed-in
     * user's stored id is sent, not the poster's id from the Intent.
     */
    private void callunsavejobapi(String jobid) {
        CommandMethod.showProgressDialog(JobDetailActivity.this);
        String token = PrefUtils.getPref(JobDetailActivity.this, "token");
        String userid = PrefUtils.getPref(JobDetailActivity.this, "userid");

        apiInterface.unsavesavejob("Bearer " + token, jobid,userid).enqueue(new Callback<UnsaveJobResponse>() {
            @Override
            public void onResponse(Call<UnsaveJobResponse> call, Response<UnsaveJobResponse> response) {
                CommandMethod.hideProgressDialog(JobDetailActivity.this);
                UnsaveJobResponse list = response.body();
            }

            @Override
            public void onFailure(Call<UnsaveJobResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(JobDetailActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(JobDetailActivity.this,JobBoard_Activity.class));
        finish();
        super.onBackPressed();
    }

    /**
     * Bookmarks the job by sending jobId and the stored userId as a map; as with unsave, the local
     * userid is the signed-in user's, and only the progress dialog reacts to the reply.
     */
    private void callsavejobapi(String jobid) {
        CommandMethod.showProgressDialog(JobDetailActivity.this);
        String token = PrefUtils.getPref(JobDetailActivity.this, "token");
        String userid = PrefUtils.getPref(JobDetailActivity.this, "userid");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jobId", jobid);
        hashMap.put("userId", userid);

        apiInterface.savejob("Bearer " + token, hashMap).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(JobDetailActivity.this);
                String list = response.body();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CommandMethod.hideProgressDialog(JobDetailActivity.this);
            }
        });
    }


}

/*
 * Collects a job posting across two pages of one layout and sends it to the create-job endpoint
 * with the stored login token. Next checks the first page before switching to the second, and Post
 * checks the second page before sending fields from both. An optional company logo goes through a
 * permission check, a choice dialog, the camera or gallery, a circular UCrop step and an upload.
 * The location the upload returns is kept in idproof_location for the post request. The camera
 * output path is saved in the instance state, so the crop step can still find it if the activity
 * is recreated while the camera is open.
 */
package com.obtevex.huntapp.Activity.Jobboard.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Models.CreateJobResponse;
import com.obtevex.huntapp.Models.UploadFileResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OptiFileUtils;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateJobActivity extends AppCompatActivity {
    /**
     * Request codes that onActivityResult tells apart, next to UCrop.REQUEST_CROP, which marks the
     * crop result.
     */
    public static final int PICK_IMAGE = 100;
    public static final int PICKCAM = 3;
    LinearLayout line_job1, line_job2, line_next, line_post,line_uploadlogo;
    TextView tv_cancel, tv_previous;
    CircleImageView tv_imgname;
    TextInputEditText et_SCompany_Name, et_SDepartment, et_SJobTitle, et_SJobLocation, et_SWork, et_SEmployment;
    TextInputEditText et_SExperience, et_SQualification, et_SRemuneration, et_SOther, et_SJobDescription;
    ApiInterface apiInterface;
    /**
     * imgfilecamera is the file the camera app writes to, and it is read back when the PICKCAM
     * result arrives. PropicFIle is the cropped image that gets uploaded.
     */
    File imgfilecamera, PropicFIle;
    /**
     * Stays empty until an upload returns a location. While it is empty, the post request carries
     * no companyLogo.
     */
    String idproof_location = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_job);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Restores the path written by onSaveInstanceState. Without it, imgfilecamera would be
        // null when the camera result reaches a recreated activity, and the PICKCAM branch would
        // have no file to crop.
        if (savedInstanceState != null && savedInstanceState.getString("imgfilecamera") != null) {
            imgfilecamera = new File(savedInstanceState.getString("imgfilecamera"));
        }
        initializedwidget();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a path that has been set is saved, so a form with no camera shot adds nothing to
        // the bundle.
        if (imgfilecamera != null) {
            outState.putString("imgfilecamera", imgfilecamera.getAbsolutePath());
        }
    }

    private void initializedwidget() {
        line_job1 = (LinearLayout) findViewById(R.id.line_job1);
        line_job2 = (LinearLayout) findViewById(R.id.line_job2);

        et_SCompany_Name = (TextInputEditText) findViewById(R.id.et_SCompany_Name);
        et_SDepartment = (TextInputEditText) findViewById(R.id.et_SDepartment);
        et_SJobTitle = (TextInputEditText) findViewById(R.id.et_SJobTitle);
        et_SJobLocation = (TextInputEditText) findViewById(R.id.et_SJobLocation);
        et_SWork = (TextInputEditText) findViewById(R.id.et_SWork);
        et_SEmployment = (TextInputEditText) findViewById(R.id.et_SEmployment);
        line_uploadlogo = (LinearLayout) findViewById(R.id.line_uploadlogo);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        line_next = (LinearLayout) findViewById(R.id.line_next);
        tv_imgname = (CircleImageView) findViewById(R.id.tv_imgname);


        et_SExperience = (TextInputEditText) findViewById(R.id.et_SExperience);
        et_SQualification = (TextInputEditText) findViewById(R.id.et_SQualification);
        et_SRemuneration = (TextInputEditText) findViewById(R.id.et_SRemuneration);
        et_SOther = (TextInputEditText) findViewById(R.id.et_SOther);
        et_SJobDescription = (TextInputEditText) findViewById(R.id.et_SJobDescription);


        tv_previous = (TextView) findViewById(R.id.tv_previous);
        line_post = (LinearLayout) findViewById(R.id.line_post);
        // The logo preview stays hidden until a crop succeeds.
        tv_imgname.setVisibility(View.GONE);

        // The form opens on the first page. Next and Previous only swap which of the two
        // containers is visible.
        line_job1.setVisibility(View.VISIBLE);


        // Despite its name, worklist holds employment types and feeds the et_SEmployment dropdown.
        // employmentlist below holds workplace types for et_SWork. This matches the error texts in
        // checkvalidation1.
        final ArrayList<String> worklist = new ArrayList<>();
        worklist.add("Full-Time");
        worklist.add("Part-Time");
        worklist.add("Contract");
        worklist.add("Internship");
        worklist.add("Volunteer");

        final ArrayList<String> employmentlist = new ArrayList<>();
        employmentlist.add("On-Site");
        employmentlist.add("Hybrid");
        employmentlist.add("Remote");

        et_SEmployment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new popup and shows it directly below the tapped field.
                popupWindo(worklist, v, et_SEmployment).showAsDropDown(v, 0, 0);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });


        et_SWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindo(employmentlist, v, et_SWork).showAsDropDown(v, 0, 0);
            }
        });

        line_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts only when every second-page field is filled. The first-page fields were
                // checked when Next was pressed.
                if (checkvalidation2()) {
                    callpostjobAPI();
                }
            }
        });
        line_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkvalidation1()) {
                    line_job1.setVisibility(View.GONE);
                    line_job2.setVisibility(View.VISIBLE);
                }

            }
        });

        // Only visibility changes, so text typed on either page is kept when the user moves back
        // and forth.
        tv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_job1.setVisibility(View.VISIBLE);
                line_job2.setVisibility(View.GONE);
            }
        });


        line_uploadlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // On API 33 and above the READ_MEDIA_VIDEO grant is checked, and below that
                // READ_EXTERNAL_STORAGE. When the grant is missing, this tap only asks for it. The
                // photo dialog opens on a later tap once the grant exists.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) !=
                            PackageManager.PERMISSION_GRANTED) {
                        CommandMethod.requestStoragePermission(CreateJobActivity.this);
                    } else {
                        clickimage();
                    }
                } else {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        CommandMethod.requestStoragePermission(CreateJobActivity.this);
                    } else {
                        clickimage();
                    }
                }


            }
        });


    }

    /**
     * Shows a progress dialog that is hidden in both callbacks. On a reply whose msg is not
     * "saved", the dialog closes and the user stays on the form with a message.
     */
    private void callpostjobAPI() {
        CommandMethod.showProgressDialog(CreateJobActivity.this);
        String token = PrefUtils.getPref(CreateJobActivity.this, "token");
        String userid = PrefUtils.getPref(CreateJobActivity.this, "userid");
        String username = PrefUtils.getPref(CreateJobActivity.this, "name");
        String email = PrefUtils.getPref(CreateJobActivity.this, "email");
        // Each value is sent as a string. companyContact is always empty, jobDescriptionsFileName
        // repeats the description text, and userId, userName and companyEmail come from saved
        // preferences instead of the form.
        HashMap<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("jobTitle", et_SJobTitle.getText().toString());
        stringStringMap.put("userId", userid);
        stringStringMap.put("userName", username);
        stringStringMap.put("companyName", et_SCompany_Name.getText().toString());
        stringStringMap.put("companyEmail", email);
        stringStringMap.put("companyContact", "");
        stringStringMap.put("jobLocation", et_SJobLocation.getText().toString());
        stringStringMap.put("employmentType", et_SEmployment.getText().toString());
        stringStringMap.put("jobDescription", et_SJobDescription.getText().toString());
        stringStringMap.put("workPlaceType", et_SWork.getText().toString());
        stringStringMap.put("Experience", et_SExperience.getText().toString());
        stringStringMap.put("Qualification", et_SQualification.getText().toString());
        stringStringMap.put("Remuneration", et_SRemuneration.getText().toString());
        stringStringMap.put("OtherJobrequirements", et_SOther.getText().toString());
        stringStringMap.put("Department", et_SDepartment.getText().toString());
        stringStringMap.put("jobDescriptionsFileName", et_SJobDescription.getText().toString());
        // Uses whatever location the logo upload has stored by now. If that upload has not
        // returned yet, the job is posted without a logo.
        if (!idproof_location.equalsIgnoreCase("")) {
            stringStringMap.put("companyLogo", idproof_location);
        }


        // The stored token is passed with a "Bearer " prefix, and the call runs asynchronously
        // with its result delivered to the callback below.
        Call<CreateJobResponse> repo = apiInterface.createjob("Bearer " + token, stringStringMap);
        repo.enqueue(new Callback<CreateJobResponse>() {
            @Override
            public void onResponse(@NonNull Call<CreateJobResponse> call, @NonNull Response<CreateJobResponse> response) {
                CommandMethod.hideProgressDialog(CreateJobActivity.this);
                // Success means a body whose msg equals "saved", ignoring case. The job board then
                // opens and this screen finishes, so Back does not return to the submitted form.
                if (response.body() != null && response.body().getMsg().equalsIgnoreCase("saved")) {
                    startActivity(new Intent(CreateJobActivity.this, JobBoard_Activity.class));
                    finish();
                } else {
                    Toast.makeText(CreateJobActivity.this, "Unable to post job", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CreateJobResponse> call, @NonNull Throwable t) {
                // A network failure gets the same message as a rejected reply, and the form keeps
                // its input so the user can try again.
                CommandMethod.hideProgressDialog(CreateJobActivity.this);
                Toast.makeText(CreateJobActivity.this, "Unable to post job", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Checks the second page in order (experience, qualification, remuneration, other
     * requirements, description) and stops at the first empty field, marking only that one. For
     * example, with experience filled and qualification empty, qualification gets the error and
     * the remaining fields are not checked. Text made only of spaces counts as filled.
     */
    private boolean checkvalidation2() {
        if (et_SExperience.getText().toString().length() <= 0) {
            et_SExperience.setError("Enter Experience");
            return false;
        } else if (et_SQualification.getText().toString().length() <= 0) {
            et_SQualification.setError("Enter Qualification");
            return false;
        } else if (et_SRemuneration.getText().toString().length() <= 0) {
            et_SRemuneration.setError("Enter Remuneration");
            return false;
        }
        else if (et_SOther.getText().toString().length() <= 0) {
        et_SOther.setError("Enter Other Requirements");
        return false;
    }
        else if (et_SJobDescription.getText().toString().length() <= 0) {
            et_SJobDescription.setError("Enter Job Description");
            return false;
        }
        return true;
    }

    /**
     * Uses the same first-empty-field rule for the first page, in the order company, department,
     * title, location, workplace type and employment type.
     */
    private boolean checkvalidation1() {
        if (et_SCompany_Name.getText().toString().length() <= 0) {
            et_SCompany_Name.setError("Enter Company Name");
            return false;
        } else if (et_SDepartment.getText().toString().length() <= 0) {
            et_SDepartment.setError("Enter Department");
            return false;
        } else if (et_SJobTitle.getText().toString().length() <= 0) {
            et_SJobTitle.setError("Enter Job Title");
            return false;
        } else if (et_SJobLocation.getText().toString().length() <= 0) {
            et_SJobLocation.setError("Enter Job Location");
            return false;
        } else if (et_SWork.getText().toString().length() <= 0) {
            et_SWork.setError("Enter workplace type");
            return false;
        } else if (et_SEmployment.getText().toString().length() <= 0) {
            et_SEmployment.setError("Enter employment type");
            return false;
        }
        return true;
    }

    /**
     * Builds a dropdown but does not show it; the caller does that. Its rows are the list items'
     * toString values, and choosing a row writes that text into editText and dismisses the popup.
     * The width matches the anchor at the moment of the tap, and the height wraps the list.
     */
    private PopupWindow popupWindo(final ArrayList itemList, View anchor, final TextInputEditText editText) {
        final PopupWindow popupWindow = new PopupWindow(CreateJobActivity.this);

        // Creation of the ListView
        ListView listView = new ListView(CreateJobActivity.this);

        ArrayAdapter<String> mAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, itemList);
        listView.setAdapter(mAdapter2);
        listView.setDivider(null);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                editText.setText(itemList.get(position).toString());
                popupWindow.dismiss();
            }
        });


        // Making the popup focusable lets the list receive touches, and lets a touch outside or
        // Back dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(anchor.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white_dual)));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_dropdown));
        popupWindow.setContentView(listView);


        return popupWindow;
    }

    /**
     * The three dialog rows are matched by comparing against their string resources, so each
     * branch relies on those three strings being different from one another.
     */
    private void clickimage() {
        final CharSequence[] items = {getString(R.string.take_photo), getString(R.string.chose_from_library),
                getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateJobActivity.this);
        builder.setTitle(getString(R.string.add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals(getString(R.string.take_photo))) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The photo is named after the current time, to the second, in the public
                    // Pictures folder. Two shots taken in the same second would get the same name.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    imgfilecamera = new File(file, "Champhunt" + timeStamp + ".jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgfilecamera));
                    // The camera writes into imgfilecamera, and the PICKCAM branch crops that file
                    // instead of reading image data from the result intent.
                    startActivityForResult(intent, PICKCAM);

                } else if (items[item].equals(getString(R.string.chose_from_library))) {
                    Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gallery, PICK_IMAGE);
                } else if (items[item].equals(getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri resultUri;
        Log.e("requestCode", String.valueOf(requestCode));
        // Each of the three request codes leads to one step of the logo pipeline: gallery to crop,
        // camera to crop, and crop to upload.
        if (requestCode == PICK_IMAGE) {
            // picker was cancelled
            if (data == null) {
                return;
            }
            // The crop writes a new, randomly named PNG in the cache folder, and the picked image
            // itself is left untouched.
            File file = new File(getCacheDir(), "champhunt" + CommandMethod.Createrandomname() + ".png");
            Uri profpic_selectedImage = data.getData();
            // Both source branches use the same crop settings: a circular dimmed overlay, no frame
            // or grid, a free aspect ratio, and output capped at 1080 by 1080 pixels.
            UCrop.Options options = new UCrop.Options();
            options.setCircleDimmedLayer(true);
            options.setShowCropFrame(false);
            options.setShowCropGrid(false);
            options.setFreeStyleCropEnabled(true);
            UCrop.of(profpic_selectedImage, Uri.fromFile(file))
                    .withOptions(options)
                    .withMaxResultSize(1080, 1080)
                    .start(CreateJobActivity.this);

        } else if (requestCode == PICKCAM) {
            // A cancelled camera leaves no file to crop.
            if (resultCode != RESULT_OK) {
                return;
            }
            File file = new File(getCacheDir(), "tempImgCropped1" + CommandMethod.Createrandomname() + ".png");
            UCrop.Options options = new UCrop.Options();
            options.setCircleDimmedLayer(true);
            options.setShowCropFrame(false);
            options.setShowCropGrid(false);
            options.setFreeStyleCropEnabled(true);
            // Uses the imgfilecamera set when the camera was launched, or the one restored in
            // onCreate after a recreation.
            UCrop.of(Uri.fromFile(imgfilecamera), Uri.fromFile(file))
                    .withOptions(options)
                    .withMaxResultSize(1080, 1080)
                    .start(CreateJobActivity.this);

        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                resultUri = UCrop.getOutput(data);
                // The crop output Uri is resolved to a file path through OptiFileUtils, so it can
                // be wrapped as a File for the multipart body.
                String imagepath = OptiFileUtils.getPath(getApplicationContext(), resultUri);
                PropicFIle = new File(imagepath);
                Log.e("filepath", "" + imagepath);
                tv_imgname.setVisibility(View.VISIBLE);
                // skipMemoryCache(true) makes Glide decode the file itself instead of reusing a
                // copy held in memory.
                Glide.with(this).load(imagepath).skipMemoryCache(true).into(tv_imgname);

                MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("uploader", PropicFIle.getName(), RequestBody.create(MediaType.parse("image/*"), PropicFIle));
                calluploadapi(fileToUpload);

            } else if (resultCode == UCrop.RESULT_ERROR) {
                // A crop error is only logged, and the current logo and idproof_location stay as
                // they were.
                Throwable cropError = UCrop.getError(data);
                Log.e("onActivityResult: ", cropError.getLocalizedMessage());
            }
        }
    }

    /**
     * Uploads the cropped logo and, when the body is non-null, keeps the first entry's location
     * for callpostjobAPI. A null body, as Retrofit gives for an error status, shows the HTTP code
     * instead and leaves any earlier location in place.
     */
    private void calluploadapi(MultipartBody.Part fileToUpload) {
        String token = PrefUtils.getPref(CreateJobActivity.this, "token");
        Call<List<UploadFileResponse>> repo = apiInterface.upload("Bearer " + token, fileToUpload);
        repo.enqueue(new Callback<List<UploadFileResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<UploadFileResponse>> call, @NonNull Response<List<UploadFileResponse>> response) {
                CommandMethod.hideProgressDialog(CreateJobActivity.this);
                List<UploadFileResponse> uploadFileResponses = response.body();
                if (uploadFileResponses != null) {
                    idproof_location = uploadFileResponses.get(0).getLocation();
                } else {
                    Toast.makeText(CreateJobActivity.this, "Photo upload failed: " + response.code(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<UploadFileResponse>> call, @NonNull Throwable t) {
                // On a network or parsing failure the message is shown and logged, and
                // idproof_location keeps its previous value.
                Toast.makeText(CreateJobActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }
}

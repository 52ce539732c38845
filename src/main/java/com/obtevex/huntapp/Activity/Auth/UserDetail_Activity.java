/*
 * Collects a first and last name for the email passed in the launching intent, plus an optional
 * profile photo, and sends them as a multipart profile update. The photo comes from the camera or
 * the gallery, goes through a UCrop crop, is shown in the avatar and is uploaded at once. The
 * upload callback stores the returned location in Propicpath, which callupdateapi later adds as
 * profilePhoto. Both network calls are asynchronous, so a submit made before the upload returns
 * goes out without the photo. The camera target file is kept across activity recreation through
 * the saved-state bundle.
 */
package com.obtevex.huntapp.Activity.Auth;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.UpdateProfileResponse;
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

public class UserDetail_Activity extends AppCompatActivity {
    TextView tv_demail;
    ApiInterface apiInterface;
    String EMAIL;
    TextInputEditText et_SFirst_Name, et_SLast_Name;
    LinearLayout line_submit;

    CircleImageView pro_pic;
    ImageView chage_pro_pic_iv;
    File PropicFIle;
    String firstname, lastname, propic;
    /**
     * An empty string means no uploaded photo yet. The upload callback replaces it with the server
     * location, and any non-empty value adds a profilePhoto part to the update.
     */
    String Propicpath = "";
    String imgfrom = "";
    /**
     * These request codes route results in onActivityResult. The crop result is matched after
     * these two checks, so a clash with UCrop.REQUEST_CROP would send crop results down the wrong
     * branch.
     */
    public static final int PICK_IMAGE = 100;
    public static final int PICKCAM = 3;
    /**
     * The file the camera app writes into. Its path is saved in onSaveInstanceState so the PICKCAM
     * branch can still find the image after recreation.
     */
    File imgfilecamera;
    ImageView iv_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app can cause this activity to be destroyed and recreated while it is open.
        // Restoring the path here lets the camera result still be cropped.
        if (savedInstanceState != null && savedInstanceState.getString("imgfilecamera") != null) {
            imgfilecamera = new File(savedInstanceState.getString("imgfilecamera"));
        }
        setContentView(R.layout.activity_user_detail);
        // The email is only shown here. callupdateapi later reads it back from tv_demail, not from
        // the intent.
        EMAIL = getIntent().getStringExtra("email");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only after a camera capture was started, which matches the null check
        // on restore in onCreate.
        if (imgfilecamera != null) {
            outState.putString("imgfilecamera", imgfilecamera.getPath());
        }
    }

    private void initializedwidget() {
        tv_demail = (TextView) findViewById(R.id.tv_demail);
        et_SFirst_Name = (TextInputEditText) findViewById(R.id.et_SFirst_Name);
        et_SLast_Name = (TextInputEditText) findViewById(R.id.et_SLast_Name);
        pro_pic = (CircleImageView) findViewById(R.id.pro_pic);
        chage_pro_pic_iv = (ImageView) findViewById(R.id.chage_pro_pic_iv);
        line_submit = (LinearLayout) findViewById(R.id.line_submit);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_demail.setText(EMAIL);
        line_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops the request while either name is empty.
                if (checkvalidation()) {
                    callupdateapi();
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        chage_pro_pic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 33 and above a media permission is checked; below that, external-storage
                // read is checked. If it is missing, the permission is requested and this tap does
                // not open the chooser, so the user has to tap again.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                        imgfrom = "profile";
                        CommandMethod.requestStoragePermission(UserDetail_Activity.this);
                    } else {
                        imgfrom = "profile";
                        clickimage();
                    }
                } else {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        imgfrom = "profile";
                        CommandMethod.requestStoragePermission(UserDetail_Activity.this);
                    } else {
                        imgfrom = "profile";
                        clickimage();
                    }
                }

            }
        });
    }

    private boolean checkvalidation() {
        // Only an empty field fails, because length is never negative; whitespace-only names pass.
        // The first name is checked first, so at most one error shows at a time.
        if (et_SFirst_Name.getText().toString().length() <= 0) {
            et_SFirst_Name.setError("Please Enter First Name");
            return false;
        } else if (et_SLast_Name.getText().toString().length() <= 0) {
            et_SLast_Name.setError("Please Enter Last Name");
            return false;

        }
        return true;
    }


    private void callupdateapi() {
        CommandMethod.showProgressDialog(UserDetail_Activity.this);
        String token = PrefUtils.getPref(UserDetail_Activity.this, "token");
        String useid = PrefUtils.getPref(UserDetail_Activity.this, "userid");
        // Each field becomes a text/plain part in a map keyed by the server field name. For
        // example, "Ann" and "Lee" are sent as the firstName and lastName parts.
        RequestBody firstName = RequestBody.create(MediaType.parse("text/plain"), et_SFirst_Name.getText().toString());
        RequestBody lastName = RequestBody.create(MediaType.parse("text/plain"), et_SLast_Name.getText().toString());
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), tv_demail.getText().toString());

        HashMap<String, RequestBody> datatosend = new HashMap<>();
        datatosend.put("firstName", firstName);
        datatosend.put("lastName", lastName);
        datatosend.put("email", email);
        // The profilePhoto part is sent only when the upload has already completed. A failed or
        // still-running upload leaves it out.
        if (!Propicpath.equalsIgnoreCase("")) {
            datatosend.put("profilePhoto", RequestBody.create(MediaType.parse("text/plain"), "" + Propicpath));

        }

        // The stored token is sent as a Bearer Authorization value.
        Call<UpdateProfileResponse> propdate = apiInterface.updateprofile("Bearer " + token, datatosend);
        propdate.enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                // The progress dialog is hidden on both the success and the failure path, so it
                // never stays open after the call ends.
                CommandMethod.hideProgressDialog(UserDetail_Activity.this);
                if (!response.isSuccessful()) {
                    Toast.makeText(UserDetail_Activity.this, "Profile update failed: " + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The body is read but not inspected. Any successful HTTP response moves on to
                // MainActivity and closes this screen.
                UpdateProfileResponse updateprofile = response.body();
                startActivity(new Intent(UserDetail_Activity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call,
                                  Throwable t) {
                Toast.makeText(UserDetail_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(UserDetail_Activity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));

                call.cancel();
            }
        });
    }

    private void clickimage() {
        // The selected row is found by comparing label text, not by index, so the three strings
        // must differ.
        final CharSequence[] items = {getString(R.string.take_photo),
                getString(R.string.chose_from_library), getString(R.string.cancel)};
        final AlertDialog.Builder builder = new AlertDialog.Builder(UserDetail_Activity.this);
        builder.setTitle(getString(R.string.add_photo));
        builder.setItems(items,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (items[item].equals(getString(R.string.take_photo))) {
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());

                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            // The stamp has one-second resolution, so two captures in the same
                            // second produce the same file name.
                            String filename = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            String picturePath = filename;
                            imgfilecamera = new File(pictureDirectory, "Champhunt" + picturePath + ".jpg");
                            // The camera writes the full image to this Uri. The result intent's
                            // data is not used in the PICKCAM branch.
                            Uri imgUri = Uri.fromFile(imgfilecamera);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                            startActivityForResult(cameraIntent, PICKCAM);

                        } else if (items[item].equals(getString(R.string.chose_from_library))) {
                            // The gallery returns the chosen image as a content Uri in
                            // data.getData(), which the PICK_IMAGE branch reads.
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickPhoto, PICK_IMAGE);
                        } else if (items[item].equals(getString(R.string.cancel))) {
                            dialog.dismiss();
                        }
                    }
                });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode", String.valueOf(requestCode));
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            // Crop output goes to the cache directory under a random name, so repeated crops do
            // not overwrite one another.
            File imgfile = new File(getCacheDir(), "champhunt" + CommandMethod.Createrandomname() + ".png");
            Uri imgUri = data.getData();
            // The crop shows a circular dimmed overlay without frame or grid and allows free-form
            // aspect. The same options are repeated in the camera branch.
            UCrop.Options options = new UCrop.Options();
            options.setCircleDimmedLayer(true);
            options.setShowCropFrame(false);
            options.setShowCropGrid(false);
            options.setFreeStyleCropEnabled(true);
            // An image larger than 1080x1080 is scaled down to fit within it. The crop result then
            // returns here with UCrop.REQUEST_CROP.
            UCrop.of(imgUri, Uri.fromFile(imgfile)).withOptions(options).withMaxResultSize(1080, 1080).start(UserDetail_Activity.this);
        } else if (requestCode == PICKCAM && resultCode == RESULT_OK) {
            // The source is imgfilecamera rather than the intent data, because the camera saved to
            // that file.
            File imgfile = new File(getCacheDir(), "tempImgCropped1" + CommandMethod.Createrandomname() + ".png");

            // imgfilecamera is set when the camera option was chosen in clickimage; if the
            // activity was recreated in between, it is restored from the saved state.
            Log.e("onActivityResult: ", imgfilecamera.getPath());
            Uri imgUri = Uri.fromFile(imgfilecamera);
            UCrop.Options options = new UCrop.Options();
            options.setCircleDimmedLayer(true);
            options.setShowCropFrame(false);
            options.setShowCropGrid(false);
            options.setFreeStyleCropEnabled(true);
            UCrop.of(imgUri, Uri.fromFile(imgfile)).withOptions(options).withMaxResultSize(1080, 1080).start(UserDetail_Activity.this);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                final Uri resultUri = UCrop.getOutput(data);
                String path = OptiFileUtils.getPath(getApplicationContext(), resultUri);
                PropicFIle = new File(path);
                Log.e("filepath", "" + path);
                // skipMemoryCache makes Glide decode the new file instead of showing a cached
                // bitmap.
                Glide.with(UserDetail_Activity.this).load(path).skipMemoryCache(true).into(pro_pic);
                uploadfile(new File(path));
            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                Log.e("onActivityResult: ", cropError.getLocalizedMessage());
            }
        }

    }

    private void uploadfile(File pic) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploader", pic.getName(), RequestBody.create(MediaType.parse("image/*"), pic));
        retrofit2.Call<List<UploadFileResponse>> call;
        String token = PrefUtils.getPref(UserDetail_Activity.this, "token");
        call = apiService.upload("Bearer " + token, body);
        call.enqueue(new Callback<List<UploadFileResponse>>() {
            @Override
            public void onResponse(retrofit2.Call<List<UploadFileResponse>> call, Response<List<UploadFileResponse>> response) {
                // Retrofit gives a null body for non-2xx responses, which leads to the toast with
                // the status code. On success, the location of the first list element becomes
                // Propicpath.
                List<UploadFileResponse> uploadFile = response.body();
                if (uploadFile != null) {
                    String msg = uploadFile.get(0).getLocation();
                    Propicpath = msg;
                } else {
                    Toast.makeText(UserDetail_Activity.this, "Photo upload failed: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<UploadFileResponse>> call, Throwable t) {
                // Propicpath is left as it was, so a submit still sends the earlier location, or
                // no photo at all.
                Toast.makeText(UserDetail_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }
}

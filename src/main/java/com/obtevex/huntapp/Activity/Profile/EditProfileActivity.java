/*
 * Lets the user edit their profile and save it to the backend. onCreate binds the views, and
 * callprofileapi fills the fields from the server. Choosing a photo runs a chain through
 * onActivityResult: gallery pick, crop with UCrop, then uploadfile, which stores the uploaded
 * location in Propicpath. The cover comes back as a URL from Banner_Selection_Activity and is
 * displayed. Save checks the names, then callupdateapi sends the text fields as multipart parts,
 * plus the photo location if one was uploaded. On success it copies the same values into
 * preferences before closing.
 */
package com.obtevex.huntapp.Activity.Profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Models.UpdateProfileResponse;
import com.obtevex.huntapp.Models.UploadFileResponse;
import com.obtevex.huntapp.Models.UserProfileResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OptiFileUtils;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the signed-in user's names, about text, mobile number, photo and cover. The callers
 * reload the profile in onResume when this screen closes.
 */
public class EditProfileActivity extends AppCompatActivity {
    /**
     * Request code for the gallery pick. The same value, 100, is also passed as the permission
     * request code.
     */
    public static final int PICK_IMAGE = 100;
    public static final int PICK_BANNER = 102;
    ImageView iv_back, iv_coverimage, chage_pro_pic_iv;
    CircleImageView profile_image;
    EditText et_firstname, et_lastname, et_aboutme, et_mobile;
    LinearLayout line_cover, line_save;
    ApiInterface apiInterface;
    /**
     * Server location of the last uploaded photo. It stays empty until an upload succeeds and is
     * sent only with the next save.
     */
    String Propicpath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
        // The fields are filled after the views are bound, because the reply callback writes into
        // them.
        callprofileapi();
    }

    private void initializedwidget() {
        iv_back = findViewById(R.id.iv_back);
        iv_coverimage = findViewById(R.id.iv_coverimage);
        chage_pro_pic_iv = findViewById(R.id.chage_pro_pic_iv);
        profile_image = findViewById(R.id.profile_image);
        et_firstname = findViewById(R.id.et_firstname);
        et_lastname = findViewById(R.id.et_lastname);
        et_aboutme = findViewById(R.id.et_aboutme);
        et_mobile = findViewById(R.id.et_mobile);
        line_cover = findViewById(R.id.line_cover);
        line_save = findViewById(R.id.line_save);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // finish runs after onBackPressed, so the screen closes without saving.
                finish();
            }
        });
        chage_pro_pic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 33, reading the gallery needs READ_MEDIA_IMAGES. Older versions use
                // READ_EXTERNAL_STORAGE.
                String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                // Without the permission this tap only asks for it. The picker opens on a tap made
                // once the permission is granted.
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{permission}, 100);
                } else {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, PICK_IMAGE);
                }
            }
        });
        line_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(EditProfileActivity.this, Banner_Selection_Activity.class), PICK_BANNER);
            }
        });
        line_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first and last name are required, and only to be non-empty: a name of
                // spaces passes, while about and mobile may be empty.
                if (et_firstname.getText().toString().length() <= 0) {
                    et_firstname.setError("Please Enter First Name");
                } else if (et_lastname.getText().toString().length() <= 0) {
                    et_lastname.setError("Please Enter Last Name");
                } else {
                    callupdateapi();
                }
            }
        });
    }

    private void callprofileapi() {
        CommandMethod.showProgressDialog(this);
        String token = PrefUtils.getPref(this, "token");
        HashMap<String, String> params = new HashMap<>();
        // The profile is asked for by the stored user id, sent as userId in the body.
        params.put("userId", PrefUtils.getPref(this, "userid"));
        apiInterface.profile("Bearer " + token, params).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                CommandMethod.hideProgressDialog(EditProfileActivity.this);
                UserProfileResponse data = response.body();
                // A null body, e.g. from an error status, leaves the fields as the layout has
                // them.
                if (data != null) {
                    et_firstname.setText(data.getFirstName());
                    et_lastname.setText(data.getLastName());
                    et_aboutme.setText(data.getAboutMe());
                    et_mobile.setText(data.getMobileNo());
                    // A missing photo or cover leaves its image view as the layout set it.
                    if (data.getProfilePhoto() != null) {
                        Glide.with(EditProfileActivity.this).load(data.getProfilePhoto()).placeholder(R.drawable.placeholder).into(profile_image);
                    }
                    if (data.getCoverphoto() != null) {
                        Glide.with(EditProfileActivity.this).load(data.getCoverphoto()).placeholder(R.drawable.placeholder).into(iv_coverimage);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                Toast.makeText(EditProfileActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(EditProfileActivity.this);
                call.cancel();
            }
        });
    }

    /**
     * Wraps one value as a text/plain part for the multipart map that updateprofile sends.
     */
    private RequestBody textpart(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private void callupdateapi() {
        CommandMethod.showProgressDialog(this);
        String token = PrefUtils.getPref(this, "token");
        // The values are read once here and reused in the callback, so preferences get what was
        // sent even if the fields change meanwhile.
        String firstname = et_firstname.getText().toString();
        String lastname = et_lastname.getText().toString();
        String aboutme = et_aboutme.getText().toString();
        String mobile = et_mobile.getText().toString();
        HashMap<String, RequestBody> datatosend = new HashMap<>();
        datatosend.put("firstName", textpart(firstname));
        datatosend.put("lastName", textpart(lastname));
        datatosend.put("aboutMe", textpart(aboutme));
        datatosend.put("mobileNo", textpart(mobile));
        // The photo field is added only after an upload has succeeded. Otherwise the request
        // carries no profilePhoto part.
        if (!Propicpath.equalsIgnoreCase("")) {
            datatosend.put("profilePhoto", textpart(Propicpath));
        }
        apiInterface.updateprofile("Bearer " + token, datatosend).enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                CommandMethod.hideProgressDialog(EditProfileActivity.this);
                if (response.isSuccessful()) {
                    // Preferences are written only on success. "name" joins the two names with a
                    // space, e.g. "A" and "B" give "A B".
                    PrefUtils.setPref(EditProfileActivity.this, "name", firstname + " " + lastname);
                    PrefUtils.setPref(EditProfileActivity.this, "fname", firstname);
                    PrefUtils.setPref(EditProfileActivity.this, "lname", lastname);
                    PrefUtils.setPref(EditProfileActivity.this, "aboutme", aboutme);
                    PrefUtils.setPref(EditProfileActivity.this, "phone", mobile);
                    if (!Propicpath.equalsIgnoreCase("")) {
                        PrefUtils.setPref(EditProfileActivity.this, "profile", Propicpath);
                    }
                    Toast.makeText(EditProfileActivity.this, "Profile updated", Toast.LENGTH_SHORT).show();
                    // The screen closes only after a successful save. On an error status it stays
                    // open for another try.
                    finish();
                } else {
                    Toast.makeText(EditProfileActivity.this, "Profile not updated", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                Toast.makeText(EditProfileActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(EditProfileActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires RESULT_OK, so a cancelled pick, crop or banner choice does nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            // The crop output goes to a new cache file whose name carries a random part, so each
            // crop writes a different file.
            File imgfile = new File(getCacheDir(), "champhunt" + CommandMethod.Createrandomname() + ".png");
            UCrop.Options options = new UCrop.Options();
            options.setCircleDimmedLayer(true);
            options.setShowCropFrame(false);
            options.setShowCropGrid(false);
            options.setFreeStyleCropEnabled(true);
            // Crop settings are a round dimmed overlay, no frame or grid, a free aspect ratio, and
            // a result capped at 1080 by 1080 pixels. UCrop reports back with REQUEST_CROP.
            UCrop.of(data.getData(), Uri.fromFile(imgfile)).withOptions(options).withMaxResultSize(1080, 1080).start(EditProfileActivity.this);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The cropped output Uri is turned into a file path. If no path is found, the photo is
            // neither shown nor uploaded.
            String path = OptiFileUtils.getPath(getApplicationContext(), UCrop.getOutput(data));
            if (path != null) {
                // The photo is shown at once from the local file, skipping Glide's memory cache so
                // an earlier image is not reused. The server copy comes from the upload.
                Glide.with(EditProfileActivity.this).load(path).skipMemoryCache(true).into(profile_image);
                uploadfile(new File(path));
            }
        } else if (requestCode == PICK_BANNER && resultCode == RESULT_OK && data != null) {
            // An empty url means the banner screen was cancelled.
            String coverimageurl = data.getStringExtra("coverimageurl");
            if (coverimageurl != null && !coverimageurl.equalsIgnoreCase("")) {
                // Only the image view changes here. No cover field is added to the update request
                // in this class.
                Glide.with(EditProfileActivity.this).load(coverimageurl).placeholder(R.drawable.placeholder).into(iv_coverimage);
            }
        }
    }

    private void uploadfile(File pic) {
        CommandMethod.showProgressDialog(this);
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploader", pic.getName(), RequestBody.create(MediaType.parse("image/*"), pic));
        String token = PrefUtils.getPref(EditProfileActivity.this, "token");
        apiInterface.upload("Bearer " + token, body).enqueue(new Callback<List<UploadFileResponse>>() {
            @Override
            public void onResponse(Call<List<UploadFileResponse>> call, Response<List<UploadFileResponse>> response) {
                CommandMethod.hideProgressDialog(EditProfileActivity.this);
                List<UploadFileResponse> uploadFile = response.body();
                // Only the first returned item's location is kept. A null or empty list means the
                // upload gave nothing usable.
                if (uploadFile != null && uploadFile.size() > 0) {
                    Propicpath = uploadFile.get(0).getLocation();
                } else {
                    Toast.makeText(EditProfileActivity.this, "Photo not uploaded", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<UploadFileResponse>> call, Throwable t) {
                Toast.makeText(EditProfileActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(EditProfileActivity.this);
                // The call is cancelled after a failure, and Propicpath keeps whatever it held
                // before.
                call.cancel();
            }
        });
    }
}

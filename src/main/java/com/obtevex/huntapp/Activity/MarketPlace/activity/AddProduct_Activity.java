/*
 * Collects a product's fields and photos and saves them through the product API. It creates a new
 * listing or updates an existing one depending on whether an id extra was passed. Photos are
 * picked from the gallery, copied into the cache, and uploaded one at a time, and only their
 * returned locations are kept in imagelist, which the photo strip, the remove taps and the save
 * body share. For a new product the seller lookup sets isseller; submit then either registers the
 * seller first and saves from that callback, or saves directly. Every save ends in onsaved, which
 * closes the screen only on success.
 */
package com.obtevex.huntapp.Activity.MarketPlace.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Models.CreateProductBody;
import com.obtevex.huntapp.Models.CreateProductResponse;
import com.obtevex.huntapp.Models.CreateSellerResponse;
import com.obtevex.huntapp.Models.ProductDetailResponse;
import com.obtevex.huntapp.Models.SellerInformationResponse;
import com.obtevex.huntapp.Models.UpdateProductResponse;
import com.obtevex.huntapp.Models.UploadFileResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists a new product (extra "id" empty) or edits the product with that id. A user who is not yet
 * a seller is made one (createseller) before the first product is created.
 */
public class AddProduct_Activity extends AppCompatActivity {
    /**
     * Request code that ties the gallery pick to its result in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    // The same six names as the category strip in MarketMain_Fragment; they are sent verbatim.
    private static final List<String> categorylist = Arrays.asList("Sporting Goods", "Merchandise",
            "Consumer Electronics", "Health Suplements", "Lifestyles", "Miscellaneous");

    ImageView iv_back;
    TextView tv_header;
    LinearLayout line_images, line_addphoto, line_submit;
    EditText et_STitle, et_SDescription, et_SPrice, et_SDiscount, et_SRuns, et_SStock, et_SEmail, et_SPhone, et_SWhatsapp;
    Spinner sp_category;
    ApiInterface apiInterface;
    /**
     * An empty id means create mode; any other value is the product being edited.
     */
    String productid = "";
    /**
     * Starts true so edit mode never goes through seller registration. Only callsellerinfoapi
     * lowers it, in create mode.
     */
    boolean isseller = true;
    /**
     * Remote locations returned by the upload endpoint, not local files. The same list is sent as
     * the product's images.
     */
    ArrayList<String> imagelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // A missing extra leaves productid empty, which selects create mode.
        if (getIntent().getStringExtra("id") != null) {
            productid = getIntent().getStringExtra("id");
        }
        initializedwidget();
        if (productid.equalsIgnoreCase("")) {
            callsellerinfoapi();
        } else {
            tv_header.setText("Edit Product");
            callproductdetailapi();
        }
    }

    private void initializedwidget() {
        iv_back = findViewById(R.id.iv_back);
        tv_header = findViewById(R.id.tv_header);
        line_images = findViewById(R.id.line_images);
        line_addphoto = findViewById(R.id.line_addphoto);
        line_submit = findViewById(R.id.line_submit);
        et_STitle = findViewById(R.id.et_STitle);
        et_SDescription = findViewById(R.id.et_SDescription);
        et_SPrice = findViewById(R.id.et_SPrice);
        et_SDiscount = findViewById(R.id.et_SDiscount);
        et_SRuns = findViewById(R.id.et_SRuns);
        et_SStock = findViewById(R.id.et_SStock);
        et_SEmail = findViewById(R.id.et_SEmail);
        et_SPhone = findViewById(R.id.et_SPhone);
        et_SWhatsapp = findViewById(R.id.et_SWhatsapp);
        sp_category = findViewById(R.id.sp_category);
        // The spinner's entries follow categorylist's order, so an index from categorylist selects
        // the matching entry when a product is loaded.
        sp_category.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, categorylist));
        // Contact fields start from the stored profile. In edit mode the product's own contact
        // values then overwrite them.
        et_SEmail.setText(PrefUtils.getPref(this, "email"));
        et_SPhone.setText(PrefUtils.getPref(this, "phone"));

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        line_addphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
        line_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title, price and at least one uploaded photo are required. Discount, runs and
                // stock may stay blank and are sent as 0.
                if (et_STitle.getText().toString().trim().isEmpty() || et_SPrice.getText().toString().trim().isEmpty()
                        || imagelist.size() == 0) {
                    Toast.makeText(AddProduct_Activity.this, "Please add a title, a price and a photo", Toast.LENGTH_SHORT).show();
                } else if (!isseller) {
                    callcreatesellerapi();
                } else {
                    callsaveproductapi();
                }
            }
        });
    }

    /**
     * Rebuilds the whole strip from imagelist on every call, with one 200 by 200 pixel image per
     * location, each followed by a 12 pixel end margin.
     */
    private void showimages() {
        line_images.removeAllViews();
        for (String url : imagelist) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 200);
            params.setMarginEnd(12);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(url).into(imageView);
            // Tapping a photo takes it off the product.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(url) drops the first entry equal to this location. The removal is
                    // local until the product is saved.
                    imagelist.remove(url);
                    showimages();
                }
            });
            line_images.addView(imageView);
        }
    }

    /**
     * Blank fields count as zero. For example, "" gives 0 and " 15 " gives 15.
     */
    private int toint(EditText editText) {
        String s = editText.getText().toString().trim();
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    private void callsellerinfoapi() {
        // Lowered before the request is sent, so a submit made before the answer arrives goes
        // through seller registration.
        isseller = false;
        String token = PrefUtils.getPref(AddProduct_Activity.this, "token");
        String userid = PrefUtils.getPref(AddProduct_Activity.this, "userid");
        apiInterface.getsellerinfo("Bearer " + token, userid).enqueue(new Callback<SellerInformationResponse>() {
            @Override
            public void onResponse(Call<SellerInformationResponse> call, Response<SellerInformationResponse> response) {
                SellerInformationResponse res = response.body();
                // The user counts as a seller only when a body arrives and it has a seller name.
                // On failure the flag stays false.
                isseller = res != null && res.getSellerName() != null;
            }

            @Override
            public void onFailure(Call<SellerInformationResponse> call, Throwable t) {
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Registers the seller from the stored profile values. On success it continues straight into
     * saving the product. On a null body isseller stays false, so the next submit tries
     * registration again.
     */
    private void callcreatesellerapi() {
        CommandMethod.showProgressDialog(AddProduct_Activity.this);
        String token = PrefUtils.getPref(AddProduct_Activity.this, "token");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefUtils.getPref(AddProduct_Activity.this, "userid"));
        map.put("sellerName", PrefUtils.getPref(AddProduct_Activity.this, "name"));
        map.put("sellerProfile", PrefUtils.getPref(AddProduct_Activity.this, "profile"));
        map.put("email", PrefUtils.getPref(AddProduct_Activity.this, "email"));
        apiInterface.createseller("Bearer " + token, map).enqueue(new Callback<CreateSellerResponse>() {
            @Override
            public void onResponse(Call<CreateSellerResponse> call, Response<CreateSellerResponse> response) {
                CommandMethod.hideProgressDialog(AddProduct_Activity.this);
                if (response.body() != null) {
                    isseller = true;
                    callsaveproductapi();
                } else {
                    Toast.makeText(AddProduct_Activity.this, "Could not register you as a seller", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CreateSellerResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(AddProduct_Activity.this);
                Toast.makeText(AddProduct_Activity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the form from the stored product. On a null body the dialog is hidden and the form
     * stays empty. The category is selected only when it is one of the six known names; otherwise
     * the spinner keeps its first entry.
     */
    private void callproductdetailapi() {
        CommandMethod.showProgressDialog(AddProduct_Activity.this);
        String token = PrefUtils.getPref(AddProduct_Activity.this, "token");
        apiInterface.getproductdetail("Bearer " + token, productid).enqueue(new Callback<ProductDetailResponse>() {
            @Override
            public void onResponse(Call<ProductDetailResponse> call, Response<ProductDetailResponse> response) {
                CommandMethod.hideProgressDialog(AddProduct_Activity.this);
                ProductDetailResponse data = response.body();
                if (data == null) {
                    return;
                }
                et_STitle.setText(data.getTitle());
                et_SDescription.setText(data.getDescription());
                if (categorylist.contains(data.getCategory())) {
                    sp_category.setSelection(categorylist.indexOf(data.getCategory()));
                }
                et_SPrice.setText(data.getPrice() == null ? "" : CommandMethod.calculate(data.getPrice().toString(), 0));
                et_SDiscount.setText(data.getDiscount() == null ? "" : data.getDiscount().toString());
                et_SRuns.setText(data.getRuns() == null ? "" : data.getRuns().toString());
                et_SStock.setText(data.getStock() == null ? "" : data.getStock().toString());
                et_SEmail.setText(data.getContactEmail());
                et_SPhone.setText(data.getContactPhone());
                et_SWhatsapp.setText(data.getContactWhatsapp());
                if (data.getImages() != null) {
                    // Loaded images are appended to imagelist, so uploads and removals work on
                    // them exactly as on new photos.
                    imagelist.addAll(data.getImages());
                }
                showimages();
            }

            @Override
            public void onFailure(Call<ProductDetailResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(AddProduct_Activity.this);
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds one body for both create and update, and productid decides which endpoint receives
     * it. parseDouble relies on the submit check that the price is not blank. The seller id is the
     * stored user id.
     */
    private void callsaveproductapi() {
        CreateProductBody body = new CreateProductBody();
        body.setSellerId(PrefUtils.getPref(AddProduct_Activity.this, "userid"));
        body.setTitle(et_STitle.getText().toString().trim());
        body.setDescription(et_SDescription.getText().toString().trim());
        body.setCategory(sp_category.getSelectedItem().toString());
        body.setPrice(Double.parseDouble(et_SPrice.getText().toString().trim()));
        body.setDiscount(toint(et_SDiscount));
        body.setRuns(toint(et_SRuns));
        body.setStock(toint(et_SStock));
        body.setImages(imagelist);
        body.setContactEmail(et_SEmail.getText().toString().trim());
        body.setContactPhone(et_SPhone.getText().toString().trim());
        body.setContactWhatsapp(et_SWhatsapp.getText().toString().trim());

        CommandMethod.showProgressDialog(AddProduct_Activity.this);
        String token = PrefUtils.getPref(AddProduct_Activity.this, "token");
        if (productid.equalsIgnoreCase("")) {
            apiInterface.createproduct("Bearer " + token, body).enqueue(new Callback<CreateProductResponse>() {
                @Override
                public void onResponse(Call<CreateProductResponse> call, Response<CreateProductResponse> response) {
                    onsaved(response.body() != null, "Product Listed Successfully");
                }

                @Override
                public void onFailure(Call<CreateProductResponse> call, Throwable t) {
                    onsaved(false, "");
                }
            });
        } else {
            apiInterface.update("Bearer " + token, body, productid).enqueue(new Callback<UpdateProductResponse>() {
                @Override
                public void onResponse(Call<UpdateProductResponse> call, Response<UpdateProductResponse> response) {
                    onsaved(response.body() != null, "Product Updated Successfully");
                }

                @Override
                public void onFailure(Call<UpdateProductResponse> call, Throwable t) {
                    onsaved(false, "");
                }
            });
        }
    }

    /**
     * Shared ending for every create and update outcome. A failure keeps the form and its photos
     * so the user can submit again, and the passed message is then not used.
     */
    private void onsaved(boolean success, String message) {
        CommandMethod.hideProgressDialog(AddProduct_Activity.this);
        if (success) {
            Toast.makeText(AddProduct_Activity.this, message, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(AddProduct_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the pick succeeded and returned a content Uri. Other results leave the
        // form unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The picked Uri is copied into a cache file because RequestBody.create is given a
                // File here.
                File file = copytocache(data.getData());
                // The part name "uploader" is the form field the upload endpoint reads.
                MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("uploader", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                calluploadapi(fileToUpload);
            } catch (Exception e) {
                Log.e("onActivityResult: ", "" + e.getLocalizedMessage());
                Toast.makeText(AddProduct_Activity.this, "Could not add the photo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the picked content into a cache file named "product", then a random part, then
     * ".jpg". try-with-resources closes both streams even when the copy throws. The loop writes
     * 8192-byte chunks until read returns -1; for example, a 20000-byte image is copied as 8192,
     * 8192 and 3616 bytes.
     */
    private File copytocache(Uri uri) throws Exception {
        File file = new File(getCacheDir(), "product" + CommandMethod.Createrandomname() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /**
     * Uploads one photo. The first returned location is appended to imagelist and the strip is
     * redrawn. An empty or null body adds nothing and shows no message.
     */
    private void calluploadapi(MultipartBody.Part fileToUpload) {
        CommandMethod.showProgressDialog(AddProduct_Activity.this);
        String token = PrefUtils.getPref(AddProduct_Activity.this, "token");
        apiInterface.upload("Bearer " + token, fileToUpload).enqueue(new Callback<List<UploadFileResponse>>() {
            @Override
            public void onResponse(Call<List<UploadFileResponse>> call, Response<List<UploadFileResponse>> response) {
                CommandMethod.hideProgressDialog(AddProduct_Activity.this);
                List<UploadFileResponse> res = response.body();
                if (res != null && res.size() > 0) {
                    imagelist.add(res.get(0).getLocation());
                    showimages();
                }
            }

            @Override
            public void onFailure(Call<List<UploadFileResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(AddProduct_Activity.this);
                Toast.makeText(AddProduct_Activity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

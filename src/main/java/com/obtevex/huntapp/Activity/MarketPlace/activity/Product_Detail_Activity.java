/*
 * Shows one marketplace product fetched by the id passed in the launching Intent, with an image
 * slider, price, stock state, seller name and photo, and a horizontal list of other products from
 * the same category. onCreate binds the views and starts the detail request, and the detail
 * response then starts the seller and category requests. The loaded detail is kept in the field
 * data, which every click handler and dialog reads afterwards. Buying runs in a fixed order: a
 * confirm popup, then an eligibility request, then a check of the saved address, then the order
 * request.
 */
package com.obtevex.huntapp.Activity.MarketPlace.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.MarketPlace.adapter.DottedImageAdapter;
import com.obtevex.huntapp.Activity.MarketPlace.adapter.TrendingAdapter;
import com.obtevex.huntapp.Models.CheckBuyerResponse;
import com.obtevex.huntapp.Models.CreateBuyerBody;
import com.obtevex.huntapp.Models.CreateBuyerResponse;
import com.obtevex.huntapp.Models.ProductByCategoryResponse;
import com.obtevex.huntapp.Models.ProductDetailResponse;
import com.obtevex.huntapp.Models.SellerInformationResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CartManager;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.kingfisher.easyviewindicator.AnyViewIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Product_Detail_Activity extends AppCompatActivity
{
    AnyViewIndicator verticalIndicator;
    /**
     * Static, so every instance of this screen shares one list; getproductdetail clears and
     * refills it, and the slider adapter and main image read from it.
     */
    public static ArrayList arraysliderlist = new ArrayList<>();
    ImageView iv_mainimage,iv_userimage,iv_mail,iv_call,iv_whatsapp,iv_back;
    TextView tv_productnamehead,tv_title,tv_category,tv_newprice,tv_oldprice,tv_discount,tv_description,tv_listeddate,tv_sellername,tv_buytotalruns,tv_runtoredeem,tv_stock;
    MaterialCardView card_buyfor,card_notifyme,card_buynow,card_contact,card_addtocart;
    RecyclerView recyclerView2,rec_suggest_product;
    TrendingAdapter TrendingAdapter;
    ApiInterface apiInterface;
    String productid,phone,mailid,whatsapp;
    LinearLayout line_listedby,line_conactsellerbut;
    MaterialButton mb_contactsellar;
    /**
     * Holds the seller runs value from the detail response with minus signs removed; it stays
     * empty until the detail arrives and is what the eligibility request sends.
     */
    String sellerrun = "";
    /**
     * Set only when the detail request returns a body, and read by every button handler and both
     * dialogs, so those paths depend on the detail having loaded first.
     */
    ProductDetailResponse data;
    SellerInformationResponse sellerinfo;
    /**
     * The product id must be read from the Intent before initializedwidget runs, because that
     * method ends by requesting the detail with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        productid = this.getIntent().getStringExtra("productid");
        initializedwidget();
    }

    /**
     * Binds the views, attaches the click handlers, and only then starts the detail request, so
     * the handlers are in place before any response can fill data.
     */
    private void initializedwidget()
    {
        verticalIndicator = findViewById(R.id.anyViewIndicator);
        recyclerView2 = findViewById(R.id.recyclerView2);
        iv_mainimage = findViewById(R.id.iv_mainimage);
        rec_suggest_product = findViewById(R.id.rec_suggest_product);
        tv_title = findViewById(R.id.tv_title);
        tv_category = findViewById(R.id.tv_category);
        tv_discount = findViewById(R.id.tv_discount);
        tv_buytotalruns = findViewById(R.id.tv_buytotalruns);
        tv_oldprice = findViewById(R.id.tv_oldprice);
        tv_newprice = findViewById(R.id.tv_newprice);
        tv_stock = findViewById(R.id.tv_stock);
        iv_userimage = findViewById(R.id.iv_userimage);
        tv_sellername = findViewById(R.id.tv_sellername);
        tv_description = findViewById(R.id.tv_description);
        tv_listeddate = findViewById(R.id.tv_listeddate);
        line_listedby = findViewById(R.id.line_listedby);
        card_buyfor = findViewById(R.id.card_buyfor);
        card_notifyme = findViewById(R.id.card_notifyme);
        card_buynow = findViewById(R.id.card_buynow);
        card_contact = findViewById(R.id.card_contact);
        card_addtocart = findViewById(R.id.card_addtocart);
        tv_productnamehead = findViewById(R.id.tv_productnamehead);
        iv_back = findViewById(R.id.iv_back);

        // Adds the loaded product to the cart with a count of 1, then opens the cart screen and
        // closes this one.
        card_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                CommandMethod.showProgressDialog(Product_Detail_Activity.this);
                CartManager  cartManager = new CartManager(Product_Detail_Activity.this.getApplicationContext());
                new ProductDetailResponse();
                // This is the same object as the field, not a copy, so setting the count to 1 also
                // changes data.
                ProductDetailResponse productDetailResponse = data;
                productDetailResponse.setCount(1);
                cartManager.addItemToCart(productDetailResponse,Product_Detail_Activity.this);
                startActivity(new Intent(Product_Detail_Activity.this,CartScreenActivity.class));
                finish();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
                finish();
            }
        });

        // Only reacts when stock is above zero; an out-of-stock product does nothing here, and the
        // popup shows the product's runs, such as "250 Runs" for runs of 250.
        card_buyfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (data.getStock()>0)
                {
                    opencontactsellerinfo(data.getRuns().toString());
                }
            }
        });

        // Behaves the same as the buy-for card: the confirm popup opens only for stock above zero.
        card_buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (data.getStock()>0)
                {
                    opencontactsellerinfo(data.getRuns().toString());
                }
            }
        });

        // Unlike the buy cards, this opens the seller contact dialog whatever the stock is.
        card_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opensellerdetail(data.getRuns().toString());
            }
        });
        // Started last so that the cards above already have handlers when the response fills the
        // views.
        getproductdetail();
    }

    /**
     * Builds a dialog with the product's email, phone and WhatsApp number, each row shown only
     * when the detail holds that value; the runs argument is not read here.
     */
    private void opensellerdetail(String s)
    {
        Dialog buildDia = new Dialog(this);
        buildDia.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildDia.setCancelable(false);
        // Get the Layout Inflater Service.
        LayoutInflater factory = LayoutInflater.from(this);
        // Inflate the Layout.
        final View view = factory.inflate(R.layout.item_sellerdetails, null);
        // Provide the Views from the Sized Layout to be modified before Showing.
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        TextView tv_wpphone = view.findViewById(R.id.tv_wpphone);
        TextView tv_mail = view.findViewById(R.id.tv_email);
        ImageView iv_phonecopy = view.findViewById(R.id.iv_phonecopy);
        ImageView iv_wpphonecopy = view.findViewById(R.id.iv_wpphonecopy);
        ImageView iv_emailcopy = view.findViewById(R.id.iv_emailcopy);
        MaterialCardView card_mail = view.findViewById(R.id.card_mail);
        MaterialCardView card_phone = view.findViewById(R.id.card_phone);
        MaterialCardView card_wpphone = view.findViewById(R.id.card_wpphone);

        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        // Each copy icon puts its row's text on the clipboard as plain text, shows a toast and
        // closes the dialog, so copying two values takes two openings.
        iv_phonecopy.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramAnonymousView)
            {
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("label", tv_phone.getText().toString()));

                Toast.makeText(Product_Detail_Activity.this,"Copied Successfully",Toast.LENGTH_SHORT).show();
                buildDia.dismiss();
            }
        });
        iv_emailcopy.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramAnonymousView)
            {
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("label", tv_mail.getText().toString()));

                Toast.makeText(Product_Detail_Activity.this,"Copied Successfully",Toast.LENGTH_SHORT).show();
                buildDia.dismiss();
            }
        });
        iv_wpphonecopy.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramAnonymousView)
            {
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("label", tv_wpphone.getText().toString()));

                Toast.makeText(Product_Detail_Activity.this,"Copied Successfully",Toast.LENGTH_SHORT).show();
                buildDia.dismiss();
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDia.dismiss();
            }
        });

        // A null contact value hides its whole card, so the dialog can show from zero to three
        // rows depending on the product.
        if (data.getContactEmail()!=null)
        {
            card_mail.setVisibility(View.VISIBLE);
            tv_mail.setText(data.getContactEmail().toString());
        }else
        {
            card_mail.setVisibility(View.GONE);
        }

        if (data.getContactPhone()!=null)
        {
            card_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(data.getContactPhone().toString());
        }else
        {
            card_phone.setVisibility(View.GONE);
        }

        if (data.getContactWhatsapp()!=null)
        {
            card_wpphone.setVisibility(View.VISIBLE);
            tv_wpphone.setText(data.getContactWhatsapp().toString());
        }else
        {
            card_wpphone.setVisibility(View.GONE);
        }

        // Calling setCanceledOnTouchOutside(true) after setCancelable(false) turns cancelable back
        // on in Android's Dialog, so an outside tap or back also closes it.
        buildDia.setContentView(view);
        buildDia.setCanceledOnTouchOutside(true);
        buildDia.show();
        // The window size and transparent background are set after show(), once the dialog's
        // window is in use; this dialog fills the width and wraps its height.
        Window window = buildDia.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.transperant)));
    }

    /**
     * Confirm popup for buying: it shows the given runs and, on submit, starts the eligibility
     * check.
     */
    private void opencontactsellerinfo(String s)
    {
        Dialog buildDia = new Dialog(this);
        buildDia.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildDia.setCancelable(false);
        // Get the Layout Inflater Service.
        LayoutInflater factory = LayoutInflater.from(this);
        // Inflate the Layout.
        final View view = factory.inflate(R.layout.item_contactsellerpopup, null);
        // Provide the Views from the Sized Layout to be modified before Showing.
        TextView tv_runs = view.findViewById(R.id.tv_runs);
        LinearLayout line_submit = view.findViewById(R.id.line_submit);
        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);

        // A runs value of 250 shows as "250 Runs".
        tv_runs.setText(s+" Runs");
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDia.dismiss();
            }
        });

        line_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Stock is checked again at submit time, and the request sends sellerrun, not the
                // runs shown in the popup; the dialog closes right after the request is queued,
                // before any answer comes back.
                if (data.getStock()>0)
                {
                    checkeligibilityapi(sellerrun);
                    buildDia.dismiss();
                }

            }
        });
        buildDia.setContentView(view);
        buildDia.setCanceledOnTouchOutside(true);
        buildDia.show();
        Window window = buildDia.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.transperant)));
    }
    /**
     * Sends the runs value as "entryRun" with the stored bearer token. Any non-null string body
     * counts as eligible, and the order then depends on the saved address.
     */
    private void checkeligibilityapi(String s)
    {
        String token = PrefUtils.getPref(Product_Detail_Activity.this, "token");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("entryRun",s);
        Call<String> call = apiInterface.checkeligiblitymarket("Bearer " + token, hashMap);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                String s1=response.body();
                // Only the presence of a body is tested; its text is not inspected, so any
                // returned string lets the purchase continue.
                if (s1!=null)
                {
                    String name = PrefUtils.getPref(Product_Detail_Activity.this, "name");
                    String address = PrefUtils.getPref(Product_Detail_Activity.this, "address");
                    String city = PrefUtils.getPref(Product_Detail_Activity.this, "city");
                    String state = PrefUtils.getPref(Product_Detail_Activity.this, "state");
                    String postal_code = PrefUtils.getPref(Product_Detail_Activity.this, "postal_code");

                    // If any of the five saved profile fields is empty, the user is sent to the
                    // address screen and no order is made; the purchase has to be started again
                    // from the popup.
                    if (name.equalsIgnoreCase("")||address.equalsIgnoreCase("")||city.equalsIgnoreCase("")||state.equalsIgnoreCase("")||postal_code.equalsIgnoreCase(""))
                    {
                        startActivity(new Intent(Product_Detail_Activity.this,Address_Activity.class));
                    }else
                    {
                        callcreatebuyerapi(s);
                    }
                }else
                {
                    Toast.makeText(Product_Detail_Activity.this,""+s1,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t)
            {

            }
        });
    }

    /**
     * Places the order. It shows the progress dialog, builds the buyer body from saved preferences
     * plus the product and seller ids, and posts it.
     */
    private void callcreatebuyerapi(String s) {
        CommandMethod.showProgressDialog(Product_Detail_Activity.this);
        String token = PrefUtils.getPref(Product_Detail_Activity.this, "token");
        String email = PrefUtils.getPref(Product_Detail_Activity.this, "email");
        String userId = PrefUtils.getPref(Product_Detail_Activity.this, "userid");
        String name = PrefUtils.getPref(Product_Detail_Activity.this, "name");
        String profile = PrefUtils.getPref(Product_Detail_Activity.this, "profile");
        String address = PrefUtils.getPref(Product_Detail_Activity.this, "address");
        String city = PrefUtils.getPref(Product_Detail_Activity.this, "city");
        String state = PrefUtils.getPref(Product_Detail_Activity.this, "state");
        String postal_code = PrefUtils.getPref(Product_Detail_Activity.this, "postal_code");

        // The address fields are checked again here because this method reads them itself; if one
        // is empty it opens the address screen, and the progress dialog shown above stays up on
        // that path.
        if (name.equalsIgnoreCase("")||address.equalsIgnoreCase("")||city.equalsIgnoreCase("")||state.equalsIgnoreCase("")||postal_code.equalsIgnoreCase(""))
        {
            startActivity(new Intent(Product_Detail_Activity.this,Address_Activity.class));
        }else
        {
            CreateBuyerBody param = new CreateBuyerBody();
            param.setProductId(productid);
            param.setBuyerEmail(email);
            param.setBuyerId(userId);
            param.setSellerId(data.getSellerId());
            param.setBuyerName(name);
            param.setBuyerProfile(profile);

            CreateBuyerBody.BuyerAddress buyerAddress = new CreateBuyerBody.BuyerAddress();
            // Only one saved address string exists, so it is sent as both address lines.
            buyerAddress.setAddressLine1(address);
            buyerAddress.setAddressLine2(address);
            buyerAddress.setCity(city);
            buyerAddress.setState(state);
            buyerAddress.setPostalCode(postal_code);

            param.setBuyerAddress(buyerAddress);
            Call<CreateBuyerResponse> call = apiInterface.createbuyer("Bearer " + token, param);
            call.enqueue(new Callback<CreateBuyerResponse>() {
                @Override
                public void onResponse(Call<CreateBuyerResponse> call, Response<CreateBuyerResponse> response) {
                    CommandMethod.hideProgressDialog(Product_Detail_Activity.this);
                    // This local shadows the field data; it holds the order response, not the
                    // product.
                    CreateBuyerResponse data = response.body();
                    if (data != null)
                    {
                        Toast.makeText(Product_Detail_Activity.this,"Product Ordered Successfully",Toast.LENGTH_SHORT).show();
                        // On success the screen closes so the user returns to where they came
                        // from; a null body keeps the user here with a failure toast.
                        onBackPressed();
                        finish();
                    }
                    else
                    {
                        Toast.makeText(Product_Detail_Activity.this,"Order failed, please try again",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CreateBuyerResponse> call, Throwable t) {
                    CommandMethod.hideProgressDialog(Product_Detail_Activity.this);
                    Toast.makeText(Product_Detail_Activity.this,"Order failed, please try again",Toast.LENGTH_SHORT).show();
                }
            });
        }




    }

    /**
     * Loads the product by id and fills the whole screen. On a non-null body it also starts the
     * seller and category requests, so those only run after a successful detail load.
     */
    private void getproductdetail()
    {
        CommandMethod.showProgressDialog(Product_Detail_Activity.this);
        String token = PrefUtils.getPref(Product_Detail_Activity.this, "token");
        Call<ProductDetailResponse> call = apiInterface.getproductdetail("Bearer " + token, productid);
        call.enqueue(new Callback<ProductDetailResponse>() {
            @Override
            public void onResponse(Call<ProductDetailResponse> call, Response<ProductDetailResponse> response)
            {
                CommandMethod.hideProgressDialog(Product_Detail_Activity.this);
                data = response.body();

                if (data!=null)
                {
                    // Clearing first keeps images from an earlier product out of the shared list
                    // before the slider is rebuilt.
                    arraysliderlist.clear();
                    arraysliderlist.addAll(data.getImages());

                    setupLinearRecyclerViewVertial();
                    tv_title.setText(data.getTitle());
                    tv_category.setText(data.getCategory());
                    tv_description.setText(data.getDescription());
                    tv_productnamehead.setText(data.getTitle());
                    tv_listeddate.setText(CommandMethod.DateFOrmateevent(data.getCreatedDate()));

                    //Price
                    if (data.getDiscount()>0)
                    {
                        // The old price passes a discount of 0, so it shows the full price; the
                        // new price below passes the real discount. Both go through
                        // CommandMethod.calculate and are prefixed with the currency string.
                        tv_oldprice.setText(getResources().getString(R.string.Rs)+CommandMethod.calculate(data.getPrice().toString(), 0));
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_oldprice.setVisibility(View.VISIBLE);
                        // The discount label shows the raw discount amount, so a discount of 50
                        // shows the currency string followed by "50 off".
                        tv_newprice.setText(getResources().getString(R.string.Rs)+CommandMethod.calculate(data.getPrice().toString(),data.getDiscount()));
                        tv_discount.setText(getResources().getString(R.string.Rs)+data.getDiscount().toString()+" off");
                    }else
                    {
                        tv_newprice.setText(getResources().getString(R.string.Rs)+CommandMethod.calculate(data.getPrice().toString(), 0));
                        // INVISIBLE rather than GONE keeps the space for the discount and old
                        // price, so the layout does not shift when there is no discount.
                        tv_discount.setVisibility(View.INVISIBLE);
                        tv_oldprice.setVisibility(View.INVISIBLE);
                    }


                    // stock
                    if (data.getStock()>0)
                    {
                        // In stock: the buy card turns dark blue with its runs label, buy-now is
                        // shown and notify-me is hidden.
                        tv_stock.setText("In Stock");
                        tv_stock.setTextColor(getResources().getColor(R.color.bluedark));
                        tv_buytotalruns.setText("Buy for "+data.getRuns().toString()+" Runs");
                        card_buyfor.setCardBackgroundColor(getResources().getColor(R.color.bluedark));
                        card_notifyme.setVisibility(View.GONE);
                        card_buynow.setVisibility(View.VISIBLE);
                    }else
                    {
                        // Out of stock: the buy card is greyed, notify-me is shown, and both
                        // buy-now and add-to-cart are removed.
                        card_buyfor.setCardBackgroundColor(getResources().getColor(R.color.greylight));
                        tv_stock.setText("Out of Stock");
                        tv_stock.setTextColor(getResources().getColor(R.color.grey));
                        card_notifyme.setVisibility(View.VISIBLE);
                        card_buynow.setVisibility(View.GONE);
                        card_addtocart.setVisibility(View.GONE);
                    }

                    // Every minus sign is removed from the seller runs value, so "-150" becomes
                    // "150" before it is used as the eligibility entry run.
                    sellerrun = data.getCheckSellerRuns().toString().replace("-","");
                    // Both follow-up requests use fields from this response, so they cannot start
                    // any earlier.
                    getsellerdetail(data.getSellerId());
                    individual_category_product(data.getCategory().toString());
                }

            }
            @Override
            public void onFailure(Call<ProductDetailResponse> call, Throwable t)
            {
                CommandMethod.hideProgressDialog(Product_Detail_Activity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Fetches the seller by id and fills the seller name and profile photo. It shows its own
     * progress dialog, which its response or failure hides.
     */
    private void getsellerdetail(String sellerId)
    {
        CommandMethod.showProgressDialog(Product_Detail_Activity.this);
        String token = PrefUtils.getPref(Product_Detail_Activity.this, "token");
        Call<SellerInformationResponse> call = apiInterface.getsellerinfo("Bearer " + token, sellerId);
        call.enqueue(new Callback<SellerInformationResponse>() {
            @Override
            public void onResponse(Call<SellerInformationResponse> call, Response<SellerInformationResponse> response)
            {
                CommandMethod.hideProgressDialog(Product_Detail_Activity.this);
                sellerinfo = response.body();

                if (sellerinfo!=null)
                {
                    tv_sellername.setText(sellerinfo.getSellerName());
                    Glide.with(Product_Detail_Activity.this).load(sellerinfo.getSellerProfile()).into(iv_userimage);
                }

            }
            @Override
            public void onFailure(Call<SellerInformationResponse> call, Throwable t)
            {
                CommandMethod.hideProgressDialog(Product_Detail_Activity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Checks whether the stored email is a buyer of this product. A matching product id shows the
     * listed-by row and loads the seller; a null body hides the row but still loads the seller.
     */
    private void checkbuyer(String sellerId)
    {
        String token = PrefUtils.getPref(Product_Detail_Activity.this, "token");
        String email = PrefUtils.getPref(Product_Detail_Activity.this, "email");
        Call<CheckBuyerResponse> call = apiInterface.checkbuyer("Bearer " + token, email,productid);
        call.enqueue(new Callback<CheckBuyerResponse>() {
            @Override
            public void onResponse(Call<CheckBuyerResponse> call, Response<CheckBuyerResponse> response)
            {
                CheckBuyerResponse data = response.body();
                if (data!=null)
                {
                    // A body whose product id differs from this screen's id changes nothing: the
                    // row keeps its current visibility and no seller request is made.
                    if (data.getProductId().equalsIgnoreCase(productid))
                    {
                        line_listedby.setVisibility(View.VISIBLE);
                        getsellerdetail(sellerId);
                    }
                }else
                {
                    getsellerdetail(sellerId);
                    line_listedby.setVisibility(View.GONE);
                }

            }
            @Override
            public void onFailure(Call<CheckBuyerResponse> call, Throwable t)
            {
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Sets up the vertical thumbnail list and its dot indicator, and shows the first image in the
     * main view.
     */
    private void setupLinearRecyclerViewVertial()
    {
        recyclerView2.setLayoutManager(new LinearLayoutManager(Product_Detail_Activity.this));
        recyclerView2.setAdapter(new DottedImageAdapter(Product_Detail_Activity.this, arraysliderlist, verticalIndicator,iv_mainimage,verticalIndicator,recyclerView2));
        // With no images the indicator still gets 2 dots; with 3 images it gets 3.
        int count = arraysliderlist.size()>0?arraysliderlist.size():2;
        verticalIndicator.setItemCount(count);
        if (arraysliderlist.size()>0)
        {
            // The main image is loaded only when there is at least one image, so an empty list
            // leaves it as it was.
            Glide.with(this).load(arraysliderlist.get(0)).into(iv_mainimage);
        }
        verticalIndicator.setCurrentPosition(0);
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager mLayoutManager =
                            ((LinearLayoutManager) recyclerView.getLayoutManager());

                    // When the list settles, the first fully visible row becomes the indicator
                    // position; if no row is fully visible this is RecyclerView.NO_POSITION (-1).
                    int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    verticalIndicator.setCurrentPosition(pos);
                }
            }
        });
    }
    /**
     * Loads products in the same category for the suggestion strip. No progress dialog is shown,
     * and failures are only logged.
     */
    private void individual_category_product(String category)
    {
        String token = PrefUtils.getPref(Product_Detail_Activity.this, "token");
        Call<ProductByCategoryResponse> call = apiInterface.getproductbycategory("Bearer " + token, category);
        call.enqueue(new Callback<ProductByCategoryResponse>() {
            @Override
            public void onResponse(Call<ProductByCategoryResponse> call, Response<ProductByCategoryResponse> response)
            {
                ProductByCategoryResponse sellproductdata = response.body();
                if (sellproductdata != null)
                {
                    // An empty product list leaves the suggestion strip without an adapter, so it
                    // stays blank.
                    if (sellproductdata.getProducts().size()>0)
                    {
                        TrendingAdapter = new TrendingAdapter(Product_Detail_Activity.this, sellproductdata.getProducts());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(Product_Detail_Activity.this, LinearLayoutManager.HORIZONTAL, false);
                        rec_suggest_product.setAdapter(TrendingAdapter);
                        // The list scrolls horizontally, and the adapter receives the server's
                        // list as returned, without filtering.
                        rec_suggest_product.setLayoutManager(layoutManager);
                    }

                }

            }
            @Override
            public void onFailure(Call<ProductByCategoryResponse> call, Throwable t)
            {
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }
}

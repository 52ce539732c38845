/*
 * Shows one order's product, buyer address, seller and status, and lets a seller change the
 * status. onCreate chooses the data source from the "from" extra: "seller" uses the static lists
 * in ReceivedOrderAdapter, and any other value uses those in PlacedOrderAdapter. The "position"
 * extra picks the order within map_list. initializedWidget fills the screen from that data and
 * starts a seller lookup. A status change goes from the popup to callChangeStatusApi, which
 * updates both labels when the server replies.
 */
package com.obtevex.huntapp.Activity.MarketPlace.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.MarketPlace.adapter.PlacedOrderAdapter;
import com.obtevex.huntapp.Activity.MarketPlace.adapter.ReceivedOrderAdapter;
import com.obtevex.huntapp.Models.PlacedOrderResponse;
import com.obtevex.huntapp.Models.ProductDetailResponse;
import com.obtevex.huntapp.Models.ChangeStatusResponse;
import com.obtevex.huntapp.Models.SellerInformationResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Order_DetailPageActivity extends AppCompatActivity {
    ImageView iv_logo,iv_userimage;
    TextView tv_title,tv_discount,tv_runs;
    TextView tv_listeddate,tv_sellername,tv_mainamount,tv_discountamount,tv_orderplacedby,tv_status,tv_status2;
    TextView tv_fullname,tv_address,tv_address2,tv_city,tv_state,tv_code;
    LinearLayout line_orderstatus;
    ApiInterface apiInterface;
    String position_q,from;
    int position;
    /**
     * Holds orders of either list type, read only through methods on PlacedOrderResponse.
     */
    List<? extends PlacedOrderResponse> map_list;
    ProductDetailResponse productDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_page);

        position_q=getIntent().getStringExtra("position");
        from=getIntent().getStringExtra("from");
        // "seller" is matched regardless of case. Both lines must choose the same adapter so the
        // product and the order come from the same list.
        map_list = "seller".equalsIgnoreCase(from) ? ReceivedOrderAdapter.map_list : PlacedOrderAdapter.map_list;
        productDetail = "seller".equalsIgnoreCase(from) ? ReceivedOrderAdapter.productDetail : PlacedOrderAdapter.productDetail;
        // The extra must hold a decimal integer, otherwise parseInt throws NumberFormatException.
        position= Integer.parseInt(position_q);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedWidget();
    }

    private void initializedWidget() {
        tv_discountamount=findViewById(R.id.tv_discountamount);
        tv_discount=findViewById(R.id.tv_discount);
        tv_title=findViewById(R.id.tv_title);
        iv_logo=findViewById(R.id.iv_logo);
        tv_runs=findViewById(R.id.tv_runs);
        tv_mainamount=findViewById(R.id.tv_mainamount);
        tv_status=findViewById(R.id.tv_status);
        tv_orderplacedby=findViewById(R.id.tv_orderplacedby);
        tv_listeddate=findViewById(R.id.tv_listeddate);
        iv_userimage=findViewById(R.id.iv_userimage);
        tv_sellername=findViewById(R.id.tv_sellername);
        tv_fullname=findViewById(R.id.tv_fullname);
        tv_address=findViewById(R.id.tv_address);
        tv_address2=findViewById(R.id.tv_address2);
        tv_city=findViewById(R.id.tv_city);
        tv_state=findViewById(R.id.tv_state);
        tv_code=findViewById(R.id.tv_code);
        line_orderstatus=findViewById(R.id.line_orderstatus);
        tv_status2=findViewById(R.id.tv_status2);
        // The buyer fields fill at once. Seller fields fill later, when the asynchronous lookup
        // replies.
        getdata_first();
        getsellerdetail();
        // Only the seller's view shows the status row, and the click handler checks for "seller"
        // again before opening the popup.
        if(from.equalsIgnoreCase("seller"))
       {
           line_orderstatus.setVisibility(View.VISIBLE);
       }
       else
       {
           line_orderstatus.setVisibility(View.GONE);
       }
        line_orderstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(from.equalsIgnoreCase("seller"))
                {
                    // Each entry is sent to the server exactly as written, as the new
                    // currentState.
                    ArrayList<String> item_listing=new ArrayList<>();
                    item_listing.add("Placed");
                    item_listing.add("Dispatched");
                    item_listing.add("on-its-way");
                    item_listing.add("Delivered");
                    item_listing.add("Cancelled");
                    PopupWindow popupWindow = popupWindow_certi(item_listing, view);
                    popupWindow.showAsDropDown(view, 0, 0);
                }
            }
        });
        // Product data comes from the static productDetail and order data from
        // map_list at position, so both must be filled before this screen starts. A product with
        // no image loads nothing.
        Glide.with(this).load(productDetail.getImages().isEmpty() ? null : productDetail.getImages().get(0).toString()).into(iv_logo);
        tv_title.setText(productDetail.getTitle());
        // With no discount only the price is shown. Otherwise the discount, the original price and
        // the reduced price are shown, and calculate receives the discount as its second argument.
        if(productDetail.getDiscount()==0)
        {
            tv_discount.setVisibility(View.GONE);
            tv_mainamount.setVisibility(View.GONE);
            tv_discountamount.setText(getResources().getString(R.string.Rs)+CommandMethod.calculate(productDetail.getPrice().toString(), 0));
        }
        else {
            tv_discount.setText(getResources().getString(R.string.Rs)+productDetail.getDiscount().toString()+" off");
            tv_mainamount.setVisibility(View.VISIBLE);
            tv_discountamount.setText(getResources().getString(R.string.Rs)+ CommandMethod.calculate((productDetail.getPrice().toString()),productDetail.getDiscount()));
            tv_mainamount.setText(getResources().getString(R.string.Rs)+CommandMethod.calculate(productDetail.getPrice().toString(), 0));

        }
        tv_runs.setText(productDetail.getRuns().toString()+" Runs");
        // The same state fills both status labels, and callChangeStatusApi updates them together.
        tv_status.setText(map_list.get(position).getCurrentState());
        tv_status2.setText(map_list.get(position).getCurrentState());

    }
    /**
     * Builds the status drop-down; choosing an entry sends it to the server, and both status
     * labels show it once the server accepts it.
     */
    private PopupWindow popupWindow_certi(ArrayList<String> item_listing, View anchorview) {
        PopupWindow popupWindow = new PopupWindow(this);
        ListView listView = new ListView(this);
        ArrayAdapter adapterCertificate = new ArrayAdapter(this, R.layout.menu_item_dropdown, item_listing);
        listView.setAdapter(adapterCertificate);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String value= item_listing.get(i).toString();
                callChangeStatusApi(value);
                popupWindow.dismiss();
            }
        });
        getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._100sdp);
        // Making the popup focusable and giving it a background lets it take touches and close
        // when tapped outside.
        popupWindow.setFocusable(true);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to the list.
        popupWindow.setWidth(-2);
        popupWindow.setHeight(-2);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_roundedlight));
        popupWindow.setContentView(listView);
        return popupWindow;
    }

    /**
     * Sends {"currentState": value} for the current order's id with the bearer token. A progress
     * dialog covers the call and is hidden on every reply or failure.
     */
    private void callChangeStatusApi(String value) {
        CommandMethod.showProgressDialog(Order_DetailPageActivity.this);
        String token = PrefUtils.getPref(Order_DetailPageActivity.this, "token");
        HashMap< String, String > map = new HashMap < > ();
        map.put("currentState",value);
        // The order id comes from map_list at the position passed in the intent.
        Call < ChangeStatusResponse > call = apiInterface.changeStatus("Bearer " + token,map, map_list.get(position).getId().toString());
        call.enqueue(new Callback < ChangeStatusResponse > () {
            @Override
            public void onResponse(Call < ChangeStatusResponse > call, Response < ChangeStatusResponse > response) {
                CommandMethod.hideProgressDialog(Order_DetailPageActivity.this);
                ChangeStatusResponse changeStatusResponse = response.body();
                // An error status has no body: the server kept the old status, so the labels do too.
                if (changeStatusResponse != null) {
                    tv_status.setText(value);
                    tv_status2.setText(value);
                    Toast.makeText(Order_DetailPageActivity.this, "Status Updated", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call < ChangeStatusResponse > call, Throwable t) {
                // On a network failure the labels keep the old status.
                CommandMethod.hideProgressDialog(Order_DetailPageActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Looks up the seller of the current order by its seller id. The reply fills the seller name,
     * the formatted creation date and the profile picture.
     */
    private void  getsellerdetail() {
        String token = PrefUtils.getPref(Order_DetailPageActivity.this, "token");
            Call < SellerInformationResponse > call = apiInterface.getsellerinfo("Bearer " + token,  map_list.get(position).getSellerId());
            call.enqueue(new Callback < SellerInformationResponse > () {
                @Override
                public void onResponse(Call < SellerInformationResponse > call, Response < SellerInformationResponse > response) {
                    // A non-success reply has no body; like a failure, it leaves the seller fields as they are.
                    SellerInformationResponse sellerInformationResponse = response.body();
                    if (sellerInformationResponse == null) {
                        return;
                    }
                    tv_sellername.setText(sellerInformationResponse.getSellerName());
                    tv_listeddate.setText(CommandMethod.DateFOrmateevent(sellerInformationResponse.getCreatedDate()));
                    Glide.with(Order_DetailPageActivity.this).load(sellerInformationResponse.getSellerProfile()).into(iv_userimage);

                }

                @Override
                public void onFailure(Call < SellerInformationResponse > call, Throwable t) {
                    Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                    call.cancel();
                }
            });
    }

    /**
     * If the order has no buyer name, the address fields are left as the layout set them. The
     * street goes into the second address line.
     */
    private void getdata_first() {
        if(map_list.get(position).getBuyerName()!=null) {
            tv_fullname.setText(map_list.get(position).getBuyerName());
            tv_address.setText(map_list.get(position).getAddressLine1());
            tv_address2.setText(map_list.get(position).getStreet());
            tv_city.setText(map_list.get(position).getCity());
            tv_state.setText(map_list.get(position).getState());
            tv_code.setText(map_list.get(position).getPostalCode());
        }
    }
}

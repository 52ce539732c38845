/*
 * Shows the stored cart with its item count, runs and amount after discount, and on purchase sends
 * one create-buyer request per cart item. initializedwidget reads the cart from CartManager, binds
 * the list and totals, and attaches the click handlers. The remove and add methods change the
 * stored cart and then call initializedwidget again, so the screen is always rebuilt from storage.
 * The buy click and onOrderFinished share pendingOrders and orderFailed: the click adds the number
 * of items, each reply takes one away, and the outcome is reported once the count reaches zero.
 */
package com.obtevex.huntapp.Activity.MarketPlace.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.MarketPlace.adapter.CartItemAdapter;
import com.obtevex.huntapp.Models.CreateBuyerBody;
import com.obtevex.huntapp.Models.CreateBuyerResponse;
import com.obtevex.huntapp.Models.ProductDetailResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CartManager;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shipping details such as name, address, city, state and postal code come from PrefUtils, not
 * from this screen. If any of them is empty, the screen opens Address_Activity instead of
 * ordering.
 */
public class CartScreenActivity extends AppCompatActivity {
    ImageView iv_back;
    MaterialCardView card_promocode,card_buynow;
    RecyclerView rec_cart;
    TextView tv_edit,tv_totalcount,tv_runs_final,tv_empty,tv_discountamount,tv_address;
    LinearLayoutManager lm;
    ApiInterface apiInterface;
    /**
     * Set by initializedwidget on each rebuild. The buy click reads this list, so it orders
     * whatever the last rebuild loaded.
     */
    List<ProductDetailResponse> cartItems;
    LinearLayout line_below;
    /**
     * Counts create-buyer requests still waiting for a reply. The buy click raises it and
     * onOrderFinished lowers it.
     */
    int pendingOrders=0;
    /**
     * Stays true for the rest of a batch once any reply fails. onOrderFinished clears it when the
     * batch ends.
     */
    boolean orderFailed=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_screen);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
    }

    private void initializedwidget() {
        iv_back=findViewById(R.id.iv_back);
        rec_cart=findViewById(R.id.rec_cart);
        tv_edit=findViewById(R.id.tv_edit);
        tv_totalcount=findViewById(R.id.tv_totalcount);
        tv_runs_final=findViewById(R.id.tv_runs_final);
        card_promocode=findViewById(R.id.card_promocode);
        card_buynow=findViewById(R.id.card_buynow);
        tv_empty=findViewById(R.id.tv_empty);
        tv_discountamount=findViewById(R.id.tv_discountamount);
        line_below=findViewById(R.id.line_below);
        tv_address=findViewById(R.id.tv_address);
        String address=PrefUtils.getPref(CartScreenActivity.this,"address");
        // An empty stored address shows a prompt in place of the address.
        if(address.equalsIgnoreCase(""))
        {
            tv_address.setText("Shipping Address Required");
        }
        else
        {
            tv_address.setText(address);
        }
        card_buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name= PrefUtils.getPref(CartScreenActivity.this,"name");
                String caddress= PrefUtils.getPref(CartScreenActivity.this,"address");
                String city= PrefUtils.getPref(CartScreenActivity.this,"city");
                String state= PrefUtils.getPref(CartScreenActivity.this,"state");
                String postalcode= PrefUtils.getPref(CartScreenActivity.this,"postal_code");
                // If any one of these five fields is empty, no order is sent and Address_Activity
                // opens. callcreatebuyerapi repeats the same check for each item.
                if(name.equalsIgnoreCase("")||caddress.equalsIgnoreCase("")||city.equalsIgnoreCase("")||state.equalsIgnoreCase("")||postalcode.equalsIgnoreCase(""))
                {
                    startActivity(new Intent(CartScreenActivity.this, Address_Activity.class));
                }
                else{
                    if(cartItems.size()>0) {
                        // The count is added to, not set, so a second tap before the replies
                        // arrive extends the same batch. For example, 3 items tapped twice gives 6
                        // pending requests, and the result appears after the sixth reply.
                        pendingOrders=pendingOrders+cartItems.size();
                        for(int i=0;i<cartItems.size();i++)
                        {
                            callcreatebuyerapi(cartItems.get(i).getId(),cartItems.get(i).getSellerId());
                            // The success toast and the back navigation fire only after every
                            // queued request has answered successfully.
                        }
                    }
                }
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CartScreenActivity.this,Address_Activity.class));
                finish();
            }
        });
         // The cart is reloaded from CartManager on every call, so the totals below match what is
         // stored.
         cartItems = new CartManager(getApplicationContext()).getCartItems();
        Integer totalruns=0;
        Integer totalcount=0;
        Double totaldisoutonamount=0.0;
        if (cartItems.size()>0)
        {
            tv_empty.setVisibility(View.GONE);
            rec_cart.setVisibility(View.VISIBLE);;
            line_below.setVisibility(View.VISIBLE);
            lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rec_cart.setLayoutManager(lm);
            CartItemAdapter adapter=new CartItemAdapter(this,cartItems);
            rec_cart.setAdapter(adapter);
            for(int i=0;i<cartItems.size();i++)
            {
                // Each item adds its runs times its count. For example, count 2 with 5 runs adds
                // 10.
                Integer run1=cartItems.get(i).getCount()*cartItems.get(i).getRuns();
                totalruns=totalruns+run1;
                totalcount=totalcount+cartItems.get(i).getCount();
                // The discount is taken from the price for each unit, then multiplied by the
                // count. For example, price 500, discount 100 and count 2 adds 800 to the total.
                Double individual=(cartItems.get(i).getPrice()-cartItems.get(i).getDiscount())*cartItems.get(i).getCount();
                totaldisoutonamount=totaldisoutonamount+individual;
            }
            tv_totalcount.setText("Total "+"("+totalcount+")");
            tv_runs_final.setText(totalruns+" Runs");
            // The total already has discounts removed. It is passed to calculate with 0 as the
            // second argument, the same form Order_DetailPageActivity uses for a full price.
            tv_discountamount.setText(getResources().getString(R.string.Rs)+CommandMethod.calculate(totaldisoutonamount.toString(), 0)+" ");
        }
        else
        {
            rec_cart.setVisibility(View.GONE);
            line_below.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

    }

    /**
     * Builds a CreateBuyerBody from the stored profile and address plus this item's product and
     * seller ids, then posts it with the bearer token. Each reply or network failure is passed to
     * onOrderFinished.
     */
    private void callcreatebuyerapi(String productid,String sellerid) {
        String token = PrefUtils.getPref(CartScreenActivity.this, "token");
        String useremail = PrefUtils.getPref(CartScreenActivity.this, "email");
        String userid= PrefUtils.getPref(CartScreenActivity.this,"userid");
        String userfullname= PrefUtils.getPref(CartScreenActivity.this,"name");
        String userprofilepic= PrefUtils.getPref(CartScreenActivity.this,"profile");
        String address= PrefUtils.getPref(CartScreenActivity.this,"address");
        String city= PrefUtils.getPref(CartScreenActivity.this,"city");
        String state= PrefUtils.getPref(CartScreenActivity.this,"state");
        String postalcode= PrefUtils.getPref(CartScreenActivity.this,"postal_code");
        // The checks are repeated for each item because the request is built from preferences. If
        // a field is missing, no request is queued and Address_Activity opens.
        if (!userfullname.equalsIgnoreCase("")&&!address.equalsIgnoreCase("")&&!city.equalsIgnoreCase("")
                &&!state.equalsIgnoreCase("")&&!postalcode.equalsIgnoreCase("")) {
            CreateBuyerBody createProductBody = new CreateBuyerBody();
            createProductBody.setProductId(productid);
            createProductBody.setSellerId(sellerid);
            createProductBody.setBuyerEmail(useremail);
            createProductBody.setBuyerId(userid);
            createProductBody.setBuyerName(userfullname);
            createProductBody.setBuyerProfile(userprofilepic);
            CreateBuyerBody.BuyerAddress buyerAddress=new CreateBuyerBody.BuyerAddress();
            buyerAddress.setAddressLine1(address);
            // Only one address preference is stored, so it fills both address lines.
            buyerAddress.setAddressLine2(address);
            buyerAddress.setCity(city);
            buyerAddress.setState(state);
            buyerAddress.setPostalCode(postalcode);
            createProductBody.setBuyerAddress(buyerAddress);
            Call<CreateBuyerResponse> call = apiInterface.createbuyer("Bearer " + token, createProductBody);
            call.enqueue(new Callback<CreateBuyerResponse>() {
                @Override
                public void onResponse(Call<CreateBuyerResponse> call, Response<CreateBuyerResponse> response) {
                    CreateBuyerResponse createBuyerResponse = response.body();
                    // Success means an HTTP 2xx status; the response body is not examined.
                    onOrderFinished(response.isSuccessful());
                }

                @Override
                public void onFailure(Call<CreateBuyerResponse> call, Throwable t) {
                    CommandMethod.hideProgressDialog(CartScreenActivity.this);
                    onOrderFinished(false);
                }
            });

        }
        else {
            startActivity(new Intent(CartScreenActivity.this,Address_Activity.class));
        }

    }

    /**
     * Counts down one batch of replies. For example, with 2 items where the first fails and the
     * second succeeds: pending goes 2 to 1 with orderFailed set, then 1 to 0. The failure toast
     * shows and the screen stays open.
     */
    private void onOrderFinished(boolean success) {
        if (!success) {
            orderFailed = true;
        }
        pendingOrders--;
        if (pendingOrders == 0) {
            if (orderFailed) {
                Toast.makeText(CartScreenActivity.this, "Order failed, please try again", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CartScreenActivity.this, "Order placed Successfully", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
            // Cleared so the next batch starts with no failure recorded.
            orderFailed = false;
        }
    }

    /**
     * Removes the item at position through CartManager, then rebuilds the list and totals by
     * calling initializedwidget. It also hides a progress dialog on the given context.
     */
    public void removeitemfromcart(int position, Activity context)
    {
        new CartManager(context).removeItemFromCart(position);
        Toast.makeText(context, "Item removed", Toast.LENGTH_SHORT).show();
        initializedwidget();
        CommandMethod.hideProgressDialog(context);

    }
    /**
     * Works like removeitemfromcart, but goes through CartManager.removeAllFromCart for the same
     * position.
     */
    public void removeAllfromcart(int position, Activity context)
    {
        new CartManager(context).removeAllFromCart(position);
        Toast.makeText(context, "Item removed", Toast.LENGTH_SHORT).show();
        initializedwidget();
        CommandMethod.hideProgressDialog(context);

    }
    /**
     * Sets the count to 1 before the product is handed to CartManager, then rebuilds the screen
     * from the stored cart.
     */
    public void additemfromcart(ProductDetailResponse cartOrder, Activity context)
    {
        CartManager cartManager = new CartManager(context);
        new ProductDetailResponse();
        cartOrder.setCount(1);
        cartManager.addItemToCart(cartOrder,context);
        initializedwidget();
    }
}

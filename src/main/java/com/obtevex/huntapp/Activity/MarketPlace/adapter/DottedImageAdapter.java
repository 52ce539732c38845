/*
 * Drives a thumbnail strip for a product's images. Each thumbnail shows an entry of mainlist, or a
 * placeholder when the list is empty. Tapping a thumbnail records it in selectedPosition, moves
 * verticalIndica there and loads that image into the shared main ImageView. Tapping
 * anyViewIndicator replays the recorded selection and also scrolls recyclerView2 to it.
 * selectedPosition is the only state shared between the two kinds of tap.
 */
package com.obtevex.huntapp.Activity.MarketPlace.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obtevex.huntapp.R;
import com.kingfisher.easyviewindicator.AnyViewIndicator;

import java.util.ArrayList;

public class DottedImageAdapter extends RecyclerView.Adapter<DottedImageAdapter.ViewHolder> {
    AnyViewIndicator verticalIndica, anyViewIndicator;
    ImageView iv_mainimage;
    ArrayList mainlist;
    Activity activity;
    RecyclerView recyclerView2;
    /**
     * Starts at 0, so an indicator tap made before any thumbnail tap shows the first image.
     */
    private int selectedPosition = 0;

    public DottedImageAdapter(Activity activity, ArrayList mainlist, AnyViewIndicator verticalIndica, ImageView iv_mainimage, AnyViewIndicator anyViewIndicator, RecyclerView recyclerView2) {
        this.verticalIndica = verticalIndica;
        this.iv_mainimage = iv_mainimage;
        this.mainlist = mainlist;
        this.activity = activity;
        this.anyViewIndicator = anyViewIndicator;
        this.recyclerView2 = recyclerView2;

    }

    public DottedImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_addproductslider, viewGroup, false));
    }

    public void onBindViewHolder(DottedImageAdapter.ViewHolder viewHolder, int i) {
        viewHolder.setData(i);
        // One listener is shared by the whole indicator, so a tap uses the last selected
        // thumbnail position rather than a bound position.
        anyViewIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = selectedPosition;
                verticalIndica.setCurrentPosition(position);
                // Guards the list access. For example, with an empty list and position 0, only the
                // indicator moves and nothing is loaded or scrolled.
                if (mainlist.size() > position) {
                    Glide.with(activity).load(mainlist.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_mainimage);
                    recyclerView2.smoothScrollToPosition(position);
                }
            }
        });
        viewHolder.iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded here so that the indicator listener can reuse it later.
                selectedPosition = i;
                verticalIndica.setCurrentPosition(i);
                // In placeholder mode, with an empty list and two slots, a tap only moves the
                // indicator, because there is no image to load.
                if (mainlist.size() > 0) {
                    Glide.with(activity).load(mainlist.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_mainimage);
                }
            }
        });
    }

    // With no images, two placeholder slots are shown
    public int getItemCount() {
        return mainlist.size() > 0 ? mainlist.size() : 2;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo;

        public ViewHolder(View view) {
            super(view);
            iv_logo = view.findViewById(R.id.iv_logo);
        }

        public void setData(int position) {

            // Positions 0 and 1 in placeholder mode never index the empty list; both slots show
            // the placeholder drawable.
            if (mainlist.size() > 0) {
                Glide.with(activity).load(mainlist.get(position)).into(iv_logo);

            } else {
                Glide.with(activity).load(R.drawable.placeholder).into(iv_logo);
            }
        }
    }


}

// Stand-in for ImageSlider's ItemClickListener.
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);

    void doubleClick(int position);
}

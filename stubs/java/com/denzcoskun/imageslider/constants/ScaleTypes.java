// Stand-in for ImageSlider's ScaleTypes: how a slide's image is scaled.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    FIT
}

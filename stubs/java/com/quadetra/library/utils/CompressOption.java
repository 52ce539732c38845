// Stand-in for the video trimmer's CompressOption (accepted, not applied: the stand-in does not re-encode).
package com.quadetra.library.utils;

public class CompressOption {
    public CompressOption(int frameRate) {
    }
}

// Stand-in for the video trimmer's TrimType.
package com.quadetra.library.utils;

public enum TrimType {
    MIN_MAX_DURATION
}

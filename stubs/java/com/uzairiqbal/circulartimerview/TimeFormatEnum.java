// Stand-in for CircularTimerView's TimeFormatEnum: the unit of the timer's length.
package com.uzairiqbal.circulartimerview;

public enum TimeFormatEnum {
    SECONDS
}

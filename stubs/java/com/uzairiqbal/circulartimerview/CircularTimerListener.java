// Stand-in for CircularTimerView's CircularTimerListener.
package com.uzairiqbal.circulartimerview;

public interface CircularTimerListener {
    String updateDataOnTick(long remainingTimeInMs);

    void onTimerFinished();
}

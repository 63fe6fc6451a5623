package com.client.ytkorean.library_base.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class TickHandler extends Handler {

    MyCountUpTimer owner;

    @Override
    public void handleMessage(Message msg) {

        // Locks on the timer; code changing its fields should lock the same object.
        synchronized (owner) {
            if (owner.cancelled) {
                return;
            }
            if (owner.paused) {
                // While paused, the base time moves to now and no next message is sent.
                owner.baseTime = SystemClock.elapsedRealtime();
                return;
            }
            final long millisLeft = owner.remainingTime - (SystemClock.elapsedRealtime() - owner.baseTime);
            if (millisLeft <= 0) {
                owner.onFinish();
            } else if (millisLeft < owner.interval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                // Passes elapsed time: total 10000 with 7000 left gives 3000.
                owner.onTick(owner.totalTime - millisLeft);

                // take into account user's onTick taking time to execute
                long delay = lastTickStart + owner.interval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += owner.interval;

                // Example: interval 1000 and delay -2500 becomes 500 after the loop above.
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}

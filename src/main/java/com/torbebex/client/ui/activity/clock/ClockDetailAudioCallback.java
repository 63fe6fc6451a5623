/*
 * Download callback for the audio of one clock item in ClockDetailActivity. On success it measures
 * the file's length, stores it on the list entry at position and refreshes that row. It then bumps
 * the activity's shared counter. When the counter reaches the list size, the activity's handler
 * receives message 1603 after 100 ms.
 */
package com.torbebex.client.ui.activity.clock;

import android.media.MediaPlayer;

import com.torbebex.client.entity.clock.ClockListData;
import com.torbebex.client.entity.oral.AudioData;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

class ClockDetailAudioCallback extends FileCallback {
    final ClockDetailActivity activity;
    final int position;

    ClockDetailAudioCallback(ClockDetailActivity clockDetailActivity, int i) {
        this.activity = clockDetailActivity;
        this.position = i;
    }

    @Override
    public void onSuccess(Response<File> response) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(((File) response.body()).getPath());
            mediaPlayer.prepare();
            // The duration is in milliseconds and integer division truncates it, so 12500 ms is
            // stored as 12 seconds.
            AudioData audioData = new AudioData(((File) response.body()).getPath(), mediaPlayer.getDuration() / 1000);
            ((ClockListData.DataBean.ClockDomainListBean) this.activity.clockDomainData.getData().getClockDomainList().get(this.position)).setAudioData(audioData);
            this.activity.clockListAdapterNew.notifyItemChanged(this.position);
            // Only successful prepares increment the counter, so message 1603 is sent only when
            // every item in the list has loaded.
            this.activity.unusedCounter = this.activity.unusedCounter + 1;
            if (this.activity.unusedCounter == this.activity.clockDomainData.getData().getClockDomainList().size()) {
                this.activity.handler.sendEmptyMessageDelayed(1603, 100);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The player only reads the duration and is always released when done.
            mediaPlayer.release();
        }
    }
}

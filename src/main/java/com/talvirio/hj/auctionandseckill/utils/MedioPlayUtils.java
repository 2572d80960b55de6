/*
 * Plays one raw audio resource at a time through a single shared MediaPlayer field, which each
 * play call replaces after releasing the previous one.
 */
package com.talvirio.hj.auctionandseckill.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MedioPlayUtils {

    private MediaPlayer mPlayer;

    /**
     * 播放raw下的音频文件
     */
    public void playFromRawFile(final Context context, int rawFileId) {
        try {
            // Releasing any earlier player first keeps only one playing and frees its resources.
            stopPlayFromRawFile();
            mPlayer = new MediaPlayer();
            AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(rawFileId);
            try {
                mPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // The descriptor may be closed once setDataSource returns.
                fileDescriptor.close();
                // A freshly created player is not playing, so prepare and start run on every
                // successful call.
                if(!mPlayer.isPlaying()) {
                    mPlayer.prepare();
                    mPlayer.start();
                    mPlayer.setLooping(false);
                }
            } catch (IOException e) {
                // Clearing the field makes a later stop call skip the failed player.
                mPlayer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 停止播放
     */
    public void stopPlayFromRawFile() {
        // A playing player is stopped; any existing player is released and the reference cleared.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
        }
        mPlayer = null;
    }

}

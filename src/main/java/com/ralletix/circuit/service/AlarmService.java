/*
 * Rings the alarm. On each start it reads the saved ring path, remembers the current music volume,
 * plays the tone at maximum volume and starts a repeating vibration. Playback loops through the
 * completion listener, and a Timer releases the player after 120 seconds. If the path is empty or
 * cannot be loaded, the bundled R.raw.alarm tone plays instead. onDestroy restores the saved
 * volume, stops and frees the player, cancels the timer, turns off vibration and clears both
 * static alarm flags.
 */
package com.ralletix.circuit.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import com.ralletix.circuit.R;
import com.ralletix.circuit.util.DefaultValueManage;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/** alarm service */
public class AlarmService extends Service {

    private static final String TAG = "AlarmService";
    private Vibrator vibrator;
    /** Timer scheduled task */
    private Timer timer;
    private MediaPlayer player;
    public static String mURL = "";
    /**
     * Music stream volume read in onStart and written back in onDestroy.
     */
    private int current;
    private int max;
    private AudioManager mAudioManager;

    /** start alarm or not */
    public static boolean isStartAlarmService = false;

    private final IBinder binder = new AlarmBinder();

    public class StopTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's thread when the delay ends. Releasing the player ends playback,
            // and the null check covers a player that is already gone.
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.i(TAG, "onStart()");

        isStartAlarmService = true;

        mURL = DefaultValueManage.getRingPath(this);
        if (player != null) {
            player.release();
            player = null;
        }
        // max and current volume
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // max and current must be read before playMusic, which raises the volume to max; current
        // is the level onDestroy restores.
        max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // play music
        playMusic(mURL);
        vibratorOn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isStartAlarmService = false;
        BLEService.isNotificationAlarm = false;
        // restore current volume
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current,
                AudioManager.FLAG_SHOW_UI);
        // release player
        if (player != null) {
            // stop() is called only while playing, and release() then frees the player in either
            // case.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        // stop timer
        if (timer != null) {
            timer.cancel();
        }
        // disable vibrator
        vibratorOff();

        Log.e(TAG, "99999 onDestroy()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * play music
     */
    private void playMusic(String url) {
        // set max volume
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max,
                AudioManager.FLAG_SHOW_UI);

        Log.i(TAG, "playMusic(), playMusic url=" + url);

        if (player != null) {
            player.release();
            player = null;
        }

        // An empty or null url skips to the bundled tone.
        if (!"".equals(url) && url != null) {
            Log.e(TAG, "playMusic(), player.setDataSource ");
            Uri myUri = Uri.parse(url);
            player = new MediaPlayer();
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                player.setDataSource(getApplicationContext(), myUri);
                player.prepare();
            } catch (IOException e) {
                Log.e(TAG, "playMusic(),play " + mURL + " error.");
                // A path that cannot be opened or prepared falls back to the bundled tone.
                player = MediaPlayer.create(this, R.raw.alarm);
            }
        } else {
            player = MediaPlayer.create(this, R.raw.alarm);
        }

        player.start();
        // 120 seconds becomes a 120000 ms delay, after which StopTimerTask frees the player.
        stopTimerTask(120);

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                if (player != null) {
                    // Restarting from onCompletion makes the tone loop until the timer or
                    // onDestroy frees the player. After that, player is null and nothing restarts.
                    player.start();
                }
            }

        });

        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                if (player != null) {
                    player.release();
                    player = null;
                }
                // The player is rebuilt from mURL, or from the bundled tone when mURL is empty.
                if (!"".equals(mURL)) {
                    Uri myUri = Uri.parse(mURL);
                    player = new MediaPlayer();
                    player.reset();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        player.setDataSource(getApplicationContext(), myUri);
                        player.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    player = MediaPlayer.create(AlarmService.this, R.raw.alarm);
                }

                player.start();

                // Returning false tells MediaPlayer the error was not handled, so it also calls
                // the completion listener.
                return false;
            }
        });
    }

    public class AlarmBinder extends Binder {

        public AlarmService getService() {
            return AlarmService.this;
        }

    }

    /**
     * release the player after the given number of seconds
     */
    public void stopTimerTask(int second) {
        Log.i(TAG, "stopTimerTask(int second)");
        this.timer = new Timer();
        StopTimerTask task = new StopTimerTask();
        // The delay is given in seconds and scheduled in milliseconds, as Timer expects.
        this.timer.schedule(task, second * 1000);
    }

    /**
     * vibrator on
     */
    private void vibratorOn() {
        Log.i(TAG, "enter vibrator on!");
        vibrator = (Vibrator) getApplicationContext().getSystemService(
                Service.VIBRATOR_SERVICE);
        // The first value is the wait before starting, then on and off times alternate: 50 ms
        // wait, 1000 ms on, 50 ms off, 1000 ms on. Repeat index 0 restarts the pattern until
        // vibratorOff cancels it.
        vibrator.vibrate(new long[] { 50, 1000, 50, 1000 }, 0);
    }

    /**
     * vibrator off
     */
    private void vibratorOff() {
        Log.i(TAG, "enter vibrator off!");
        // vibrator stays null until vibratorOn runs, so the check lets onDestroy run before any
        // vibration has started.
        if (vibrator != null)
            vibrator.cancel();
    }
}

/*
 * Static helpers that keep the user's points, game counters, profile and check-in data in the
 * app's private "UserData" preferences, plus one-shot sound playback and a scale "bounce" for
 * views. Every read and write gets the preferences file again through the context held by
 * MainAppController, so that context must be set before any call. Writes use apply(), so a value
 * is readable at once while the disk write finishes in the background.
 */
package in.call.hold.watchvideoearnmoney.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import in.call.hold.watchvideoearnmoney.MainAppController;

/**
 * Static helpers over the "UserData" preferences. Every value is kept as a string; counters read
 * "0" while unset, texts "".
 */
public class PrefMethods {

    /**
     * Nothing is cached here: each call asks the application context for the named file, so it
     * fails if MainAppController has no context yet.
     */
    public static SharedPreferences sharedPreferences(String name) {
        return MainAppController.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The caller must format numbers as strings, because each key is stored with putString; a
     * later Integer.parseInt on the value depends on that.
     */
    public static void editor(String key, String value) {
        sharedPreferences("UserData").edit().putString(key, value).apply();
    }

    /**
     * Falling back to "0" means a counter never written parses as 0, e.g. a fresh install's
     * getSpin() gives "0", not null.
     */
    public static String getPoints(String key) {
        return sharedPreferences("UserData").getString(key, "0");
    }

    public static String getPoints() {
        return getPoints("point");
    }

    public static String getTempPoint() {
        return getPoints("tempPoint");
    }

    public static String getSpin() {
        return getPoints("spin");
    }

    public static String getSpinCount() {
        return getPoints("spinCount");
    }

    public static String getScratch() {
        return getPoints("scratch");
    }

    public static String getScratchCount() {
        return getPoints("scratchCount");
    }

    public static String getScratchBySpin() {
        return getPoints("scratchBySpin");
    }

    public static String getName() {
        return sharedPreferences("UserData").getString("name", "");
    }

    public static String getNumber() {
        return sharedPreferences("UserData").getString("mobile", "");
    }

    public static String getRefCode() {
        return sharedPreferences("UserData").getString("refCode", "");
    }

    public static String getCheckInDate() {
        return sharedPreferences("UserData").getString("checkInDate", "");
    }

    /**
     * The Base64 "photo" decoded to a bitmap, or null when none is stored.
     */
    public static Bitmap getPhoto() {
        String photo = sharedPreferences("UserData").getString("photo", "");
        // An unset photo returns null without trying to decode an empty array.
        if (photo.equals("")) {
            return null;
        }
        byte[] bytes = Base64.decode(photo, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not an image, so callers get null in that
        // case too.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Day flags are the only booleans here; reading one through getPoints would throw
     * ClassCastException, since the stored type differs.
     */
    public static void setDay(String day, boolean value) {
        sharedPreferences("UserData").edit().putBoolean(day, value).apply();
    }

    public static void removeDay(String day) {
        sharedPreferences("UserData").edit().remove(day).apply();
    }

    /**
     * Plays the raw sound once and frees the player when it ends.
     */
    public static void musicPlayer(int rawId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(MainAppController.getContext(), rawId);
        // MediaPlayer.create returns null when the resource can't be prepared; then nothing plays.
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing on completion frees the native player; each call creates a new one.
                mp.release();
            }
        });
        mediaPlayer.start();
    }

    public static void bounceClick(View view) {
        view.startAnimation(bounce(0));
    }

    /**
     * Repeats until the view's clearAnimation.
     */
    public static void bounceContinue(View view) {
        view.startAnimation(bounce(Animation.INFINITE));
    }

    private static Animation bounce(int repeatCount) {
        // Grows the view to 115% on both axes around its centre (0.5 of its own size).
        ScaleAnimation animation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatMode(Animation.REVERSE);
        // A count of 0 would only scale up and jump back; 1 with REVERSE plays the way back, so a
        // click gives 300 ms out and 300 ms in, while INFINITE (-1) passes through.
        animation.setRepeatCount(repeatCount == 0 ? 1 : repeatCount);
        return animation;
    }
}

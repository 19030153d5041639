package in.call.hold.watchvideoearnmoney.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.MainAppController;
import in.call.hold.watchvideoearnmoney.Models.video_list.ModelVideo;

import java.io.File;
import java.util.ArrayList;

public class Utility {

    /**
     * The videos the player pages through, handed over by the list screen.
     */
    public static ArrayList<ModelVideo> dataItems = new ArrayList<>();

    /**
     * The file a video downloads to, in the app's external files folder, which the FileProvider
     * shares. The file is not created here.
     */
    public static File createFile(ModelVideo modelVideo) {
        File folder = MainAppController.getContext().getExternalFilesDir(null);
        return new File(folder, "video_" + modelVideo.getId() + ".mp4");
    }

    /**
     * Action codes: 0 download (the file is saved already, so only says where), 1 WhatsApp,
     * 2 Instagram, 3 Facebook, 6 any app.
     */
    public static void shareVideo(Context context, int type, ModelVideo modelVideo) {
        File file = createFile(modelVideo);
        if (type == 0) {
            Toast.makeText(context, context.getString(R.string.player_video_saved_in, file.getParent()), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "in.call.hold.provider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (type == 1) {
            intent.setPackage("com.whatsapp");
        } else if (type == 2) {
            intent.setPackage("com.instagram.android");
        } else if (type == 3) {
            intent.setPackage("com.facebook.katana");
        } else {
            intent = Intent.createChooser(intent, context.getString(R.string.player_share_video));
        }
        // The download may finish after the player is gone, so the share can start from the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.player_app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showAppRaterOnDownload(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.player_rate_title)
                .setMessage(R.string.player_rate_message)
                .setPositiveButton(R.string.player_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=in.call.hold")));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, R.string.player_app_not_installed, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(R.string.player_rate_later, null)
                .show();
    }

    /**
     * The resource id of the borderless ripple from API 21 on, else of the plain selectable
     * background.
     */
    public static int getClickableBGBorderLessIfGreaterThen21(Context context) {
        TypedValue outValue = new TypedValue();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        } else {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        }
        return outValue.resourceId;
    }
}

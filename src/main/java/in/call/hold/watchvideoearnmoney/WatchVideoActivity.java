/*
 * A screen that shows video categories in a three-column grid, with ad entries woven in. onCreate
 * asks for storage permission and fetches languages only when a network is active. It then
 * requests categories through ApiGetCategoryVideos with this activity as listener. onGetLanguages
 * stores the video language list, with an "All" entry first, in MainAppController. onGetCategories
 * replaces the category list and rebuilds the grid through setAdapter. Tapping a grid entry opens
 * WatchVideoListActivity with that entry's id and name.
 */
package in.call.hold.watchvideoearnmoney;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Adapter.CategoriesAdapter;
import in.call.hold.watchvideoearnmoney.Models.category_model.CategoryModel;
import in.call.hold.watchvideoearnmoney.Models.category_model.DataItem;
import in.call.hold.watchvideoearnmoney.Models.getLanguage.LangData;
import in.call.hold.watchvideoearnmoney.Models.getLanguage.LangItem;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;
import in.call.hold.watchvideoearnmoney.splah.ApiGetCategoryVideos;
import in.call.hold.watchvideoearnmoney.splah.ApiGetLanguages;
import in.call.hold.watchvideoearnmoney.splah.OnGetCategories;
import in.call.hold.watchvideoearnmoney.splah.OnGetLanguage;

import java.util.ArrayList;

public class WatchVideoActivity extends AppCompatActivity implements OnGetCategories, OnGetLanguage {
    ImageView imgBack;
    SpinKitView spin_kit;
    LinearLayout linerBannerAds, linerBannerAds2;
    Intent intent;
    RecyclerView recycleViewWatchVideo;
    ArrayList<DataItem> dataItems = new ArrayList<>();
    CategoriesAdapter categoriesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setExitTransition(new Fade(Fade.OUT));
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_watch_video);

        recycleViewWatchVideo = findViewById(R.id.recycleViewWatchVideo);
        spin_kit = findViewById(R.id.spin_kit);
        imgBack = findViewById(R.id.imgBack);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        linerBannerAds2 = findViewById(R.id.linerBannerAds2);
        AdsUtils.nativeBannerAds(WatchVideoActivity.this, linerBannerAds);
        AdsUtils.banner(WatchVideoActivity.this, linerBannerAds2);
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The boolean result is ignored; onCreate continues to the fetches whether or not
        // permission is granted.
        isStoragePermissionGranted();
        getLanguages();
        spin_kit.setVisibility(View.VISIBLE);
        // The category request is made even when isInternetOn is false. The spinner shown just
        // above is hidden only in onGetCategories.
        ApiGetCategoryVideos.getInstance().setListener(this, "");
    }

    public void onBackPressed() {
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    public boolean isStoragePermissionGranted() {
        // Below API 23, permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Request code 1 identifies this permission request in the result callback.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }


    public void getLanguages() {
        if (isInternetOn()) {
            ApiGetLanguages.getInstance().setListener(this);
        } else {
            showNetworkAlert();
        }
    }

    /**
     * The positive button finishes this activity. Any exception from building or showing the
     * dialog, such as a window token that is no longer valid, is logged instead of thrown.
     */
    public void showNetworkAlert() {
        try {
            new AlertDialog.Builder(this).setMessage(R.string.check_internet).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                    dialogInterface.dismiss();
                }
            }).show();
        } catch (Exception e) {
            Log.d("BadTokenException:::", e.getMessage() + "");
        }
    }

    /**
     * This returns false when there is no active network, when it is not connected, or when the
     * lookup throws.
     */
    public boolean isInternetOn() {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onGetLanguages(LangData langData) {
        // One "All" object is inserted at index 0 of all four lists, so the same instance is
        // shared between them.
        LangItem languageModel = new LangItem();
        languageModel.setName("All");
        ArrayList<LangItem> languages = langData.getVideoCategories();
        ArrayList<LangItem> imageLanguages = langData.getDpCategories();
        ArrayList<LangItem> jokeModelArrayList = langData.getJokeCategories();
        ArrayList<LangItem> textStatusLanguages = langData.getTextCategories();
        // videoLanguages is cleared first, so a repeated callback replaces its contents instead
        // of appending. Only the video list is kept; the other three are only logged.
        MainAppController.getInstance().videoLanguages.clear();
        languages.add(0, languageModel);
        imageLanguages.add(0, languageModel);
        jokeModelArrayList.add(0, languageModel);
        textStatusLanguages.add(0, languageModel);
        MainAppController.getInstance().videoLanguages.addAll(languages);
        Log.e("onGetLanguages: ", languages.toString() + " ");
        Log.e("onGetLanguages: ", imageLanguages.toString() + " ");
        Log.e("onGetLanguages: ", jokeModelArrayList.toString() + " ");
        Log.e("onGetLanguages: ", textStatusLanguages.toString() + " ");
    }

    @Override
    public void onGetCategories(CategoryModel categoryModel) {
        spin_kit.setVisibility(View.GONE);
        // Clearing before addAll makes a repeated callback replace the list rather than append to
        // it.
        if (dataItems != null && dataItems.size() > 0) {
            dataItems.clear();
        }
        dataItems.addAll(categoryModel.getData());
        Log.e("onGetCategories: ", dataItems.size() + " ");
        setAdapter();
    }

    /**
     * Builds a fresh display list from dataItems. Example: 25 categories give indexes 12 and 24 an
     * ad entry (isAds "1") plus a normal entry (isAds "0"), both copying that category's icon,
     * name and id, so newList has 27 entries.
     */
    public void setAdapter() {
        ArrayList<DataItem> newList = new ArrayList<>();
        for (int i = 0; i < dataItems.size(); i++) {
            // every 12th category (except the first) is preceded by an ad slot
            if (i % 12 == 0 && i != 0) {
                DataItem dataItem = new DataItem();
                DataItem dataItem2 = new DataItem();
                dataItem.setIcon(dataItems.get(i).getIcon());
                dataItem.setIsAds("1");
                dataItem.setName(dataItems.get(i).getName());
                dataItem.setId(dataItems.get(i).getId());
                dataItem2.setIcon(dataItems.get(i).getIcon());
                dataItem2.setIsAds("0");
                dataItem2.setName(dataItems.get(i).getName());
                dataItem2.setId(dataItems.get(i).getId());
                newList.add(dataItem);
                newList.add(dataItem2);
            } else {
                DataItem dataItem = new DataItem();
                dataItem.setIcon(dataItems.get(i).getIcon());
                dataItem.setIsAds("0");
                dataItem.setName(dataItems.get(i).getName());
                dataItem.setId(dataItems.get(i).getId());
                newList.add(dataItem);
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleViewWatchVideo.setLayoutManager(gridLayoutManager);
        // The adapter is constructed only on the first call, with that call's newList.
        if (categoriesAdapter == null) {
            categoriesAdapter = new CategoriesAdapter(newList, WatchVideoActivity.this);
            recycleViewWatchVideo.setAdapter(categoriesAdapter);
        } else {
            recycleViewWatchVideo.setAdapter(categoriesAdapter);
        }

        // position indexes into this call's newList, so tapping an ad entry also opens the list
        // for the category it copied.
        categoriesAdapter.setOnItemClickListener(new CategoriesAdapter.OnItemClicked() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(WatchVideoActivity.this, WatchVideoListActivity.class);
                intent.putExtra("CategoryId", newList.get(position).getId());
                intent.putExtra("CategoryName", newList.get(position).getName());
                startActivity(intent);
            }
        });
    }
}

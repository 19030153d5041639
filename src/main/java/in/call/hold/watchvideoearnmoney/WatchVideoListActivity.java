/*
 * Shows a paged list of videos for one category, which the user can filter by language tag and
 * sort as latest, popular or random. onCreate reads the category from the launching Intent, builds
 * the language tags and the list layout, and then calls getVideoList. getVideoList shows the
 * loader and passes this activity as listener to ApiGetVideos. The API answers through
 * onGetVideoList, which appends the page to dataItems, decides whether it was the last page and
 * attaches or refreshes the adapter. Every filter or sort change resets page to 1 and clears
 * dataItems before fetching again, and a visible loader blocks new taps while a fetch is in
 * flight.
 */
package in.call.hold.watchvideoearnmoney;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Adapter.LanguageCategoryAdapter;
import in.call.hold.watchvideoearnmoney.Adapter.VideoListAdapter;
import in.call.hold.watchvideoearnmoney.Models.Tagitems;
import in.call.hold.watchvideoearnmoney.Models.video_list.ModelVideo;
import in.call.hold.watchvideoearnmoney.Models.video_list.VideoListModel;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;
import in.call.hold.watchvideoearnmoney.Utils.Utility;
import in.call.hold.watchvideoearnmoney.splah.ApiGetVideos;
import in.call.hold.watchvideoearnmoney.splah.OnGetVideo;

import java.util.ArrayList;

public class WatchVideoListActivity extends AppCompatActivity implements
    SwipeRefreshLayout.OnRefreshListener, OnGetVideo {

  /**
   * Static, so it is not tied to this instance; the tap handler sets it to the tapped position
   * together with Utility.dataItems before handing the player Intent to AdsUtils.
   */
  public static int SelectedVideo;
  VideoListAdapter adapter;
  int categoryId;
  String categoryName;
  ImageView imgBack;
  LanguageCategoryAdapter languageCategoryAdapter;
  LinearLayout loaderLayout;
  RecyclerView rcvList, trendingTags;
  SwipeRefreshLayout refreshLayout;
  ArrayList<Tagitems> tagitems;

  /**
   * The same list object is handed to VideoListAdapter and to Utility.dataItems, and each page is
   * appended to it rather than replacing it.
   */
  ArrayList<ModelVideo> dataItems = new ArrayList<>();
  /**
   * An empty string means no language filter; it is passed as the last argument of every API
   * request.
   */
  String default_lang = "";
  /**
   * Holds one of "latest", "popular" or "random", the values onViewClicked assigns, and it matches
   * islatest starting as true.
   */
  String default_type = "latest";
  public boolean isLastPage = false;
  public boolean isPopular = false;
  public boolean isRandom = false;
  public boolean islatest = true;
  /**
   * The language last applied; the tag handler compares the tapped tag against it so that tapping
   * the active tag does not refetch.
   */
  String last_lang = "";
  /**
   * One-based page number sent with each request; the adapter's Load override increments it and
   * every reset sets it back to 1.
   */
  public int page = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, so this call comes first.
    getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    getWindow().setExitTransition(new Fade(Fade.OUT));

    // The status bar colour only takes effect once the window draws system bar backgrounds and is
    // not translucent.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    getWindow().setStatusBarColor(
        ContextCompat.getColor(this, R.color.colorPrimary));
    setContentView(R.layout.activity_watch_video_list);

    // Falls back to 0 when the Intent carries no category id.
    categoryId = getIntent().getIntExtra("CategoryId", 0);
    categoryName = getIntent().getStringExtra("CategoryName");

    tvToolBarName = findViewById(R.id.tvToolBarName);
    tvToolBarName.setText(categoryName);

    tagitems = new ArrayList<>();

    loaderLayout = findViewById(R.id.loader_layout);

    rcvList = findViewById(R.id.rcvList);
    refreshLayout = findViewById(R.id.refresh_layout);
    trendingTags = findViewById(R.id.trending_tags);

    txtLatest = findViewById(R.id.txtLatest);
    txtMessage = findViewById(R.id.txtMessage);
    txtPopular = findViewById(R.id.txtPopular);
    txtRandom = findViewById(R.id.txtRandom);
    imgBack = findViewById(R.id.imgBack);
    imgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary),
        ContextCompat.getColor(this, R.color.colorAccent),
        ContextCompat.getColor(this, R.color.colorPrimaryDark));
    refreshLayout.setOnRefreshListener(this);
    // Order matters: the tag strip and the list's layout manager are set up before the first
    // fetch, whose response attaches the adapter.
    setLanguage();
    setLayoutManager();
    getVideoList(default_type);
  }

  @Override
  public void onRefresh() {
    // The swipe spinner is stopped at once because loaderLayout shows progress for the fetch.
    refreshLayout.setRefreshing(false);
    if (isNetworkAvailable(this)) {
      // A refresh restarts from the first page. The list is emptied and the adapter, once a page
      // has made it, told before refetching, so stale rows are not shown beside new ones.
      page = 1;
      dataItems.clear();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
      getVideoList(default_type);
      return;
    }
    refreshLayout.setRefreshing(false);
  }

  /**
   * A null context counts as offline; otherwise the device is online only if an active network
   * exists and reports it is connected.
   */
  public static boolean isNetworkAvailable(Context context) {
    if (context == null) {
      return false;
    }
    ConnectivityManager connectivity =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo()
        .isConnected();
  }

  public void setLanguage() {
    // The list is cleared first so that a repeated call does not add the languages twice.
    if (tagitems != null && tagitems.size() > 0) {
      tagitems.clear();
    }
    // One tag per language from MainAppController, in the same order, with only index 0 marked as
    // selected.
    for (int i = 0; i < MainAppController.getInstance().getLanguages().size(); i++) {
      Tagitems tagItems = new Tagitems();
      boolean isSelected = false;
      if (i == 0) {
        isSelected = true;
      }
      tagItems.setSelected(isSelected);
      tagItems.setmTagId(MainAppController.getInstance().getLanguages().get(i).getId());
      tagItems.setmTagName(MainAppController.getInstance().getLanguages().get(i).getName());
      tagitems.add(tagItems);
    }

    Log.d("tag", "size :: " + tagitems.size());

    languageCategoryAdapter = new LanguageCategoryAdapter(tagitems, this);
    final RecyclerView.LayoutManager layoutManager =
        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    trendingTags.setLayoutManager(layoutManager);
    trendingTags.setAdapter(languageCategoryAdapter);
    // The click listener is set on the newly built adapter, so it has to be wired again each time
    // setLanguage runs.
    setAdapterClick();
  }

  public void setAdapterClick() {
    languageCategoryAdapter.setOnItemClickListener(new LanguageCategoryAdapter.SetOnItemClickListener() {
      public void OnItemClick(View view, int i) {
        // A visible loader means a fetch is in flight, so taps are ignored until it finishes.
        if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
          return;
        }
        // The first tag means "all languages"; ignore it while no language is chosen.
        if (default_lang.equals("")) {
          if (i == 0) {
            return;
          }
        }
        // Example: tapping a tag with id 5 sets default_lang and last_lang to "5", and a second
        // tap on it returns here.
        if (last_lang.equals(String.valueOf(tagitems.get(i).getmTagId()))) {
          return;
        }
        for (int index = 0; index < tagitems.size(); index++) {
          if (index == i) {
            tagitems.get(index).setSelected(true);
          } else {
            tagitems.get(index).setSelected(false);
          }
        }
        languageCategoryAdapter.refreshData(tagitems);
        // A tag id of 0 maps to the empty filter, so choosing it again shows every language.
        if (tagitems.get(i).getmTagId() == 0) {
          default_lang = "";
        } else {
          default_lang = String.valueOf(tagitems.get(i).getmTagId());
        }
        last_lang = default_lang;
        page = 1;
        dataItems.clear();
        adapter.notifyDataSetChanged();
        getVideoList(default_type);
      }
    });
  }

  /**
   * Only the sort type is a parameter; page and default_lang are read from the fields, so callers
   * set those first.
   */
  public void getVideoList(String type) {
    if (isInternetOn()) {
      txtMessage.setVisibility(View.GONE);
      // The loader stays up until onGetVideoList hides it, and the tap handlers treat it as a busy
      // flag.
      loaderLayout.setVisibility(View.VISIBLE);
      ApiGetVideos.getInstance().setListener(this, categoryId, type, "", page, default_lang);
    } else {
      // Without a connection no request is made, and the alert closes the screen when the user
      // confirms.
      showNetworkAlert();
    }
  }

  public boolean isInternetOn() {
    // Any failure while querying connectivity is treated as being offline.
    try {
      ConnectivityManager conMgr =
          (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
      return activeNetwork != null && activeNetwork.isConnected();
    } catch (Exception e) {
      return false;
    }
  }

  public void showNetworkAlert() {
    try {
      new AlertDialog.Builder(this).setMessage(R.string.check_internet)
          .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              finish();
              dialog.dismiss();
            }
          }).show();
    } catch (Exception e) {
      // If the dialog cannot be shown, the failure is only logged and the activity stays open.
      Log.d("BadTokenException:::", "" + e.getMessage());
    }
  }

  public void setAdapter() {
    // The first response creates and attaches the adapter, and later responses only tell it that
    // the shared list changed.
    if (adapter == null) {
      adapter =
          new VideoListAdapter(dataItems, this) {
            public void Load() {
              Log.d("tag", "isLastpage : " + isLastPage);
              // Once the last page has arrived, no further fetch is made; the toast appears only
              // past page 1, so a short first page stays silent.
              if (isLastPage) {
                if (page > 1) {
                  showToast("No More Videos !!");
                }
                return;
              }
              // Example: page 3 returned 15 items, so isLastPage is false and page 4 is requested
              // with the current sort.
              page++;
              getVideoList(default_type);
            }
          };
      rcvList.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
    // The item click listener is set again after every response.
    adapter.setOnItemClickListener(new VideoListAdapter.OnItemClicked() {
      public void onClick(int i) {
        // The player reads the whole list and the chosen index from these static fields instead of
        // from Intent extras.
        Utility.dataItems = dataItems;
        SelectedVideo = i;
        ProgressDialog mProgress = new ProgressDialog(WatchVideoListActivity.this, R.style.AppCompatAlertDialogStyle);
        mProgress.setMessage("Loading Advertisement....");

        AdsUtils.industrAds(WatchVideoListActivity.this, new Intent(WatchVideoListActivity.this, FilpVideoActivity.class), mProgress);

        // The slide transition is applied right after the Intent is handed to AdsUtils.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
      }
    });
  }

  public void showToast(String msg) {
    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
  }

  public void setLayoutManager() {
    // GridLayoutManager extends LinearLayoutManager, and one span gives a single-column list.
    LinearLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
    rcvList.setHasFixedSize(true);
    rcvList.setDrawingCacheEnabled(true);
    rcvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    rcvList.setLayoutManager(mLayoutManager);
  }

  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  public void onGetVideoList(VideoListModel videoListModel) {

    // Hiding the loader re-enables the tag and sort taps that it blocks.
    if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
      loaderLayout.setVisibility(View.GONE);
    }
    if (videoListModel.getData() != null) {
      dataItems.addAll(videoListModel.getData());
    }
    // A page shorter than 15 items, or an answer with no list, is taken as the last one.
    if (videoListModel.getData() != null && videoListModel.getData().size() > 0) {
      // Example: 15 items leaves paging open, while 14 items marks the end.
      if (videoListModel.getData().size() < 15) {
        isLastPage = true;
      } else {
        isLastPage = false;
      }
    } else {
      isLastPage = true;
    }
    setAdapter();

    // The empty message is shown only for the first page, so an empty later page leaves the rows
    // already loaded in place.
    if (page == 1) {
      if (dataItems != null && dataItems.size() <= 0) {
        txtMessage.setVisibility(View.VISIBLE);
        txtMessage.setText("No Video Found !!");
      } else if (dataItems == null) {
        txtMessage.setVisibility(View.VISIBLE);
        txtMessage.setText("No Video Found !!");
      }
    }
  }

  /**
   * The three sort buttons follow the same steps: ignore the tap while loading or if that sort is
   * already active, switch the flags, reset to page 1, clear the list, fetch, and highlight the
   * chosen label; any other view id is ignored.
   */
  public void onViewClicked(View view) {
    int id = view.getId();

    if (id != R.id.btnLatest) {
      if (id != R.id.btnPopular) {
        if (id != R.id.btnRandom) {
          return;
        }
        if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
          return;
        }
        if (isRandom) {
          return;
        }
        isRandom = true;
        islatest = false;
        isPopular = false;
        page = 1;
        default_type = "random";
        dataItems.clear();
        adapter.notifyDataSetChanged();
        getVideoList(default_type);
        txtLatest.setTextColor(this.getResources().getColor(R.color.black));
        txtPopular.setTextColor(this.getResources().getColor(R.color.black));
        txtRandom.setTextColor(this.getResources().getColor(R.color.colorAccent));
        return;
      }
      if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
        return;
      }
      if (isPopular) {
        return;
      }
      isPopular = true;
      islatest = false;
      isRandom = false;
      page = 1;
      default_type = "popular";
      dataItems.clear();
      adapter.notifyDataSetChanged();
      getVideoList(default_type);
      txtLatest.setTextColor(this.getResources().getColor(R.color.black));
      txtPopular.setTextColor(this.getResources().getColor(R.color.colorAccent));
      txtRandom.setTextColor(this.getResources().getColor(R.color.black));
      return;
    }
    if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
      return;
    }
    if (islatest) {
      return;
    }
    islatest = true;
    isPopular = false;
    isRandom = false;
    page = 1;
    default_type = "latest";
    dataItems.clear();
    adapter.notifyDataSetChanged();
    getVideoList(default_type);
    txtLatest.setTextColor(this.getResources().getColor(R.color.colorAccent));
    txtPopular.setTextColor(this.getResources().getColor(R.color.black));
    txtRandom.setTextColor(this.getResources().getColor(R.color.black));
  }

  /**
   * These views are assigned in onCreate, so they are null until it runs.
   */
  TextView tvToolBarName;
  TextView txtLatest, txtPopular, txtRandom, txtMessage;

}

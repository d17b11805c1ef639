/*
 * Shows the user's browse history as a paged pull-to-refresh list with an edit mode for selecting,
 * deleting and clearing records, and lets a record's product be added to the cart. initData first
 * shows MineActivity2.lastBrowseRecord; if that is null, showRecord asks the presenter for page 1.
 * Later pages arrive through showRecord, which replaces or appends records and advances pageNum.
 * Selection lives on each record's ischecked flag, and ctvSelect mirrors it. Delete, clear and
 * add-to-cart requests go to StoreApi with reused callback objects that switch to the UI thread
 * before touching records, the adapter or view visibility.
 */
package com.zalverix.store.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.BrowseRecordAdapter;
import com.zalverix.store.bean.BrowseRecordBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.libcommon.exit.ExitListener;
import com.zalverix.store.contract2.BrowseRecordContract;
import com.zalverix.store.presenter.BrowseRecordPresenter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.DisplayHelper;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

@Route(path = "/my/record")
public class BrowseRecordActivity extends MyBaseActivity implements BrowseRecordAdapter.CheckInterface, BrowseRecordContract.BrowseRecordView {

  private BrowseRecordContract.BrowseRecordPresenter presenter;
  @BindView(R.id.ctvSelect)
  CheckedTextView ctvSelect;
  @BindView(R.id.ll_browser_clear_record)
  LinearLayout llBrowserClearRecord;
  @BindView(R.id.rl_aboutmine_back)
  RelativeLayout rlAboutmineBack;
  //shopping car
  @BindView(R.id.rl_shopcar_num)
  RelativeLayout rlShopcarNum;
  @BindView(R.id.tv_shopcar_num)
  TextView tvShopcarNum;
  @BindView(R.id.tvClearAll)
  TextView tvClearAll;
  @BindView(R.id.tvEdit)
  TextView tvEdit;
  @BindView(R.id.tvFinish)
  TextView tvFinish;
  @BindView(R.id.rltMenu)
  LinearLayout rltMenu;
  @BindView(R.id.rltNormal)
  RelativeLayout rltNormal;
  @BindView(R.id.rl_browse_datas)
  RelativeLayout rlBrowseDatas;
  @BindView(R.id.rcvBrowseRecord)
  PullLoadMoreRecyclerView rvRecords;
  @BindView(R.id.rl_browse_record_delete)
  RelativeLayout rlBrowseRecordDelete;
  @BindView(R.id.rltSelectAll)
  RelativeLayout rltSelectAll;

  private BrowseRecordAdapter adapter;
  /**
   * Most recent page handed to showRecord; onLoadMore reads its hasNextPage to decide whether to
   * request another page.
   */
  private BrowseRecordBean pageData;
  /**
   * Next page to request: reset to 1 on pull-to-refresh and incremented by showRecord after each
   * page that reports more pages.
   */
  private int pageNum = 1;
  /**
   * Backing list given to the adapter; adapter positions index directly into it, e.g. in
   * onItemClick and onCheck.
   */
  private List<BrowseRecordBean.getBrowseRecord> records = new ArrayList<>();
  /**
   * Filled when a delete is confirmed and removed from records once the server reports success.
   */
  private List<BrowseRecordBean.getBrowseRecord> selectedRecords = new ArrayList<>();

  private int addedCount = 0;//加入购物车成功的次数

  private ClearRecordCallback clearCallback;
  private DeleteRecordCallback deleteCallback;
  private AddCartCallback addCartCallback;

  /**
   * Each callback is created once and reused for every request of its kind.
   */
  public BrowseRecordActivity() {
    clearCallback = new ClearRecordCallback();
    deleteCallback = new DeleteRecordCallback();
    addCartCallback = new AddCartCallback();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_browse_record;
  }

  @Override
  protected int getActionBarLayoutId() {
    return R.layout.actionbar_activity_browse_record;
  }

  @Override
  protected void initData() {
    presenter = new BrowseRecordPresenter(this);
    initRecyclerView();
    showRecord(MineActivity2.lastBrowseRecord);
    StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));
  }


  private void initRecyclerView() {
    rvRecords.setLinearLayout();

    adapter = new BrowseRecordAdapter(BrowseRecordActivity.this);
    rvRecords.setAdapter(adapter);
    adapter.setCheckInterface(this);

    rvRecords.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
      @Override
      public void onRefresh() {
        // Resetting to page 1 makes showRecord replace the list instead of appending to it.
        pageNum = 1;
        requestRecords();
      }

      @Override
      public void onLoadMore() {
        // Asks for another page only when the last page said more exist; otherwise a toast says
        // there is nothing more.
        if (pageData.hasNextPage) {
          requestRecords();
        } else {
          showToast(getResources().getString(R.string.not_anymore));
        }
      }
    });
    adapter.setOnItemClickListener(new BrowseRecordAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        //当为H5商品时，跳转H5页面
        if (records.get(position).productType == 1) {
          DisplayHelper.openGoodsH5(
                  BrowseRecordActivity.this, String.valueOf(records.get(position).productId));
        }
      }
    });
  }

  public void addToCart(String productid, String sprcid) {
    // Adds a count of 1 for the given product and specification.
    FormBody frombody =
            new FormBody.Builder()
                    .add("productId", productid)
                    .add("specId", sprcid)
                    .add("count", "1")
                    .build();
    StoreApi.insertShoppingCart(frombody, addCartCallback);
  }

  private void deleteRecords(String id) {
    // The id argument is the comma-joined list built in showDeleteDialog.
    FormBody frombody =
            new FormBody.Builder()
                    .add("accountId", "3")
                    .add("userBrowseRecordIds", id)
                    .build();
    StoreApi.deleteBrowseRecord(frombody, deleteCallback);
  }

  private void clearRecords() {
    FormBody frombody =
            new FormBody.Builder()
                    .add("accountId", "3")
                    .build();
    StoreApi.emptyBrowseRecord(frombody, clearCallback);
  }

  private void requestRecords() {
    // Always asks for 10 records per page.
    presenter.loadRecords(pageNum, 10);
  }


  @Subscribe
  public void onEvent(String check) {
    // A "check" string event re-syncs the select-all box with the records' current flags; other
    // strings are ignored.
    if ("check".equals(check)) {
      if (isAllChecked())
        ctvSelect.setChecked(true);
      else
        ctvSelect.setChecked(false);
    }
  }

  @OnClick({
          2131297724,
          2131297643,
          2131297624,
          2131298201,
          R.id.tvEdit,
          2131297805,
          R.id.tvFinish,
          2131296643,
          2131297820,
          2131297795})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      //used for back to previous page
      case R.id.rl_aboutmine_back:
        finish();
        break;
      case R.id.rl_browse_record_delete:
        showDeleteDialog();
        break;
      case R.id.ctvSelect:
        // Toggles the box, then applySelectAll copies the new state to every record; the
        // rltSelectAll case below does the same.
        if (ctvSelect.isChecked())
          ctvSelect.setChecked(false);
        else
          ctvSelect.setChecked(true);
        applySelectAll();
        break;
      case R.id.rltSelectAll:
        if (ctvSelect.isChecked())
          ctvSelect.setChecked(false);
        else
          ctvSelect.setChecked(true);
        applySelectAll();
        break;
      case R.id.tvClearAll:
        showClearDialog();
        break;
      case R.id.tvFinish:
        // Leaves edit mode: the normal bar and cart button return, the menu and Finish button
        // hide, and the adapter gets setCheckShow(0), the opposite of the 1 that tvEdit passes.
        rltNormal.setVisibility(View.VISIBLE);
        tvFinish.setVisibility(View.GONE);
        rltMenu.setVisibility(View.GONE);
        rlShopcarNum.setVisibility(View.VISIBLE);

        adapter.setCheckShow(0);
        break;
      case R.id.tvEdit:
        rltNormal.setVisibility(View.GONE);
        tvFinish.setVisibility(View.VISIBLE);
        rltMenu.setVisibility(View.VISIBLE);
        rlShopcarNum.setVisibility(View.GONE);
        adapter.setCheckShow(1);
        break;
      case R.id.rl_shopcar_num:
        // Opens the cart only for a logged-in user; otherwise hands off to the login check.
        if (LoginManager.isLoggedIn())
          openActivity(ShoppingCarActivity2.class);
        else
          ActivityNavigator.checkLogin(activity);
        break;
    }
  }

  private void showClearDialog() {
    new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
            .setTitle("确定要清空浏览记录？")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                clearRecords();
                dialog.dismiss();
              }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .create().show();

  }


  //删除
  private void showDeleteDialog() {
    // Checked before the dialog opens, so the dialog never appears with nothing selected.
    if (isNoneChecked()) {
      ToastUtils.showShort(this, "请选择您要删除的浏览记录!");
    } else {
      new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
              .setTitle("确定要删除浏览记录？")
              .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  //判断选中的记录
                  StringBuilder sfor = new StringBuilder();
                  // Rebuilt on each confirmation so the delete callback removes exactly the
                  // records sent in this request.
                  selectedRecords.clear();
                  for (int i = 0; i < records.size(); i++) {
                    if (records.get(i).ischecked) {
                      // With checked records whose ids are 5 and 9, this builds "5,9," and the
                      // trailing comma is trimmed below to "5,9".
                      sfor.append(records.get(i).userBrowseRecordIds);
                      sfor.append(",");
                      selectedRecords.add(records.get(i));
                    }
                  }
                  String selectidstr = sfor.toString();

                  // Empty only if every selection was cleared between the precheck and the
                  // confirmation.
                  if (!TextUtils.isEmpty(selectidstr)) {
                    selectidstr = selectidstr.substring(0, selectidstr.length() - 1);
                    deleteRecords(selectidstr);
                  } else ToastUtils.showShort(BrowseRecordActivity.this, "请选择您要删除的浏览记录!");
                  dialog.dismiss();
                }
              })
              .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              })
              .create().show();
    }
  }

  private boolean isNoneChecked() {
    // Returns true for an empty list.
    for (BrowseRecordBean.getBrowseRecord group : records) {
      if (group.ischecked) {
        return false;
      }
    }
    return true;
  }

  /**
   * 是否所有记录都已选中
   */
  private boolean isAllChecked() {
    // Also returns true for an empty list, so callers that need at least one record must check for
    // emptiness themselves.
    for (BrowseRecordBean.getBrowseRecord group : records) {
      if (!group.ischecked) {
        return false;
      }
    }
    return true;
  }


  private void applySelectAll() {
    for (int i = 0; i < records.size(); i++) {
      // Every record takes the box's state; notifyDataSetChanged then redraws all rows.
      records.get(i).ischecked = ctvSelect.isChecked();
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showRecord(BrowseRecordBean browseRecordBean) {
    // A null bean, such as an empty MineActivity2.lastBrowseRecord, triggers a fetch instead of
    // drawing anything.
    if (browseRecordBean == null) {
      requestRecords();
      return;
    }
    pageData = browseRecordBean;
    // For a non-empty page, page 1 replaces the list and later pages append, e.g. 10 held plus 10
    // received on page 2 gives 20 rows.
    if (browseRecordBean.list.size() > 0) {
      llBrowserClearRecord.setVisibility(View.GONE);
      rltNormal.setVisibility(View.VISIBLE);
      rlBrowseDatas.setVisibility(View.VISIBLE);
      if (pageNum == 1) {
        records.clear();
        records.addAll(browseRecordBean.list);
        adapter.replaceData(records);
      } else {
        records.addAll(browseRecordBean.list);
        adapter.replaceData(records);
      }
      // pageNum moves forward only when another page exists; otherwise the load-more gesture is
      // turned off.
      if (browseRecordBean.hasNextPage) {
        pageNum++;
        rvRecords.setPushRefreshEnable(true);
      } else
        rvRecords.setPushRefreshEnable(false);
      if (isAllChecked()) {
        ctvSelect.setChecked(true);
      } else {
        ctvSelect.setChecked(false);
      }
      // Ends the pull or load indicator; the empty branch below does the same.
      rvRecords.setPullLoadMoreCompleted();
    } else {
      llBrowserClearRecord.setVisibility(View.VISIBLE);
      rltNormal.setVisibility(View.GONE);
      rlBrowseDatas.setVisibility(View.GONE);
      rvRecords.setPullLoadMoreCompleted();
    }
  }

  @Override
  public void showEmpty() {
    // Switches to the empty layout without touching records or pageNum.
    llBrowserClearRecord.setVisibility(View.VISIBLE);
    rltNormal.setVisibility(View.GONE);
    rlBrowseDatas.setVisibility(View.GONE);
  }

  /**
   * 加入购物车 回调接口
   */
  @Override
  public void onCheck(int position, long mproductId) {
    // The adapter supplies the product id, and position picks that record's specification id from
    // records.
    addToCart(Long.toString(mproductId), records.get(position).specificationsId);
  }

  private class AddCartCallback implements ResultCallback {
    @Override
    public void onResult2(String code, String desc, String data) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          addedCount++;
          rlShopcarNum.setVisibility(View.VISIBLE);
          // The "refreshShopCar" string event lets other subscribers reload cart data.
          EventBus.getDefault().post("refreshShopCar");
          ToastUtils.showShort(BrowseRecordActivity.this, "加入购物车成功");
        }
      });
    }

    @Override
    public void onResult3(String code, String desc) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ToastUtils.showShort(getBaseContext(), desc);
        }
      });
    }
  }

  private class DeleteRecordCallback implements ResultCallback {
    @Override
    public void onResult2(String code, String desc, String data) {
      // Only a non-empty data string counts as a successful delete; otherwise this callback
      // changes nothing and shows no message.
      if (!TextUtils.isEmpty(data)) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Removes by element equality using the list filled in the delete confirmation.
            records.removeAll(selectedRecords);
            adapter.replaceData(records);
            //如果全选的时候删除，要取消全选状态
            if (!records.isEmpty() && isAllChecked()) {
              ctvSelect.setChecked(true);
            } else {
              ctvSelect.setChecked(false);
            }
            // Posted after both a successful delete and a successful clear.
            EventBus.getDefault().post(new ExitListener());
            ToastUtils.showShort(BrowseRecordActivity.this, "删除成功");

            if (BrowseRecordActivity.this.records.size() > 0) {
              llBrowserClearRecord.setVisibility(View.GONE);
              rlBrowseDatas.setVisibility(View.VISIBLE);
            } else {
              llBrowserClearRecord.setVisibility(View.VISIBLE);
              rltNormal.setVisibility(View.GONE);
              rlBrowseDatas.setVisibility(View.GONE);
              tvFinish.setVisibility(View.GONE);
            }
          }
        });
      }
    }

    @Override
    public void onResult3(String code, String desc) {
      // On failure, records is left unchanged; rows are redrawn and the select-all box and layouts
      // are re-synced with what is still held.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          adapter.notifyDataSetChanged();
          if (isAllChecked()) {
            ctvSelect.setChecked(true);
          } else {
            ctvSelect.setChecked(false);
          }
          if (BrowseRecordActivity.this.records.size() > 0) {
            llBrowserClearRecord.setVisibility(View.GONE);
            rltNormal.setVisibility(View.VISIBLE);
            rlBrowseDatas.setVisibility(View.VISIBLE);
          } else {
            llBrowserClearRecord.setVisibility(View.VISIBLE);
            rltNormal.setVisibility(View.GONE);
            rlBrowseDatas.setVisibility(View.GONE);
          }
          ToastUtils.showShort(getBaseContext(), desc);
        }
      });
    }
  }

  private class ClearRecordCallback implements ResultCallback {
    @Override
    public void onResult2(String code, String desc, String data) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          records.clear();
          adapter.replaceData(records);
          // Disables both the load-more and the pull-to-refresh gestures after the list is
          // emptied.
          rvRecords.setPushRefreshEnable(false);
          rvRecords.setPullRefreshEnable(false);
          EventBus.getDefault().post(new ExitListener());
          ToastUtils.showShort(BrowseRecordActivity.this, "清空成功");
          // records is empty here, so isAllChecked returns true and ctvSelect ends up checked.
          if (isAllChecked()) {
            ctvSelect.setChecked(true);
          } else {
            ctvSelect.setChecked(false);
          }
          llBrowserClearRecord.setVisibility(View.VISIBLE);
          rltNormal.setVisibility(View.GONE);
          rlBrowseDatas.setVisibility(View.GONE);
        }
      });
    }

    @Override
    public void onResult3(String code, String desc) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // A failed clear leaves records as they were and only redraws, re-syncs the box and
          // shows desc.
          adapter.notifyDataSetChanged();
          if (isAllChecked()) {
            ctvSelect.setChecked(true);
          } else {
            ctvSelect.setChecked(false);
          }
          ToastUtils.showShort(getBaseContext(), desc);
        }
      });
    }

  }
}

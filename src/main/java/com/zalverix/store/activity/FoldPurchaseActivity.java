/*
 * Shows a promotional purchase screen for one activity id read from the launching intent: a
 * collapsing header image, a vertical banner list and a tabbed pager of goods classes. initData
 * sets up the custom toolbar, the banner list and the header size first, then asks
 * FoldPurchasePresenter, which is built with this activity as its view, to load goods and banners.
 * Results come in through the view callbacks: showBanners feeds the banner adapter, showClasses
 * builds the tabs and pager, and showPair opens a rule dialog. The toolbar background fades in as
 * the app bar collapses.
 */
package com.zalverix.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.zalverix.store.R;
import com.zalverix.store.adapter.FoldPurchaseBannerAdapter;
import com.zalverix.store.adapter.FoldPurchaseClassPagerAdapter;
import com.zalverix.store.bean.FoldPurchaseBannerBean;
import com.zalverix.store.bean.FoldPurchaseClassBean;
import com.zalverix.store.contract2.FoldPurchaseContract;
import com.zalverix.store.presenter.FoldPurchasePresenter;
import com.zalverix.store.widget.SuperValueRuleDialog;
import com.zalverix.store.widget.widget.ClickUtils;
import com.zalverix.store.widget.widget.DensityUtil;
import app.utils.ToastUtils;

import java.util.List;
import androidx.appcompat.app.ActionBar;

public class FoldPurchaseActivity extends MyBaseActivity implements FoldPurchaseContract.FoldPurchaseView {
	/**
	 * initData overwrites this with the intent extra, which gives 0 when the extra is absent.
	 */
	private int activityId = 4;
	@BindView(R.id.activityBgImg)
	ImageView activityBgImg;
	@BindView(R.id.appbar)
	AppBarLayout appbar;
	@BindView(R.id.bg_toolbar)
	View bgToolbar;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.bannerList)
	RecyclerView bannerList;
	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	@BindView(R.id.classPager)
	ViewPager classPager;
	FoldPurchaseBannerAdapter bannerAdapter;
	FoldPurchaseClassPagerAdapter classPagerAdapter;
	FoldPurchasePresenter presenter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_foldpurchase_layout;
	}

	@Override
	protected void initData() {
		// Must be read before initBannerList, because the banner adapter takes the id when it is
		// constructed.
		activityId = getIntent().getIntExtra("activityId",0);
		presenter = new FoldPurchasePresenter(this);
		// Views and the adapter are created before the loads, so showBanners finds bannerAdapter
		// already in place.
		initActionBar();
		initBannerList();
		initBgImgSize();
		// Lets the header image draw behind a transparent status bar and passes the placeholder
		// view as the view to offset.
		StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));
		presenter.loadGoods(activityId);
		presenter.loadBanners(activityId);
	}

	private void initBgImgSize() {
		// header image takes three quarters of the screen width; the banner list starts below it
		int bannerHeight = (getWindowManager().getDefaultDisplay().getWidth() / 8) * 6;
		// Example with integer division: width 1081 gives 1081/8=135, times 6 is 810, so the
		// header is 845px tall and the list starts at 810px, overlapping the header's bottom 35px.
		CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, bannerHeight + 35);
		activityBgImg.setLayoutParams(layoutParams);
		layoutParams = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = bannerHeight;
		bannerList.setLayoutParams(layoutParams);
	}

	private void initBannerList() {
		bannerAdapter = new FoldPurchaseBannerAdapter(getApplicationContext(),activityId);
		bannerList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		bannerList.setAdapter(bannerAdapter);
		bannerList.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				// Only the last adapter position gets bottom spacing; every other item keeps zero
				// offsets.
				int pos = parent.getChildAdapterPosition(view);
				// extra bottom spacing below the last banner
				if (pos == bannerAdapter.getItems().size() - 1)
					outRect.bottom = DensityUtil.dp2px(16);
			}
		});
	}

	@SuppressLint("WrongConstant")
	private void initActionBar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setCustomView(R.layout.activity_oneyuanshop_bar);
		View customView = getSupportActionBar().getCustomView();
		ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
			@Override
			public void invoke(View view) {
				finish();
			}
		},customView.findViewById(R.id.back));
		ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
			@Override
			public void invoke(View view) {
				Intent intent = new Intent(FoldPurchaseActivity.this,SearchNewActivity.class);
				// The id is passed as a string under "activity_id", a different key and type from
				// the int "activityId" read in initData.
				intent.putExtra("activity_id", String.valueOf(activityId));
				startActivity(intent);
			}
		},customView.findViewById(R.id.searchLayout));
		ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
			@Override
			public void invoke(View view) {
				// The rule button only starts a class load for this id; nothing is shown here
				// until a view callback arrives.
				presenter.loadClasses(activityId);
			}
		},customView.findViewById(R.id.ruleDescription));
		// Setting the options as a whole turns on only the custom view, so the default title and
		// home are not shown.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// fade in the toolbar background over the first 300px of scrolling
				float alphaHeight = Math.abs(verticalOffset) / 300f;
				// Example: an offset of -150 gives 0.5, while -450 gives 1.5, which is clamped to
				// fully opaque.
				if (alphaHeight > 1) {
					alphaHeight = 1;
				}
				bgToolbar.setAlpha(alphaHeight);
			}
		});
	}

	@Override
	public void showTitle(String message) {
		// The message is shown as a long toast, not as a screen title.
		ToastUtils.showLong(getApplicationContext(),message);
	}

	@Override
	public void showBanners(List<FoldPurchaseBannerBean> foldPurchaseBannerBeans) {
		// The item decoration reads this adapter's item count to find the last banner, so both
		// rely on the same list.
		bannerAdapter.addData(foldPurchaseBannerBeans);
	}

	@Override
	public void showClasses(List<FoldPurchaseClassBean> foldPurchaseClassBeanList) {
		// A null or empty result returns early and leaves any existing tabs unchanged.
		if (foldPurchaseClassBeanList==null||foldPurchaseClassBeanList.isEmpty()){
			return;
		}
		setupClassTabs(foldPurchaseClassBeanList);
	}

	@Override
	public void showPair(String title,String content) {
		// The dialog is built on the UI thread, so this callback may be called from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SuperValueRuleDialog dialog = new SuperValueRuleDialog();
				dialog.setTitle(title);
				dialog.setActivity(FoldPurchaseActivity.this);
				dialog.setContent(content);
				// A timestamp tag gives each dialog shown a distinct fragment tag.
				dialog.show(getSupportFragmentManager(), String.valueOf(System.currentTimeMillis()));
			}
		});
	}

	private void setupClassTabs(List<FoldPurchaseClassBean> foldPurchaseClassBeanList) {
		if (foldPurchaseClassBeanList ==null|| foldPurchaseClassBeanList.isEmpty()){
			return;
		}
		classPagerAdapter = new FoldPurchaseClassPagerAdapter(getSupportFragmentManager(),foldPurchaseClassBeanList);
		classPager.setAdapter(classPagerAdapter);
		// Keeps up to two pages on each side of the current one alive instead of recreating them.
		classPager.setOffscreenPageLimit(2);

		for (int i=0;i< foldPurchaseClassBeanList.size();i++){
			TabLayout.Tab tab = tabLayout.newTab();
			tabLayout.addTab(tab);
		}
		// Linking to the pager rebuilds the tabs from the adapter's pages, so the loop below
		// indexes the class list by tab position and assumes one page per class.
		tabLayout.setupWithViewPager(classPager);
		// Example with three classes: every tab gets its name, tabs 0 and 1 keep their divider
		// while tab 2 hides it, and only tab 0 starts red with its underline shown.
		for (int i=0;i<tabLayout.getTabCount();i++){
			View tabView = View.inflate(getApplicationContext(), R.layout.item_foldpurchase_tab_layout,null);
			TextView titleName = tabView.findViewById(R.id.titleName);
			titleName.setText(foldPurchaseClassBeanList.get(i).getName());
			View line = tabView.findViewById(R.id.line);
			if (i== tabLayout.getTabCount()-1){
				line.setVisibility(View.GONE);
			}
			View underline = tabView.findViewById(R.id.underline);
			if (i==0){
				// The first tab is styled as selected by hand because the listener is added
				// afterwards and would not fire for the initial selection.
				titleName.setTextColor(Color.parseColor("#ffe60012"));
				underline.setVisibility(View.VISIBLE);
			}else{
				underline.setVisibility(View.GONE);
			}
			tabLayout.getTabAt(i).setCustomView(tabView);
		}
		tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				View customView = tab.getCustomView();
				// Tabs without a custom view are skipped, so only tabs built above change colour.
				if (customView != null) {
					TextView tv_name = (TextView) customView.findViewById(R.id.titleName);
					tv_name.setTextColor(Color.parseColor("#ffe60012"));
					customView.findViewById(R.id.underline).setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				View customView = tab.getCustomView();
				if (customView != null) {
					TextView tv_name = (TextView) customView.findViewById(R.id.titleName);
					tv_name.setTextColor(Color.parseColor("#1A1A1A"));
					customView.findViewById(R.id.underline).setVisibility(View.GONE);
				}
			}
		});
	}
}

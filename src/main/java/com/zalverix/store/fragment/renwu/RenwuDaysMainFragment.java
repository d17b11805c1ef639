/*
 * Hosts the daily-task screen: a banner area above a six-tab pager of child task fragments.
 * loadData2 builds the banner, then the pager, then the tabs. The tabs are created from the
 * pager's adapter, so the pager must exist first. The banner is filled only when a
 * RenwuBannerListEvent arrives on the default EventBus, which RenwuDaysChildAttentionFragment
 * posts after its request returns. ButterKnife binds the views in onCreateView and clears them in
 * onDestroyView, so the view fields are null outside that window.
 */
package com.zalverix.store.fragment.renwu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.zalverix.store.R;
import com.zalverix.store.bean.renwu.FindNewMerchantDailyBean;
import com.zalverix.store.bean.renwu.RenwuBannerListEvent;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.fragment.renwu.childrenwu.RenwuDaysChildAttentionFragment;
import com.zalverix.store.fragment.renwu.childrenwu.RenwuDaysChildFeedbackFragment;
import com.zalverix.store.fragment.renwu.childrenwu.RenwuDaysChildGoodCommitFragment;
import com.zalverix.store.fragment.renwu.childrenwu.RenwuDaysChildGoodCommitWithPictureFragment;
import com.zalverix.store.fragment.renwu.childrenwu.RenwuDaysChildShareProductFragment;
import com.zalverix.store.fragment.renwu.childrenwu.RenwuDaysChildShareShopFragment;
import com.zalverix.store.i.ItemRenderer;
import com.zalverix.store.i.ViewHolderFactory;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.widget.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RenwuDaysMainFragment extends BaseFragment2 {

    private static final String TAG = "YunFuRenwuDaysMainFragm";
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.lltBannerRoot)
    LinearLayout lltBannerRoot;
    @BindView(R.id.lltBannerItem)
    LinearLayout lltBannerItem;
    @BindView(R.id.ivbg)
    ImageView ivbg;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder contentUnbinder;

    private BannerPagerAdapter pagerAdapter;

    /**
     * Tab labels, matched by index to the fragments added in BannerPagerAdapter's constructor;
     * both must have the same count, because initTabLayout calls getTabAt for every title.
     */
    private String[] titles = new String[]{"关注有礼", "分享商品有礼", "分享店铺有礼", "好评有礼", "好评+晒图有礼", "反馈有礼"};


    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_renwu_days_main;
    }

    @Override
    protected void loadData2() {
        // The order matters: initTabLayout relabels tabs that setupWithViewPager creates from the
        // adapter installed by initViewPager.
        initBanner();
        initViewPager();
        initTabLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after super has built the root view; the annotated fields stay null
        // until then.
        contentUnbinder = ButterKnife.bind(this, rootView);
        // Registers for RenwuBannerListEvent so setBanners can fill the banner area once the
        // attention tab's data arrives.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentUnbinder.unbind();
    }

    private void initBanner() {
        banner.setIndicatorVisible(false);//隐藏indicator
        // Pages advance every 5000 ms once start is called.
        banner.setDelayedTime(5000);//设置轮播时间
    }

    private void initViewPager() {
        pagerAdapter = new BannerPagerAdapter(getChildFragmentManager());
        // A limit of 7 covers all six pages, so no child fragment's view is torn down when the
        // user switches tabs, and each keeps what it has loaded.
        viewPager.setOffscreenPageLimit(7);//预加载
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.refresh();
    }

    private void initTabLayout() {
        // Creates one tab per adapter page; the loop below only sets their text, so a title index
        // past getCount would make getTabAt return null.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(XTabLayout.GRAVITY_CENTER);
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                tabLayout.getTabAt(i).setText(titles[i]).select();
            } else {
                tabLayout.getTabAt(i).setText(titles[i]);
            }
        }
    }

    /**
     * Runs on the main thread whatever thread posted the event, so it may touch views directly.
     * Three cases by list size: empty hides the whole banner area; one item shows a single static
     * rounded image in lltBannerItem with no click handler; two or more hide that item and run the
     * carousel. Example: a list of three banners gives a three-page carousel that starts rotating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBanners(RenwuBannerListEvent event) {
        ArrayList<FindNewMerchantDailyBean.BannerVo> list = event.list;
        if (event.list.size() != 0) {
            lltBannerRoot.setVisibility(View.VISIBLE);
            if (event.list.size() == 1) {
                lltBannerItem.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
                ImageUtils2.displayRoundedImage(list.get(0).imgUrl, 15, 15, R.drawable.blank, ivbg);
            } else {
                lltBannerItem.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                // position indexes the same list the image URLs are copied from below, so page N
                // opens entry N's type and jumpUrl.
                banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        ActivityNavigator.openByType(getActivity(), list.get(position).type, list.get(position).jumpUrl);
                    }
                });
                List<String> bannerStrList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    bannerStrList.add(list.get(i).imgUrl);
                }
                // The factory gives the banner a new ImageBannerHolder whenever it asks for one,
                // since each holder keeps its own ImageView.
                banner.setPages(bannerStrList, new ViewHolderFactory<ImageBannerHolder>() {
                    @Override
                    public ImageBannerHolder createViewHolder() {
                        return new ImageBannerHolder();
                    }
                });
                if (event.list.size() > 1) {
                    banner.start();
                } else {
                    banner.pause();
                }
            }
        } else {
            lltBannerRoot.setVisibility(View.GONE);
        }
    }


    /**
     * Creates the six child fragments once, in the same order as titles, and getItem returns those
     * same instances rather than building new ones.
     */
    public class BannerPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

        public BannerPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new RenwuDaysChildAttentionFragment());
            fragments.add(new RenwuDaysChildShareProductFragment());
            fragments.add(new RenwuDaysChildShareShopFragment());
            fragments.add(new RenwuDaysChildGoodCommitFragment());
            fragments.add(new RenwuDaysChildGoodCommitWithPictureFragment());
            fragments.add(new RenwuDaysChildFeedbackFragment());
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Renders one banner page from an image URL. createView must run before bindView on the same
     * holder, because bindView loads into the ImageView cached there.
     */
    public static class ImageBannerHolder implements ItemRenderer<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_renwu_banner, null);
            imageView = view.findViewById(R.id.ivbg);
            return view;
        }

        @Override
        public void bindView(Context context, int position, String data) {
            // Uses the same rounded style and placeholder as the single-banner image in
            // setBanners.
            ImageUtils2.displayRoundedImage(data, 15, 15, R.drawable.blank, imageView);
        }
    }
}

/*
 * Shows a department page: the superior's profile card, member counts by rank, sales and payment
 * totals, and the list of direct subordinates. initData builds the presenter and starts two
 * requests, and results come back through the RecommendOtherPersonView callbacks. showPersonDetail
 * stores its data in superiorBean, which the call dialog, expandOrLoadGroup and showGroups all
 * read later. Tapping a collapsed group loads its children on demand and caches them on that
 * group's entity, so a later expansion needs no request. selectedGroupPosition links a group tap
 * to the reply that fills it.
 */
package com.zalverix.store.activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalverix.store.R;
import com.zalverix.store.adapter.TeamExpandableAdapter;
import com.zalverix.store.adapter.TeamMemberAdapter;
import com.zalverix.store.bean.RecommendOtherPersonBean;
import com.zalverix.store.contract2.RecommendOtherPersonContract;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.presenter.MyTeamPresenter;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.PhoneMaskUtils;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.widget.ObServableScrollView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @description 我的部门
 */
@Route(path = "/mine/partner")
public class MyTeamActivity extends MyBaseActivity implements RecommendOtherPersonContract.RecommendOtherPersonView {


    /**
     * 注册用户
     */
    @BindView(R.id.tv_recommend_yunfen)
    TextView tvRegisteredUsers;
    /**
     * Shows bean.yunFuCount, the second of the five counts that showPerson adds into the member
     * total.
     */
    @BindView(R.id.tv_sqwd)
    TextView tv_sqwd;

    /**
     * 销售经理
     */
    @BindView(R.id.tv_recommend_yunfu)
    TextView tvSalesManagers;

    /**
     * 销售总监
     */
    @BindView(R.id.tv_recommend_job)
    TextView tvSalesDirectors;

    /**
     * 顾问
     */
    @BindView(R.id.tv_recommend_orign)
    TextView tvCounselors;

    /**
     * Shows cityCount, the same value as tvCounselors.
     */
    @BindView(R.id.tv_recommend_city)
    TextView tvRecommendCity;


    /**
     * 推荐人头像
     */
    @BindView(R.id.iv_re_person_head)
    ImageView ivRePersonHead;

    /**
     * 推荐人姓名
     */
    @BindView(R.id.iv_re_person_name)
    TextView ivRePersonName;

    /**
     * 推荐人手机号
     */
    @BindView(R.id.iv_re_person_number)
    TextView ivRePersonNumber;

    /**
     * 部门总成员数
     */
    @BindView(R.id.rv_recommend_team_number)
    TextView tvRecommendTeamNumber;

    /**
     * 部门列表数
     */
    @BindView(R.id.rv_recommend_list_num)
    TextView tvRecommendListNum;

    /**
     * Its groups come from superiorBean.subordinate. Each group's children are loaded on first
     * expansion and kept in that group's childdatas.
     */
    @BindView(R.id.rv_re_person_list)
    ExpandableListView expandableListView;

    /**
     * A flat list of the same subordinate entries, rebuilt on every detail callback. It is hidden
     * and layoutNoData is shown when it has no items.
     */
    @BindView(R.id.rv_my_team)
    RecyclerView rvMyTeam;


    /**
     * 呼叫推荐人
     */
    @BindView(R.id.ll_share_person)
    LinearLayout llSharePerson;

    /**
     * 无数据提示
     */
    @BindView(R.id.layoutNoData)
    View layoutNoData;


    @BindView(R.id.iv_team_level)
    ImageView ivTeamLevel;


    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;


    @BindView(R.id.tv_team_level_name)
    TextView tvTeamLevelName;


    //累计销售额
    @BindView(R.id.tv_recommend_sellall)
    TextView tvSalesAmount;
    //累计收款
    @BindView(R.id.tv_recommend_payall)
    TextView tvTotalSales;

    //今日销售额
    @BindView(R.id.tv_recommend_own)
    TextView tvTodaySales;

    //今日收款
    @BindView(R.id.tv_recommend_jjown)
    TextView tvTodayTotalSales;

    @BindView(R.id.tv_recommend_yj)
    TextView tvRecommendYj;
    @BindView(R.id.tv_recommend_yjall)
    TextView tvRecommendYjall;
    @BindView(R.id.tv_youpin_num)
    TextView tvYoupinNum;
    @BindView(R.id.tv_youpin_count)
    TextView tvYoupinCount;
    @BindView(R.id.tv_youpin_today_num)
    TextView tvYoupinTodayNum;
    @BindView(R.id.tv_youpin_today_count)
    TextView tvYoupinTodayCount;

    @BindView(R.id.ll_share_name)
    LinearLayout mLlShareName;

    /**
     * Replaced with a new instance on every showPersonDetail call. Its item count decides whether
     * the empty-state view is shown.
     */
    private TeamMemberAdapter subordinateAdapter;

    /**
     * expandOrLoadGroup and showGroups call notifyDataSetChanged on this adapter after a group's
     * children change.
     */
    private TeamExpandableAdapter childAdapter;
    //等级
    private final int[] levelIconIds = {
            R.drawable.ic_level1,
            R.drawable.ic_level2,
            R.drawable.ic_level3,
            R.drawable.ic_level4, R.drawable.ic_level5,
            R.drawable.ic_level_6};


    /**
     * Written by the group click listener before any request is made, and read by showGroups when
     * children arrive. A reply is therefore attached to whichever group was tapped last.
     */
    private int selectedGroupPosition; // 当前选中的组索引

    private RecommendOtherPersonContract.RecommendOtherPersonPresenter presenter;
    /**
     * Null until showPersonDetail runs. showCallDialog checks for that, while expandOrLoadGroup
     * and showGroups read its subordinate list directly.
     */
    private RecommendOtherPersonBean superiorBean;

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "我的部门";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void initData() {
        // Must be created first because both request methods below go through it.
        presenter = new MyTeamPresenter(this);

        // One loading indicator covers both requests, and showPersonDetail hides it.
        showLoading2(); // 显示加载动画
        requestTeamData(); // 请求团队数据
        requestSuperiorData(); // 请求上级数据

        // Keeps the list from taking focus when the page opens.
        expandableListView.setFocusable(false);

        setupGroupClickListener(); // 设置组点击事件监听器

    }

    /**
     * 设置组点击事件监听器
     */
    private void setupGroupClickListener() {
        // Does nothing while childAdapter is null. The adapter is created only in
        // initExpandableList.
        if (childAdapter != null) {
            childAdapter.setGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    boolean isExpanded = parent.isGroupExpanded(groupPosition);  // 判断组是否展开
                    selectedGroupPosition = groupPosition;  // 记录当前点击的组位置

                    // A collapsed group shows the loader, then either expands from cache or starts
                    // a request, and true reports the tap as handled here. An expanded group is
                    // collapsed directly instead.
                    if (!isExpanded) {
                        showLoading2();  //显示加载进度
                        // 如果组未展开，进行展开或加载子项逻辑
                        expandOrLoadGroup(groupPosition);
                        return true;  // 阻止默认行为
                    } else {
                        // 如果组已展开，手动收起组
                        expandableListView.collapseGroup(groupPosition);
                        return false;
                    }
                }
            });
        }
    }

    /**
     * 为统计数字设置渐变色
     */
    private void applyCountGradient() {
        // The gradient runs vertically from the top of the text down one text size, and CLAMP
        // holds the end colour below that. All five views share this one shader, so its height
        // follows tvRegisteredUsers' text size.
        Shader shader = new LinearGradient(0, 0, 0, tvRegisteredUsers.getPaint().getTextSize(),
                Color.parseColor("#56B1EC"),
                Color.parseColor("#4E99EF"),
                Shader.TileMode.CLAMP);
        tvRegisteredUsers.getPaint().setShader(shader);
        tvSalesManagers.getPaint().setShader(shader);
        tvSalesDirectors.getPaint().setShader(shader);
        tvCounselors.getPaint().setShader(shader);
        tvSalesAmount.getPaint().setShader(shader);
    }

    /**
     * 展开或加载组子项
     *
     * @param groupPosition 组索引
     */
    private void expandOrLoadGroup(int groupPosition) {
        // The index is the tapped group's position in superiorBean.subordinate, the list the
        // adapter shows, so superiorBean must already be set.
        RecommendOtherPersonBean.getGroupList entity = superiorBean.subordinate.get(groupPosition);  // 获取当前组的实体

        List<RecommendOtherPersonBean.getGroupList.TeamChildList> childdatas = entity.childdatas;

        // Only a non-empty cached list counts as loaded, so a group whose last reply was empty is
        // requested again on the next tap. Example: the first tap on group 2 finds childdatas null
        // and sends a request; showGroups stores the result; a later tap finds size > 0 and
        // expands at once.
        if (childdatas != null && childdatas.size() > 0) {
            // 如果该组的子项已存在，直接更新并展开
            childAdapter.notifyDataSetChanged();
            expandableListView.expandGroup(groupPosition);
            // The loader is hidden here only on the cached path; on the request path, showGroups
            // hides it.
            hideLoading2();
        } else {
            // 如果组子项不存在，请求获取数据
            requestChildrenByAccountId(entity.accountId);  // 传入当前节点的 accountId
        }
    }

    /**
     * 请求团队数据
     */
    private void requestTeamData() {
        presenter.loadGroups();

    }

    /**
     * 请求上级数据
     */
    private void requestSuperiorData() {
        presenter.loadMore();
    }


    /**
     * 根据父节点 accountId 获取子节点数据
     */
    private void requestChildrenByAccountId(String accountId) {

        // The accountId is not passed on to showGroups, which places the data using
        // selectedGroupPosition instead.
        presenter.loadPerson(accountId);

    }


    /**
     * Both views are routed here, but only the share-person row has a case.
     */
    @OnClick({R.id.ll_share_person, R.id.iv_re_person_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_person:
                // 联系TA
                showCallDialog();
                break;

        }
    }

    /**
     * 显示拨打电话对话框
     */
    private void showCallDialog() {


        // superiorBean is null until showPersonDetail has run, so a tap before then does nothing.
        if (superiorBean == null) {
            return;
        }
        PublicDialog.Builder builder = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE);
        builder
                .setMessage("是否呼叫" + superiorBean.mobile + "?")

                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int type) {

                        // The number is read from superiorBean when the button is pressed, not
                        // when the dialog was built.
                        StringUtils.callPhone(MyTeamActivity.this, superiorBean.mobile, 1);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int type) {

                        dialog.dismiss();
                    }
                })
                .create()
                .show();

    }


    @Override
    public void showPerson(RecommendOtherPersonBean bean) {
        // The member total is the sum of the five rank counts. For example, 3 + 2 + 1 + 0 + 4
        // shows "我的部门（10）".
        int sum = bean.yunFenCount + bean.yunFuCount + bean.causeCount + bean.districtCount + bean.cityCount;
        tvRegisteredUsers.setText(bean.yunFenCount + "");
        tv_sqwd.setText(String.valueOf(bean.yunFuCount));
        tvSalesManagers.setText(String.valueOf(bean.causeCount));
        tvSalesDirectors.setText(bean.districtCount + "");
        tvCounselors.setText(bean.cityCount + "");
        tvRecommendCity.setText(bean.cityCount + "");
        tvRecommendTeamNumber.setText("我的部门（" + sum + "）");
        // Only consumeMoney goes through MoneyFormatter; the other money fields below are set
        // exactly as received.
        tvRecommendYjall.setText(MoneyFormatter.formatWithCommas(bean.consumeMoney));
        tvYoupinCount.setText(bean.youPinSalesMoney);
        tvYoupinNum.setText(bean.youPinSalesCount);
        tvYoupinTodayCount.setText(bean.newDateyouPinSalesMoney);
        tvYoupinTodayNum.setText(bean.newDateYouPinSalesCount);

    }

    @Override
    public void showGroups(@NotNull List<RecommendOtherPersonBean.getGroupList.TeamChildList> data) {
        // The data is stored on the group at selectedGroupPosition, so superiorBean must be loaded
        // and that position must still be in range of its subordinate list.
        hideLoading2();
        // 获取当前点击组的实体
        RecommendOtherPersonBean.getGroupList entity = superiorBean.subordinate.get(selectedGroupPosition);

        // 将请求到的新数据赋值给当前组的 childdatas
        entity.childdatas = data;

        // 通知适配器数据已更新
        childAdapter.notifyDataSetChanged();

        // 展开对应的组以显示子项
        expandableListView.expandGroup(selectedGroupPosition);
    }

    @Override
    public void showPersonDetail(@Nullable RecommendOtherPersonBean data) {
        // Stored first because the click handlers and showGroups read it later.
        superiorBean = data;

        hideLoading2();
        // 设置 RecyclerView
        setupRecyclerView(superiorBean);

        // 显示或隐藏无数据视图
        if (subordinateAdapter == null || subordinateAdapter.getItemCount() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            rvMyTeam.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            rvMyTeam.setVisibility(View.VISIBLE);
        }


        // 设置用户基本信息
        if (!TextUtils.isEmpty(superiorBean.superiorHeadPortraitUrl)) {
            // Without a URL, the head image keeps whatever it showed before. The appended query
            // asks the image host for a 90 by 90 version.
            ImageUtils2.displayRoundedImage(superiorBean.superiorHeadPortraitUrl + "?imageView2/1/w/90/h/90", 8, 15, R.drawable.default_avatar, ivRePersonHead); //加载头像
        }
        ivRePersonName.setText(superiorBean.superiorName);// 名字
        // superiorLevel must be 1 to 6. Level 3 maps to index 2, which is ic_level3; 0 or 7 falls
        // outside the array and throws ArrayIndexOutOfBoundsException.
        ivTeamLevel.setBackgroundResource(levelIconIds[superiorBean.superiorLevel - 1]);  // 等级图标
        tvTeamLevelName.setText(superiorBean.superiorLevelName);  // 等级名字
        ivRePersonNumber.setText("ID: " + PhoneMaskUtils.maskPhone(superiorBean.mobile));  // ID（这里使用手机号代替）
        // 文字处理 避免长度影响视图 超过1W显示W
        // 更新销售统计信息
        tvSalesAmount.setText(superiorBean.userValueAddedCardSales.totalSales);//累计销售额
        String formatTotalPayments = formatMoney(superiorBean.userValueAddedCardSales.totalPayment);
        // The "w" suffix uses the same strict > 10000 test as formatMoney, so the two must change
        // together. Example: "25000" formats to "2.5" and shows "2.5w", while "10000" stays
        // "10000.00" with no suffix.
        if (!TextUtils.isEmpty(superiorBean.userValueAddedCardSales.totalPayment)
                && Double.valueOf(superiorBean.userValueAddedCardSales.totalPayment) > 10000) {

            tvTotalSales.setText(formatTotalPayments + "w");
        } else {
            tvTotalSales.setText(formatTotalPayments);
        }


        // 更新今日销售统计
        tvTodaySales.setText(superiorBean.userValueAddedCardSales.newDateSales + "");//今日销售额
        // The same rule applies to today's payment: "123456" becomes 12.3456, then "12.3", and is
        // shown as "12.3w".
        String formatTotalSales = formatMoney(superiorBean.userValueAddedCardSales.newDatePayment);
        if (!TextUtils.isEmpty(superiorBean.userValueAddedCardSales.newDatePayment)
                && Double.valueOf(superiorBean.userValueAddedCardSales.newDatePayment) > 10000) {

            tvTodayTotalSales.setText(formatTotalSales + "w");
        } else {
            tvTodayTotalSales.setText(formatTotalSales);
        }


        // 更新团队统计信息
        tvRecommendListNum.setText("部门列表（" + String.valueOf(superiorBean.subordinate.size()) + "）");

    }


    /**
     * 设置 RecyclerView 并绑定适配器
     */
    private void setupRecyclerView(RecommendOtherPersonBean recommendOtherPersonBeanList) {
        // A new layout manager and a new adapter are created on each call, and the adapter wraps
        // the bean's subordinate list.
        rvMyTeam.setLayoutManager(new LinearLayoutManager(this));
        subordinateAdapter = new TeamMemberAdapter(recommendOtherPersonBeanList.subordinate);
        rvMyTeam.setAdapter(subordinateAdapter);
        // With nested scrolling off, the list does not take part in nested scroll dispatch with a
        // scrolling parent.
        rvMyTeam.setNestedScrollingEnabled(false);

    }


    /**
     * 初始化可展开列表及其组点击事件
     */
    private void initExpandableList() {
        // 添加底部留白
        View footerView = new View(this);
        // Added before setAdapter, which older Android versions require for list footers.
        expandableListView.addFooterView(footerView);
        // Passing null removes the default expand indicator.
        expandableListView.setGroupIndicator(null);

        // The adapter receives the whole superiorBean, so this must run after showPersonDetail has
        // set it.
        childAdapter = new TeamExpandableAdapter(this, expandableListView, superiorBean);
        expandableListView.setAdapter(childAdapter);

        // Same tap handling as setupGroupClickListener, registered here once the adapter exists.
        childAdapter.setGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                boolean isExpanded = parent.isGroupExpanded(groupPosition);  // 判断组是否展开
                selectedGroupPosition = groupPosition;  // 记录当前点击的组位置


                if (!isExpanded) {
                    showLoading2();//显示加载进度
                    // 如果组未展开，进行展开或加载子项逻辑
                    expandOrLoadGroup(groupPosition);
                    return true;  // 阻止默认行为
                } else {
                    // 如果组已展开，手动收起组
                    expandableListView.collapseGroup(groupPosition);

                    return false;
                }
            }
        });
    }


    /**
     * 格式化金额
     *
     * @param money 金额字符串
     * @return 格式化后的金额字符串
     */
    private String formatMoney(String money) {
        String outputStr;
        // Null or empty input yields "0.00".
        if (TextUtils.isEmpty(money)) {
            outputStr = "0.00";
        } else {
            // Non-numeric text makes Double.valueOf throw NumberFormatException.
            double amount = Double.valueOf(money);
            DecimalFormat decimalFormat;

            // Values above 10000 are shown in units of ten thousand with one decimal, so 25000
            // becomes 2.5 and then "2.5". Values up to and including 10000 keep two decimals, so
            // 9999.5 becomes "9999.50". The caller adds the "w" suffix.
            if (amount > 10000) {
                amount = amount / 10000;
                decimalFormat = new DecimalFormat("0.0");
            } else {
                decimalFormat = new DecimalFormat("0.00");
            }

            //让 decimalFormat 对象使用 format 方法将 amount 格式化为符合模式要求的字符串。
            outputStr = decimalFormat.format(amount);
        }
        return outputStr;
    }


}

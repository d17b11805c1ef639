/*
 * Drives the account tab: it wires taps to navigation that needs a login, asks several presenters
 * for user, coupon, logistics, team, audit and browse data, and writes each result into the
 * layout's views. initData sets up the action bar, click handlers, refresh layout, ticker and
 * allowance grid. It fetches account data only when LoginManager reports a login, and otherwise
 * shows the login prompt. Presenters are created on first use and reused on every pull-to-refresh,
 * and their results come back through the contract callbacks such as showPersonalCenter and
 * showUserInfo. A "loginSuccess" EventBus string reloads everything and runs the pending login
 * callback once.
 */
package com.zalverix.store.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.UserInfoChangedEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jaeger.library.StatusBarUtil
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import app.http.ResultCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zalverix.store.R
import com.zalverix.store.adapter.HomeGoodsAdapter
import com.zalverix.store.adapter.allowance.AllowanceAdapter
import com.zalverix.store.api2.ApiUrls
import com.zalverix.store.api2.StoreApi
import com.zalverix.store.user.LoginManager
import com.zalverix.store.bean.AuditBean
import com.zalverix.store.bean.BrowseRecordBean
import com.zalverix.store.bean.FindPersonalCenterBean
import com.zalverix.store.bean.FindUserInfoBean
import com.zalverix.store.bean.GoodsListBean
import com.zalverix.store.bean.LogisticsListBean
import com.zalverix.store.bean.ReceiptAccountInfoBean
import com.zalverix.store.bean.RecommendOtherPersonBean
import com.zalverix.store.bean.mine.AllowancesBean
import com.zalverix.store.bean.mine.TradeListBean
import com.zalverix.store.activity.certification.CertificationTypeActivity
import com.zalverix.store.contract2.AuditContract
import com.zalverix.store.contract2.BrowseRecordContract
import com.zalverix.store.contract2.GoodsListContract
import com.zalverix.store.contract2.PersonalCenterContract
import com.zalverix.store.contract2.RecommendOtherPersonContract
import com.zalverix.store.presenter.AuditPresenter
import com.zalverix.store.presenter.BrowseRecordPresenter
import com.zalverix.store.presenter.GoodsPresenter
import com.zalverix.store.presenter.MinePresenter
import com.zalverix.store.presenter.MyTeamPresenter
import com.zalverix.store.utils.ActionListener
import com.zalverix.store.utils.ActivityNavigator
import com.zalverix.store.utils.PreferencesUtils
import com.zalverix.store.utils.SquareTextView
import com.zalverix.store.view.DrawableTextView
import com.zalverix.store.view.VerticalScrollTextView
import com.zalverix.store.widget.widget.ClickUtils
import okhttp3.FormBody
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.appcompat.app.ActionBar

/**
 * Implements five presenter view contracts. Each contract callback updates its own part of the
 * screen, so responses can arrive in any order without depending on one another.
 */
class MineActivity2 : BaseBottomTabActivity(),
    GoodsListContract.GoodsListView,
    PersonalCenterContract.PersonalCenterView,
    AuditContract.AuditView,
    BrowseRecordContract.BrowseRecordView,
    RecommendOtherPersonContract.RecommendOtherPersonView{

    companion object {
        @JvmField
        var lastAudit: AuditBean? = null
        @JvmField
        var lastTeamData: RecommendOtherPersonBean? = null
        @JvmField
        var lastBrowseRecord: BrowseRecordBean? = null
    }

    /**
     * Presenters start null and are created on the first request; later refreshes reuse the same
     * instance.
     */
    private var browseRecordPresenter: BrowseRecordContract.BrowseRecordPresenter? = null
    private var auditPresenter: AuditPresenter? = null
    private var myTeamPresenter: MyTeamPresenter? = null

    /**
     * Latest user info from showUserInfo; showAvatar reads it with !!, so it must only run after
     * this is set.
     */
    private var userInfo: FindUserInfoBean? = null

    /**
     * Activity ids copied from the last personal-center response and forwarded to every coupon
     * screen. They stay 0 until showPersonalCenter runs.
     */
    private var oneBuyActivityId = 0
    private var saleBuyActivityId = 0

    /**
     * Custom action-bar view assigned by initActionBar. It is null before that call, so
     * initClickListeners has to run afterwards to find iv_action1.
     */
    internal var toolbar: View? = null
    private var goodsList: MutableList<GoodsListBean.getGoods>? = null
    private var goodsAdapter: HomeGoodsAdapter? = null
    private var allowanceAdapter: AllowanceAdapter? = null

    private var minePresenter: MinePresenter? = null
    private var goodsPresenter: GoodsListContract.GoodsListPresenter? = null
    /**
     * Goods page counter: loadMore adds one to it and refresh sets it back to 1.
     */
    private var currentPage = 1

    /**
     * Backs the sale ticker; showPersonalCenter replaces its contents whenever the response has a
     * trade list.
     */
    private val tradeList = ArrayList<TradeListBean>()
    /**
     * Backs the allowance grid. initRvAllowance fills it with placeholders when it is empty, and
     * updateAllowanceInfo swaps in server data.
     */
    private val allowancesList = ArrayList<AllowancesBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_mine2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the status bar a solid primary color without translucency.
        StatusBarUtil.setColorNoTranslucent(this, resources.getColor(R.color.colorPrimary))
    }

    override fun initData() {
        // Makes the status bar transparent over the placeholder view so that header content can
        // sit beneath it.
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder))

        // The order matters: initActionBar must come before initClickListeners, because the click
        // setup reads toolbar.
        initActionBar()
        initRvGoods()
        initAppBar()
        initClickListeners()
        initCollapsingLayout()
        initRefreshLayout()
        initShowSale()

        // Shows the circular default logo as the avatar until showUserInfo supplies a real URL.
        loadAvatar()
        initRvAllowance()
        requestGoodsList()

        // Only a logged-in user triggers the data requests; a logged-out user sees the
        // tap-to-login prompt, and the data loads later when the loginSuccess event arrives.
        if (LoginManager.isLoggedIn()){
            getData()
            hideClickLogin()
        }else{
            showClickLogin()
        }

        // Marks this tab's inherited bottom-bar icon and label as activated.
        ivMinePage.setActivated(true)
        tvMinePage.setActivated(true)

        //到期时间
        val date = Date()
        // Date.month is zero-based, so jMonth runs from 1 to 12 and exactly one branch below sets
        // tempTime.
        val jMonth = date.month + 1
        Log.d("================>", " jMonth  $jMonth")
        var tempTime = ""
        val fourDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Only this calendar year is printed; fourDate's own year is never changed.
        var year = calendar[Calendar.YEAR]
        // The printed month and day are read back from fourDate after setting them. The day is
        // reset first so today's day cannot roll the month over, and the month prints one-based.
        fourDate.date = 1
        // October to December: the label moves to February 1 of next year. In November of year Y
        // it reads (Y+1).2.1.
        if (jMonth >= 10) {
            fourDate.month = 1
            fourDate.date = 1
            year++
            tempTime = "" + year + "." + (fourDate.month + 1) + "." + fourDate.date
        } else if (7 <= jMonth && 9 >= jMonth) {
            // July to September: October 1 of this year, printed as Y.10.1.
            fourDate.month = 9
            fourDate.date = 1
            tempTime = "" + year + "." + (fourDate.month + 1) + "." + fourDate.date
        } else if (4 <= jMonth && 6 >= jMonth) {
            fourDate.month = 5
            fourDate.date = 31
            tempTime = "" + year + "." + (fourDate.month + 1) + "." + fourDate.date
        } else if (1 <= jMonth && 3 >= jMonth) {
            // January to March: March 31, printed as Y.3.31. March has 31 days, so setting the day
            // does not roll the date over.
            fourDate.month = 2
            fourDate.date = 31
            tempTime = "" + year + "." + (fourDate.month + 1) + "." + fourDate.date
        }

        val tv_time = findViewById<TextView>(R.id.tv_time)
        // The computed date is shown followed by the 到期 suffix.
        tv_time.setText(tempTime + " 到期")
    }

    private fun initShowSale() {
        // Configures the ticker's text style, still time and animation time. initShowSale reads
        // the view three times, and each call is skipped if the view is absent.
        findViewById<VerticalScrollTextView>(R.id.tv_mine_show_sale)?.setTextStyle(10f, 5,
            Color.parseColor("#999999")
        )
        findViewById<VerticalScrollTextView>(R.id.tv_mine_show_sale)?.setTextStillTime(2500)
        findViewById<VerticalScrollTextView>(R.id.tv_mine_show_sale)?.setAnimTime(300)
    }

    private fun initRefreshLayout() {
        // Load-more is switched off, so only the refresh half of this listener fires from
        // gestures.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
                // finishRefresh runs right after the requests start, so the spinner closes before
                // any result comes back.
                refreshLayout.finishRefresh()
            }

        })
    }

    private fun refresh() {
        this.getData()
        // getData does not read currentPage, so resetting it after the requests makes no
        // difference to them.
        currentPage = 1
    }

    private fun initClickListeners() {
        // Each bindThrottledClick call binds one action to every view listed after it. The toolbar
        // entry is null when toolbar is still null.
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showPersonalInfo()
                }
            },
            findViewById<ImageView>(R.id.iv_avatar),
            findViewById(R.id.iv_setting),
            findViewById<RelativeLayout>(R.id.layout_nickname),
            toolbar?.findViewById(R.id.iv_action1)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showFollowingGoods()
                }
            },
            findViewById<LinearLayout>(R.id.btn_following_goods)
        )

        // Does nothing until getData has created minePresenter, which happens only after a login.
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    minePresenter?.loadInfo()
                }
            },
            findViewById<com.zalverix.store.view.DrawableTextView>(R.id.tv_release_cashed_coupons)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    // Hands the login check to ActivityNavigator without any follow-up action.
                    ActivityNavigator.checkLogin(this@MineActivity2)
                }
            },
            findViewById<TextView>(R.id.tv_click_login)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    share()
                }
            },
            findViewById<TextView>(R.id.wodetuiguang)
        )
        // One handler serves all four coupon tiles; showCoupon tells them apart by view id.
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(view: View) {
                    showCoupon(view)
                }
            },
            findViewById<RelativeLayout>(R.id.ll_mine_xiaofei),
            findViewById<LinearLayout>(R.id.ll_mine_cash),
            findViewById<RelativeLayout>(R.id.ll_mine_tongdui),
            findViewById<LinearLayout>(R.id.ll_mine_butie)
        )
        // The five order entries pass orderType values 0 to 4, used here for all, waiting payment,
        // waiting shipment, waiting receipt and waiting evaluation.
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showOrders(0)
                }
            },
            findViewById<DrawableTextView>(R.id.tv_mine_all_order)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showOrders(1)
                }
            },
            findViewById<DrawableTextView>(R.id.tv_mine_order_wait_pay)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showOrders(2)
                }
            },
            findViewById<DrawableTextView>(R.id.tv_mine_order_wait_send)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showOrders(3)
                }
            },
            findViewById<DrawableTextView>(R.id.tv_mine_order_wait_take)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showOrders(4)
                }
            },
            findViewById<DrawableTextView>(R.id.tv_mine_order_wait_evaluate)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showFollowingStores()
                }
            },
            findViewById<LinearLayout>(R.id.rl_mine_all_following_stores)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showBrowsedRecords()
                }
            },
            findViewById<TextView>(R.id.liulanjilu)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showMyTeam()
                }
            },
            findViewById<TextView>(R.id.wodebumen)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showAfterSales()
                }
            },
            findViewById<FrameLayout>(R.id.btn_after_sales)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showMessageCenter()
                }
            },
            findViewById<TextView>(R.id.xiaoxizhongxin)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showRealName()
                }
            },
            findViewById<TextView>(R.id.shimingrenzheng)
        )
        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showPayPassword()
                }
            },
            findViewById<TextView>(R.id.zhifumima)
        )

        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    showBindAcc()
                }
            },
            findViewById<TextView>(R.id.zhanghubangding)
        )

        ClickUtils.bindThrottledClick(
            object : ClickUtils.ClickAction<View> {
                override fun invoke(it: View) {
                    // If no audit result has arrived yet (for example when logged out), the tap
                    // does nothing.
                    if (lastAudit != null) {
                        // is_certification is compared as a double. 2.0 opens the transfer screen,
                        // 0.0 shows the real-name dialog, 1.0 shows the under-review toast, and
                        // any other value does nothing.
                        if (lastAudit!!.is_certification != 2.0) {
                            //未认证
                            if (lastAudit!!.is_certification == 0.0) {
                                showRealNameDialog()
                            } else if (lastAudit!!.is_certification == 1.0) {
                                showToast("实名认证审核中，请审核通过后再操作")
                            }
                        } else {
                            val intent = Intent(this@MineActivity2, CurrencyTransferActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
            },
            findViewById<TextView>(R.id.duihuanxianjinquan)
        )
    }

    private fun showMyTuiGuang() {
    }

    private fun initAppBar() {
    }

    private fun initCollapsingLayout() {
    }

    private fun initRvGoods() {
    }

    /**
     * Same pattern as the other show* helpers: the action runs at once when logged in; otherwise
     * the same action is passed to checkLoginWithCallback as an ActionListener to run after login.
     */
    private fun showBindAcc() {
        if (LoginManager.isLoggedIn()) {
            accountInfoRequest()
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    accountInfoRequest()
                }
            })
        }
    }

    private fun showPayPassword() {
        if (LoginManager.isLoggedIn()) {
            openActivity(SetPayPasswordActivity::class.java)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    openActivity(SetPayPasswordActivity::class.java)
                }
            })
        }
    }

    private fun showRealName() {
        if (LoginManager.isLoggedIn()) {
            openActivity(CertificationTypeActivity::class.java)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    openActivity(CertificationTypeActivity::class.java)
                }
            })
        }
    }

    private fun showMessageCenter() {
        if (LoginManager.isLoggedIn()) {
            openActivity(MessageCenterActivity::class.java)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    openActivity(MessageCenterActivity::class.java)
                }
            })
        }
    }

    private fun showAfterSales() {
        if (LoginManager.isLoggedIn()) {
            openActivity(ExchangeSellActivity::class.java)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    openActivity(ExchangeSellActivity::class.java)
                }
            })
        }
    }

    private fun showBrowsedRecords() {
        if (LoginManager.isLoggedIn()) {
            openActivity(BrowseRecordActivity::class.java)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    openActivity(BrowseRecordActivity::class.java)
                }
            })
        }
    }

    private fun showFollowingStores() {
        if (LoginManager.isLoggedIn()) {
            openActivity(FollowingStoreActivity::class.java)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    openActivity(FollowingStoreActivity::class.java)
                }
            })
        }
    }

    private fun showFollowingGoods() {
        if (LoginManager.isLoggedIn()) {
            openActivity(FollowingGoodsActivity::class.java)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    openActivity(FollowingGoodsActivity::class.java)
                }
            })
        }
    }

    private fun showMyTeam() {
        if (LoginManager.isLoggedIn()) {
            openActivity(MyTeamActivity::class.java)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    openActivity(MyTeamActivity::class.java)
                }
            })
        }
    }

    /**
     * The deferred listener captures type, so the screen opened after login shows the tab that was
     * tapped.
     */
    private fun showOrders(type: Int) {
        if (LoginManager.isLoggedIn()) {
            startOrdersActivity(type)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    startOrdersActivity(type)
                }
            })
        }
    }

    /**
     * Carries the tab index as orderType and a fixed fromWhere of 1 for the order screen to read.
     */
    private fun startOrdersActivity(type: Int) {
        val intent = Intent(this, MyOrderActivity::class.java)
        intent.putExtra("orderType", type)
        intent.putExtra("fromWhere", 1)
        startActivity(intent)
    }

    /**
     * Maps each coupon tile id to its screen; an id outside these four is ignored.
     */
    fun showCoupon(view: View) {
        when (view.id) {
            R.id.ll_mine_xiaofei ->
                showConsumedCoupons()
            R.id.ll_mine_butie ->
                showdhCoupons(1)
            R.id.ll_mine_cash -> showCashableCoupons(2)
            R.id.ll_mine_tongdui -> showRewardCoupons()
        }
    }

    /**
     * In the deferred branch the ids are read when the action runs, so it sends whatever
     * showPersonalCenter has loaded by then.
     */
    private fun showConsumedCoupons() {
        if (LoginManager.isLoggedIn()) {
            val intent = Intent(this, ConsumedCouponsActivity2::class.java)
            intent.putExtra("oneBuyActivityId", oneBuyActivityId)
            intent.putExtra("saleBuyActivityId", saleBuyActivityId)
            startActivity(intent)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    val intent = Intent(this@MineActivity2, ConsumedCouponsActivity2::class.java)
                    intent.putExtra("oneBuyActivityId", oneBuyActivityId)
                    intent.putExtra("saleBuyActivityId", saleBuyActivityId)
                    startActivity(intent)
                }
            })
        }
    }

    /**
     * Called only with type 1 from the ll_mine_butie tile; the type is forwarded with both
     * activity ids.
     */
    private fun showdhCoupons(type: Int) {
        if (LoginManager.isLoggedIn()) {
            val intent = Intent(this, DhCouponsActivity2::class.java)
            intent.putExtra("type", type)
            intent.putExtra("oneBuyActivityId", oneBuyActivityId)
            intent.putExtra("saleBuyActivityId", saleBuyActivityId)
            this.startActivity(intent)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    val intent = Intent(this@MineActivity2, DhCouponsActivity2::class.java)
                    intent.putExtra("type", type)
                    intent.putExtra("oneBuyActivityId", oneBuyActivityId)
                    intent.putExtra("saleBuyActivityId", saleBuyActivityId)
                    this@MineActivity2.startActivity(intent)
                }
            })
        }
    }

    /**
     * Called only with type 2 from the ll_mine_cash tile.
     */
    private fun showCashableCoupons(type: Int) {
        if (LoginManager.isLoggedIn()) {
            val intent = Intent(this, CashableCouponsActivity2::class.java)
            intent.putExtra("type", type)
            intent.putExtra("oneBuyActivityId", oneBuyActivityId)
            intent.putExtra("saleBuyActivityId", saleBuyActivityId)
            this.startActivity(intent)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    val intent = Intent(this@MineActivity2, CashableCouponsActivity2::class.java)
                    intent.putExtra("type", type)
                    intent.putExtra("oneBuyActivityId", oneBuyActivityId)
                    intent.putExtra("saleBuyActivityId", saleBuyActivityId)
                    this@MineActivity2.startActivity(intent)
                }
            })
        }
    }

    private fun showRewardCoupons() {
        if (LoginManager.isLoggedIn()) {
            val intent = Intent(this, RewardCouponsActivity2::class.java)
            intent.putExtra("oneBuyActivityId", oneBuyActivityId)
            intent.putExtra("saleBuyActivityId", saleBuyActivityId)
            this.startActivity(intent)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    val intent = Intent(this@MineActivity2, RewardCouponsActivity2::class.java)
                    intent.putExtra("oneBuyActivityId", oneBuyActivityId)
                    intent.putExtra("saleBuyActivityId", saleBuyActivityId)
                    this@MineActivity2.startActivity(intent)
                }
            })
        }
    }


    /**
     * Opens the goods-share H5 page under the current API host, directly or after login.
     */
    fun share() {
        if (!LoginManager.isLoggedIn()) {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    openH5Url(ApiUrls.getApiHost() + "/goodsShare")
                }
            })
        } else {
            openH5Url(ApiUrls.getApiHost() + "/goodsShare")
        }
    }

    /**
     * The three mine presenter loads and the team, audit and browse requests are all sent
     * together; each result lands in its own contract callback.
     */
    private fun getData() {
        if (minePresenter == null) {
            minePresenter = MinePresenter(this)
        }
        minePresenter!!.loadUser()
        minePresenter!!.loadLogistics()
        minePresenter!!.loadCoupons()

        requestMyTeamData()
        requestAuditData()
        requestBrowseRecords()
    }

    /**
     * Refreshes only the coupon figures on each resume, and only once minePresenter exists.
     */
    override fun onResume() {
        super.onResume()
        minePresenter?.loadCoupons()
    }

    private fun requestBrowseRecords() {
        if (browseRecordPresenter == null) {
            browseRecordPresenter = BrowseRecordPresenter(this)
        }
        // Requests records with arguments 1 and 10; showRecord uses only the returned total.
        browseRecordPresenter!!.loadRecords(1, 10)
    }

    private fun requestAuditData() {
        if (auditPresenter == null) {
            auditPresenter = AuditPresenter(this)
        }
        auditPresenter!!.loadAudit()
    }

    private fun requestMyTeamData() {
        if (myTeamPresenter == null) {
            myTeamPresenter = MyTeamPresenter(this)
        }
        myTeamPresenter!!.loadGroups()
    }

    /**
     * Logged-in state: hides the login prompt and shows the nickname row.
     */
    private fun hideClickLogin() {
        findViewById<TextView>(R.id.tv_click_login).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layout_nickname).visibility = View.VISIBLE
    }

    /**
     * Logged-out state: the reverse of hideClickLogin.
     */
    private fun showClickLogin() {
        findViewById<TextView>(R.id.tv_click_login).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.layout_nickname).visibility = View.GONE
    }

    private fun loadAvatar() {
        Glide.with(this)
            .load(R.drawable.ic_logo_white)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(findViewById<ImageView>(R.id.iv_avatar))
    }

    private fun initActionBar() {
        // Installs the layout toolbar as the action bar and replaces its content with a custom
        // view.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setCustomView(R.layout.activity_mine_toolbar)
        toolbar = supportActionBar?.customView
        // The custom bar starts fully transparent.
        toolbar?.alpha = 0f
        Log.e("mine", "barHeight: " + ScreenUtil.statusbarheight)
        // Top padding equal to the status bar height keeps the bar's content below the status bar.
        toolbar?.setPadding(0, ScreenUtil.statusbarheight, 0, 0)
        // Shows only the custom view, dropping the default title and home options.
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    }

    private fun addScrollListener() {
    }

    /**
     * Moves to the next page before the request, so that page becomes currentPage.
     */
    private fun loadMore() {
        currentPage++
        requestGoodsList()
    }

    private fun showPersonalInfo() {
        if (LoginManager.isLoggedIn()) {
            openActivity(AccountSettingActivity::class.java)
        } else {
            ActivityNavigator.checkLoginWithCallback(this, object : ActionListener {
                override fun onAction() {
                    openActivity(AccountSettingActivity::class.java)
                }
            })
        }
    }


    private fun requestGoodsList() {
        if (goodsPresenter == null) {
            goodsPresenter = GoodsPresenter(this)
        }
    }

    /**
     * Stops both indicators; each call is skipped if the layout is absent.
     */
    private fun finishRefreshAndLoadMore() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
    }

    /**
     * Formats the purse amount for the cash tile. A null bean, a zero amount or a value that fails
     * to convert all give "0.00".
     */
    private fun getRewardCouponValue(personalCenterbean: FindPersonalCenterBean?): String {
        if (personalCenterbean == null) {
            return "0.00"
        }
        var rewardCouponValueString = "0.00"
        try {
            // Any exception from the conversion is swallowed, and the result stays "0.00".
            val rewardCouponValue = java.lang.Double.valueOf(personalCenterbean.purse)
            if (rewardCouponValue != 0.0) {
                // Large values are truncated to whole units. For example, 123456.7 becomes the Int
                // 123456, and 123456 / 10000 = 12 gives "12万+"; 250000000 gives "2亿+". Values
                // above Int.MAX_VALUE clamp when converted with toInt.
                rewardCouponValueString = if (rewardCouponValue >= 10000 && rewardCouponValue < 100000000) {
                    val newMoney = rewardCouponValue.toInt()
                    (newMoney / 10000).toString() + "万+"
                } else if (rewardCouponValue >= 100000000) {
                    val newMoney = rewardCouponValue.toInt()
                    (newMoney / 100000000).toString() + "亿+"
                } else {
                    // Below 10000 the amount uses Double.toString, not two decimals, so 56.5 shows
                    // as "56.5".
                    rewardCouponValue.toString() + ""
                }
            }
        } catch (e: Exception) {
        }
        return rewardCouponValueString
    }

    /**
     * Order badge rule: 100 or more shows "...", 0 hides the badge, and anything else shows the
     * number, e.g. 7 shows "7". A null textView throws.
     */
    private fun showCount(textView: TextView?, number: Int) {
        if (number >= 100) {
            textView!!.visibility = View.VISIBLE
            textView.text = "..."
        } else if (number == 0) {
            textView!!.visibility = View.GONE
        } else {
            textView!!.visibility = View.VISIBLE
            textView.text = number.toString() + ""
        }
    }

    /**
     * Builds the allowance grid. It runs from initData, and again from updateAllowanceInfo if the
     * adapter does not exist yet.
     */
    private fun initRvAllowance() {
        // When no data has loaded, three "0.00" placeholder entries fill the grid.
        if (allowancesList.size == 0) {
            var ab = AllowancesBean()
            ab.name = "待销售补贴"
            ab.integral = "0.00"
            var ab1 = AllowancesBean()
            ab1.name = "待部门补贴"
            ab1.integral = "0.00"
            var ab2 = AllowancesBean()
            ab2.integral = "0.00"
            ab2.name = "待释放补贴"
            allowancesList.add(ab)
            allowancesList.add(ab1)
            allowancesList.add(ab2)

        }

        // The span count is max(3, item count), so every item sits in one row. For example, 2
        // items leave an empty column and 5 items make 5 columns.
        var spanSize = 3
        if (allowancesList.size > 3){
            spanSize = allowancesList.size
        }

        findViewById<RecyclerView>(R.id.rv_allowances).layoutManager = GridLayoutManager(this,spanSize)
        // A new adapter is created on every call, and the current list is appended to it.
        allowanceAdapter = AllowanceAdapter(this)

        allowanceAdapter?.appendAllowances(allowancesList)

        findViewById<RecyclerView>(R.id.rv_allowances).setAdapter(allowanceAdapter)
    }

    private fun showAvatar() {
        // Glide.with rejects a destroyed activity, so a late user-info result is dropped here.
        if (isDestroyed) return
        val options = RequestOptions.bitmapTransform(CircleCrop())
        Glide.with(this)
            .load(userInfo!!.headPortraitUrl)
            .apply(options)
            .into(findViewById<ImageView>(R.id.iv_avatar))
        // Caches the avatar URL under "headurl" in preferences.
        PreferencesUtils.putString("headurl", userInfo!!.headPortraitUrl)
    }


    /**
     * A pageNum of 1 replaces the stored goods list; later pages are appended. In both cases the
     * page's items are added to the adapter.
     */
    override fun showGoods(bean: GoodsListBean) {
        if (bean.pageNum == 1) {
            goodsList = bean.list

        } else {
            goodsList!!.addAll(bean.list)
        }
        goodsAdapter!!.addData(bean.list)
        // hasNextPage decides whether the adapter's load-more state resets or marks the end.
        if (bean.hasNextPage) {
            goodsAdapter?.loadMoreComplete()
        } else {
            goodsAdapter?.loadMoreEnd()
        }
        finishRefreshAndLoadMore()
    }

    /**
     * Closes the refresh and load-more indicators.
     */
    override fun hideLoading4() {
        finishRefreshAndLoadMore()
    }

    /**
     * Updates all wallet figures, order badges, the ticker and the allowance grid from one
     * personal-center response.
     */
    override fun showPersonalCenter(data: FindPersonalCenterBean) {
        oneBuyActivityId = data.oneBuyActivityId
        saleBuyActivityId = data.saleBuyActivityId
        // The cash tile goes through getRewardCouponValue. The three tiles below use dcFormat for
        // small values.
        findViewById<TextView>(R.id.tv_mine_cash).text = getRewardCouponValue(data)
        // "#0.00" always prints two decimals with at least one integer digit, e.g. 0 gives "0.00"
        // and 1234.5 gives "1234.50".
        val dcFormat = DecimalFormat("#0.00")
        // The same bands as getRewardCouponValue: 10000 up to 100000000 shows whole 万, and
        // 100000000 or more shows whole 亿. For example, 35000 gives "3万+".
        if (data.integral>=10000 && data.integral<100000000){
            var newMoney = data.integral.toInt()
            var moneyText = (newMoney/10000).toString()+"万+"
            findViewById<TextView>(R.id.tv_mine_tongdui).text = moneyText
        }else if (data.integral>=100000000) {
            var newMoney = data.integral.toInt()
            var moneyText = (newMoney / 100000000).toString()+"亿+"

            findViewById<TextView>(R.id.tv_mine_tongdui).text = moneyText
        }else{
            findViewById<TextView>(R.id.tv_mine_tongdui).text = dcFormat.format(data.integral) + ""
        }
        if (data.exchangeChainIntegral>=10000 && data.exchangeChainIntegral<100000000){
            var newMoney = data.exchangeChainIntegral.toInt()
            var moneyText = (newMoney/10000).toString()+"万+"
            findViewById<TextView>(R.id.tv_mine_butie).text = moneyText
        }else if (data.exchangeChainIntegral>=100000000) {
            var newMoney = data.exchangeChainIntegral.toInt()
            var moneyText = (newMoney / 100000000).toString()+"亿+"
            findViewById<TextView>(R.id.tv_mine_butie).text = moneyText
        }else{
            findViewById<TextView>(R.id.tv_mine_butie).text = dcFormat.format(data.exchangeChainIntegral) + ""
        }

        if (data.replace_money>=10000 && data.replace_money<100000000){
            var newMoney = data.replace_money.toInt()
            var moneyText = (newMoney/10000).toString()+"万+"
            findViewById<TextView>(R.id.tv_mine_consumed).text = moneyText
        }else if (data.replace_money>=100000000) {
            var newMoney = data.replace_money.toInt()
            var moneyText = (newMoney / 100000000).toString()+"亿+"
            findViewById<TextView>(R.id.tv_mine_consumed).text = moneyText
        }else{
            findViewById<TextView>(R.id.tv_mine_consumed).text = dcFormat.format(data.replace_money) + ""
        }

        // public_pool is shown with its plain toString, with no banding or fixed decimals.
        findViewById<TextView>(R.id.tv_mine_share_pool).text = data.public_pool.toString() + ""
        Log.e("MineActivity2","共享池 = "+data.public_pool)
        findViewById<TextView>(R.id.tv_mine_shopping_number).text = data.productAttention
        findViewById<TextView>(R.id.tv_mine_store_number).text = data.merchantAttention
        // Each order badge goes through showCount; Integer.valueOf converts the response field to
        // an int first.
        var textView: TextView? = findViewById<SquareTextView>(R.id.tv_mine_pay_tip)
        showCount(textView, Integer.valueOf(data.payment))
        textView = findViewById<SquareTextView>(R.id.tv_mine_send_tip)
        showCount(textView, Integer.valueOf(data.unSending))
        textView = findViewById<SquareTextView>(R.id.tv_mine_take_tip)
        showCount(textView, Integer.valueOf(data.receipt))
        textView = findViewById<SquareTextView>(R.id.tv_mine_evaluate_tip)
        showCount(textView, Integer.valueOf(data.discuss))
        textView = findViewById<SquareTextView>(R.id.tv_mine_sale_service_tip)
        showCount(textView, Integer.valueOf(data.returns))

        // When the trade list is null, the ticker keeps its previous lines.
        if (data.exchange_trade_list!=null){
            tradeList.clear()
            tradeList.addAll(data.exchange_trade_list)

            var showList = ArrayList<String>()
            tradeList.forEach {
                // Each ticker line is the nick name, the 成功兑入 text and the quantity joined with no
                // spaces.
                showList.add(it.nick_name+"成功兑入"+it.sale_quantity)
            }

            findViewById<VerticalScrollTextView>(R.id.tv_mine_show_sale)?.setTextList(showList)
        }

        updateAllowanceInfo(data)
    }

    private fun updateAllowanceInfo(data: FindPersonalCenterBean) {
        // With no subsidy list in the response, the grid keeps its current or placeholder entries.
        if (data.un_subsidy_list == null) return

        allowancesList.clear()
        allowancesList.addAll(data.un_subsidy_list)
        // Without an adapter, the grid is built from scratch. Otherwise the span count is widened
        // to max(3, n) to match initRvAllowance, and the adapter's items are replaced.
        if (allowanceAdapter == null){
            initRvAllowance()
        }else {
            (findViewById<RecyclerView>(R.id.rv_allowances).layoutManager as? GridLayoutManager)?.spanCount = maxOf(3, allowancesList.size)
            allowanceAdapter?.replaceAllowances(allowancesList)
        }
    }


    /**
     * The nickname is written only when both the view and nickName are present, and that is also
     * the only time the login prompt is hidden here.
     */
    override fun showUserInfo(data: FindUserInfoBean) {
        userInfo = data

        // This condition has no braces, so it guards only the nickName block beneath it.
        if (findViewById<TextView>(R.id.tv_mine_nickName)!=null && userInfo!=null)
        if (userInfo?.nickName != null) {
            findViewById<TextView>(R.id.tv_mine_nickName)?.text = userInfo!!.nickName
            hideClickLogin()
        }
        // Stores the account name under "username" in preferences on every user-info result.
        PreferencesUtils.putString("username", userInfo!!.userAccount)


        // With an empty URL the default logo from loadAvatar stays in place.
        if (!TextUtils.isEmpty(userInfo!!.headPortraitUrl)) {
            showAvatar()
        }

        if (findViewById<TextView>(R.id.tv_mine_class)!=null){
            findViewById<TextView>(R.id.tv_mine_class)?.text = userInfo?.userLevelName+""
        }
    }

    override fun hideRefresh() {
        // Opens the release-points H5 page with token2 appended as the login_str query value.
        openH5Url(ApiUrls.getApiHost() + "/h5/releasepoints.html?login_str=" + token2)
    }

    override fun showLogistics(bean: LogisticsListBean.LogisticsBean?) {
        // The card is shown first and then hidden again when the bean is null or has no image URL.
        findViewById<RelativeLayout>(R.id.layout_logistics)?.visibility = View.VISIBLE
        Log.e("requestLogisticsSuccess", "bean: " + gson.toJson(bean))
        if (bean == null) {
            findViewById<RelativeLayout>(R.id.layout_logistics)?.visibility = View.GONE

        } else {
            if (bean.imgUrl != null) {
                Glide.with(this).load(bean.imgUrl).into(findViewById<ImageView>(R.id.iv_logistics_goods))
            } else {
                findViewById<RelativeLayout>(R.id.layout_logistics).visibility = View.GONE
            }
            if (bean.modifyTime != null) {
                val modifyTime: String = bean.modifyTime
                // Takes characters 11 to 15, e.g. "HH:mm" from a "yyyy-MM-dd HH:mm:ss" string. A
                // string shorter than 16 characters throws.
                val tempModifyTime = modifyTime.substring(11, 16)
                findViewById<TextView>(R.id.tv_logistics_time).text = tempModifyTime
            }

            if (bean.orderTypeDes != null) {
                findViewById<TextView>(R.id.tv_delivering_state).text = bean.orderTypeDes
            }
        }
    }

    override fun showAudit(bean: AuditBean) {
        // Only stores the result; the exchange-voucher tap reads it later.
        lastAudit = bean

    }

    override fun showRecord(bean: BrowseRecordBean) {
        // Stores the latest browse result and shows its total as the watch count.
        lastBrowseRecord = bean
        if (findViewById<TextView>(R.id.tv_watch_count)!=null){
            findViewById<TextView>(R.id.tv_watch_count)?.text = bean.total.toString()+""
        }

    }

    override fun showEmpty() {

    }

    override fun showGroups(data: List<RecommendOtherPersonBean.getGroupList.TeamChildList>) {

    }

    override fun showPersonDetail(data: RecommendOtherPersonBean?) {

    }

    override fun showPerson(bean: RecommendOtherPersonBean) {
        // The team count shown is the sum of the five member counts.
        lastTeamData = bean
        val count =
            bean.yunFenCount + bean.yunFuCount + bean.causeCount + bean.districtCount + bean.cityCount
        Log.e("myTeamDataSuccess", "count: $count")
        if (findViewById<TextView>(R.id.tv_share_count)!=null){
            findViewById<TextView>(R.id.tv_share_count)?.text = count.toString()+""
        }

    }


    /**
     * Chooses the account screen from the bank-list response. When an alipay entry exists, it
     * opens the account list; otherwise it opens the bind screen.
     */
    private fun accountInfoRequest() {
        showLoading2()
        StoreApi.fetchBankList(FormBody.Builder().build(), object : ResultCallback {
            override fun onResult2(code: String, desc: String, data: String) {
                // The callback posts to the UI thread before hiding the loader and starting
                // activities.
                runOnUiThread(object : Runnable {
                    override fun run() {
                        hideLoading2()
                        // Empty data hides the loader and opens nothing.
                        if (!TextUtils.isEmpty(data)) {
                            val accountInfoBean = gson.fromJson(data, ReceiptAccountInfoBean::class.java)
                            if (accountInfoBean?.alipay != null) {
                                openActivity(ReceiptAccountListActivity::class.java)
                            } else {
                                openActivity(BindReceiptAccountActivity::class.java)
                            }
                        }
                    }
                })
            }

            // The other result path always hides the loader and opens the bind screen.
            override fun onResult3(code: String, desc: String) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        hideLoading2()
                        openActivity(BindReceiptAccountActivity::class.java)
                    }
                })
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatar(event: UserInfoChangedEvent) {
        minePresenter?.loadLogistics()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(arr: String) {
        if ("loginSuccess" == arr) {
            // Reloads all account data for the newly logged-in user.
            refresh()
            val callback =
                ActivityNavigator.loginCallback
            if (callback != null) {
                // Runs the stored login callback once and clears it, so a later login will not
                // repeat the action.
                callback.onAction()
                ActivityNavigator.loginCallback = null
            }
        }
    }

}

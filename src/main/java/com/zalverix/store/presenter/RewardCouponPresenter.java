/*
 * Drives the wallet screen. It reads the user's money summary with a Fuel POST, and through
 * Retrofit services it loads a page of money-log records, the audit information and the receipt
 * account list. Static codes used by the screens sit in private fields and are exposed twice,
 * through the Companion getters and through RewardType's static methods, so both read the same
 * values. Each request reports success to one show method on the view and failure as a toast.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.api.IntegralApi;
import com.zalverix.store.api.PayApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.ReceiptAccountInfoBean;
import com.zalverix.store.bean.YFMoneyListBean;
import com.zalverix.store.contract2.WalletContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.FuelError;
import io.reactivex.schedulers.Schedulers;

public final class RewardCouponPresenter extends WalletContract.WalletPresenter {
    /**
     * Only typeDefault is final. The other codes are plain statics, and since both accessor
     * classes read these fields, changing one here changes what both return.
     */
    private static final int typeDefault = 0;
    private static String typeAllKey = "0";
    private static String typeIncomeKey = "1";
    private static int statusPending = 1;
    private static int statusDone = 2;
    private static int typeIncome = 1;
    private static int typeExpense = 2;
    /**
     * Single instance giving Java callers Kotlin-style access, as in
     * RewardCouponPresenter.Companion.getTypeIncome().
     */
    public static final Companion Companion = new Companion();

    /**
     * Each getter returns the matching private static field. The private constructor keeps the
     * public Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final int getTypeDefault() {
            return RewardCouponPresenter.typeDefault;
        }

        public final String getTypeAllKey() {
            return RewardCouponPresenter.typeAllKey;
        }

        public final String getTypeIncomeKey() {
            return RewardCouponPresenter.typeIncomeKey;
        }

        public final int getStatusPending() {
            return RewardCouponPresenter.statusPending;
        }

        public final int getStatusDone() {
            return RewardCouponPresenter.statusDone;
        }

        public final int getTypeIncome() {
            return RewardCouponPresenter.typeIncome;
        }

        public final int getTypeExpense() {
            return RewardCouponPresenter.typeExpense;
        }
    }

    /**
     * Codes the coupon screens read by name: the record tabs' search keys (money records) and
     * codes (other coupons), and the code a transfer hands to loadPage and gets back.
     */
    public static final class RewardType {
        private RewardType() {
        }

        /**
         * Returns typeAllKey, "0". secondTypeKey returns typeIncomeKey, "1".
         */
        public static String firstTypeKey() {
            return typeAllKey;
        }

        public static String secondTypeKey() {
            return typeIncomeKey;
        }

        /**
         * The codes reuse the income and expense values, 1 and 2, so firstTypeCode equals
         * Companion.getTypeIncome().
         */
        public static int firstTypeCode() {
            return typeIncome;
        }

        public static int secondTypeCode() {
            return typeExpense;
        }

        /**
         * The transfer type and the code are the pending and done statuses, 1 and 2. They match
         * Companion.getStatusPending() and getStatusDone().
         */
        public static int getTransferType() {
            return statusPending;
        }

        public static int getCode() {
            return statusDone;
        }
    }

    public RewardCouponPresenter(WalletContract.WalletView rootView) {
        super(rootView);
    }

    @Override
    public void loadIntegral() {
        // Kotlin default-argument call; the response handler is a Kotlin function and returns Unit
        FuelKt.httpPost("/api/UserYFMoney/findUserYfMoneyinfo", null).responseString((request, response, result) -> {
            String data = result.component1();
            FuelError error = result.component2();
            if (error == null) {
                // Parsed with the shared Gson. Code 200 shows res.data, any other code toasts
                // res.desc, and a request error toasts a fixed message.
                IntegralInfoBean.Response res = BaseApplication.Companion.getGson().fromJson(data, IntegralInfoBean.Response.class);
                if (res.code == 200) {
                    getView().showIntegralInfo(res.data);
                } else {
                    getView().showToast(res.desc);
                }
                Log.e("", "");
            } else {
                getView().showToast("请求失败");
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void withdraw(String startTime, String endTime, String type, int currentPage) {
        // Requests records between startTime and endTime for the given type key and page number,
        // passing 10 as the last argument. No page state is kept here: each result goes straight
        // to showMoneyList, so the caller tracks currentPage.
        getService(IntegralApi.class).getYfMoneyLog(startTime, endTime, type, currentPage, 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<BaseResponse<YFMoneyListBean>>() {
            @Override
            public void onSuccess(Object data) {
                Log.e("requestRewardRecords", data.toString());
                YFMoneyListBean bean = (YFMoneyListBean) data;
                getView().showMoneyList(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("requestRewardRecords", msg);
                getView().showToast(msg);
            }
        });
    }

    @Override
    public void loadAccountInfo() {
        // Makes the same getAuditInfo request as AuditPresenter, but the result goes to
        // showAuditStatus.
        getService(IntegralApi.class).getAuditInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<BaseResponse<AuditBean>>() {
            @Override
            public void onSuccess(Object data) {
                Log.e("requestAuditData", data.toString());
                AuditBean bean = (AuditBean) data;
                getView().showAuditStatus(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("requestAuditData", msg);
                getView().showToast(msg);
            }
        });
    }

    @Override
    public void loadAuditStatus(int type) {
        // The type argument is not sent with the bank-list request. It is only carried through to
        // showAccountInfo, so the view receives the value it passed in.
        getService(PayApi.class).getBankList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<BaseResponse<ReceiptAccountInfoBean>>() {
            @Override
            public void onSuccess(Object data) {
                ReceiptAccountInfoBean bean = (ReceiptAccountInfoBean) data;
                getView().showAccountInfo(bean, type);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showToast(msg);
            }
        });
    }
}

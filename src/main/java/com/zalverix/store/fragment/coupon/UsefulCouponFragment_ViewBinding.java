/*
 * ButterKnife binding for UsefulCouponFragment. It looks up the list, the SpringView and the tips
 * view in the inflated layout and stores them in the fragment's fields. unbind sets them back to
 * null.
 */
package com.zalverix.store.fragment.coupon;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;

public class UsefulCouponFragment_ViewBinding implements Unbinder
{
    private UsefulCouponFragment target;

    @UiThread
    public UsefulCouponFragment_ViewBinding(UsefulCouponFragment target, View source)
    {
        this.target = target;
        // A missing id or a view of the wrong type throws at once, and the quoted field name
        // appears in the error message.
        target.rcvCouponList = Utils.findRequiredViewAsType(source, R.id.rcvCouponList, "field 'rcvCouponList'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        target.rltTips = Utils.findRequiredViewAsType(source, R.id.rltTips, "field 'rltTips'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UsefulCouponFragment target = this.target;
        // Only the first unbind succeeds; a repeated call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcvCouponList = null;
        target.springView = null;
        target.rltTips = null;
    }
}

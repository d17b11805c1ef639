package com.zalverix.store;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J11-J14: order lists and search, order details, reviews, logistics. */
public class OrderTest extends AppTest {

    @Test
    public void explore() {
        long unpaid = order(0, 2001, 20001);
        long toShip = order(1, 2006, 20011);
        long toGet = order(2, 2010, 20022);
        long toReview = order(3, 2012, 20025);
        logIn("13800000001", "123456");
        MyOrderActivity orders = openOrders(R.id.tv_mine_all_order);
        for (int tab = 0; tab < 5; tab++) {
            ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(tab);
            idleFor(500);
            waitFor(() -> true);
            System.out.println("TAB " + tab + " " + texts(orders.getWindow().getDecorView()));
        }
    }

    private static MyOrderActivity openOrders(int shortcut) {
        MineActivity2 mine = Robolectric.buildActivity(MineActivity2.class).setup().get(); // TEMP
        mine.findViewById(shortcut).performClick();
        return next(mine, MyOrderActivity.class);
    }

    /** Arranges a paid (or, with status 0, unpaid) order of user 1 for one sku; status as State.Order. */
    private static long order(int status, long goodsId, long skuId) {
        State st = server.state();
        synchronized (st) {
            State.Goods g = st.goods(goodsId);
            State.Sku k = st.sku(g, skuId);
            State.Pay p = new State.Pay();
            p.id = st.newId();
            p.no = "P" + p.id;
            p.userId = 1;
            p.consignee = "张三";
            p.phone = "13800000001";
            p.address = "北京市朝阳区建国路1号";
            p.createTime = st.now();
            p.expireTime = State.time(System.currentTimeMillis() + 3600000);
            p.status = status == 0 ? 0 : 1;
            p.goodsAmount = k.price;
            p.payAmount = k.price;
            State.Order o = new State.Order();
            o.id = st.newId();
            o.no = "O" + o.id;
            o.payId = p.id;
            o.userId = 1;
            o.storeId = g.storeId;
            o.createTime = p.createTime;
            o.status = status;
            o.total = k.price;
            State.OrderLine x = new State.OrderLine();
            x.id = st.newId();
            x.goodsId = g.id;
            x.skuId = k.id;
            x.name = g.name;
            x.img = g.img;
            x.price = k.price;
            x.count = 1;
            o.lines.add(x);
            st.pays.add(p);
            st.orders.add(o);
            return o.id;
        }
    }
}

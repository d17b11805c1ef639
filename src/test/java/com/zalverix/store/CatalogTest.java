package com.zalverix.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.activity.CategoryActivity;
import com.zalverix.store.activity.GoodsListActivity;
import com.zalverix.store.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** J4 category browsing, J5 search and goods lists. */
public class CatalogTest extends AppTest {

    @Test
    public void categoryTabLeadsThroughSubCategoryToItsGoods() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_classcific_page).performClick();
        CategoryActivity category = next(home, CategoryActivity.class);

        RecyclerView first = category.findViewById(R.id.rvFirstDir);
        RecyclerView subs = category.findViewById(R.id.mhl_classcific_recommend);
        waitFor(() -> texts(first).contains("服饰鞋包") && texts(subs).contains("手机通讯"));
        row(first, 1).findViewById(R.id.ll_classific).performClick();
        waitFor(() -> texts(subs).containsAll(java.util.Arrays.asList("女装", "连衣裙", "T恤")));
        // The second section lies below the small screen's fold, as a user scrolls to it.
        subs.scrollToPosition(1);
        waitFor(() -> texts(subs).containsAll(java.util.Arrays.asList("男装", "衬衫")));
        subs.scrollToPosition(0);

        RecyclerView tiles = row(subs, 0).findViewById(R.id.rlv_classcific_goods_detail);
        row(tiles, 0).findViewById(R.id.ll_classific_goods).performClick();
        GoodsListActivity list = next(category, GoodsListActivity.class);
        PullLoadMoreRecyclerView grid = list.findViewById(R.id.rvGrid);
        waitFor(() -> texts(grid).contains("碎花连衣裙"));
        assertEquals(1, grid.getRecyclerView().getAdapter().getItemCount());
    }

    private static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

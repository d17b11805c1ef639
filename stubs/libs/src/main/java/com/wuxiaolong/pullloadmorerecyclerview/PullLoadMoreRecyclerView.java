// Stand-in for PullLoadMoreRecyclerView 1.1 (wuxiaolong): a RecyclerView with pull-down refresh and load-more at the last item.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullLoadMoreRecyclerView extends LinearLayout {

    private final RecyclerView mRecyclerView;
    private final TextView mFooterView;
    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;
    private boolean isRefresh;
    private boolean isLoadMore;
    private float downY;
    private boolean pulling;
    private final int touchSlop;
    private final int triggerDistance;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                int last = lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() : -1;
                if (pushRefreshEnable && !isRefresh && !isLoadMore && (dx > 0 || dy > 0)
                        && lm != null && last == lm.getItemCount() - 1) {
                    isLoadMore = true;
                    mFooterView.setVisibility(VISIBLE);
                    if (mPullLoadMoreListener != null) {
                        mPullLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setText("正在加载更多...");
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    public void setGridLayout(int spanCount) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false));
    }

    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /** The page arrived: refresh and load-more may start again. */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        mFooterView.setVisibility(GONE);
    }

    /**
     * Unlike the library, which wraps the list in a SwipeRefreshLayout with its spinner, this stub
     * detects the pull itself: a downward drag past the touch slop while the list is at its top.
     * Refresh then fires on release only if half the drag reaches 60 dp.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
            pulling = pullRefreshEnable && !isRefresh && !isLoadMore
                    && ev.getY() - downY > touchSlop && !mRecyclerView.canScrollVertically(-1);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                onInterceptTouchEvent(ev);
                mRecyclerView.setTranslationY(pulling ? Math.max(0, offset) : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRecyclerView.setTranslationY(0);
                if (pulling && ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= triggerDistance) {
                    isRefresh = true;
                    if (mPullLoadMoreListener != null) {
                        mPullLoadMoreListener.onRefresh();
                    }
                }
                pulling = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}

/*
 * Connects RenwuDaysChildMainFragment's annotated fields and click handler to a view tree, and
 * later undoes that. The constructor looks up each required view by id and assigns it into the
 * fragment. It also attaches a debouncing click listener to the five "more" links and the feedback
 * button, and every listener calls the fragment's single onViewClicked. unbind nulls those fields
 * and removes the listeners so the fragment stops holding the old views. unbind may run only once
 * per binding.
 */
package com.zalverix.store.fragment.renwu.childrenwu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RenwuDaysChildMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields this object fills. It is set to null by unbind, and that null
   * marks the binding as already cleared.
   */
  private RenwuDaysChildMainFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. Their listeners
   * refer to target, so leaving them attached would keep the fragment reachable from the old
   * views.
   */
  private View attentionMoreView;

  private View shareProductMoreView;

  private View goodCommitWithPictureMoreView;

  private View goodCommitMoreView;

  private View shareShopMoreView;

  private View feedbackView;

  @UiThread
  public RenwuDaysChildMainFragment_ViewBinding(final RenwuDaysChildMainFragment target,
      View source) {
    this.target = target;

    // Each lookup is required. If a view with that id is missing or has another type, ButterKnife
    // throws, and the message names the field given in the string.
    target.rlvAttention = Utils.findRequiredViewAsType(source, R.id.rlvAttention, "field 'rlvAttention'", RecyclerView.class);
    target.rlvShareProduct = Utils.findRequiredViewAsType(source, R.id.rlvShareProduct, "field 'rlvShareProduct'", RecyclerView.class);
    target.rlvShareShop = Utils.findRequiredViewAsType(source, R.id.rlvShareShop, "field 'rlvShareShop'", RecyclerView.class);
    target.rlvGoodCommit = Utils.findRequiredViewAsType(source, R.id.rlvGoodCommit, "field 'rlvGoodCommit'", RecyclerView.class);
    target.rlvGoodCommitWithPicture = Utils.findRequiredViewAsType(source, R.id.rlvGoodCommitWithPicture, "field 'rlvGoodCommitWithPicture'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvEmtryAttention = Utils.findRequiredViewAsType(source, R.id.tvEmtryAttention, "field 'tvEmtryAttention'", TextView.class);
    target.tvEmtryShareProduct = Utils.findRequiredViewAsType(source, R.id.tvEmtryShareProduct, "field 'tvEmtryShareProduct'", TextView.class);
    target.tvEmtryShareShop = Utils.findRequiredViewAsType(source, R.id.tvEmtryShareShop, "field 'tvEmtryShareShop'", TextView.class);
    target.tvEmtryGoodCommit = Utils.findRequiredViewAsType(source, R.id.tvEmtryGoodCommit, "field 'tvEmtryGoodCommit'", TextView.class);
    target.tvEmtryGoodCommitWithPic = Utils.findRequiredViewAsType(source, R.id.tvEmtryGoodCommitWithPic, "field 'tvEmtryGoodCommitWithPic'", TextView.class);
    // The same view variable is reused for each clickable view. Each view is also stored in its
    // own field before its listener is set.
    View view = Utils.findRequiredView(source, R.id.tvAttentionMore, "method 'onViewClicked'");
    attentionMoreView = view;
    // DebouncingOnClickListener drops quick repeat clicks. That keeps a double tap from starting
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareProductMore, "method 'onViewClicked'");
    shareProductMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareShopMore, "method 'onViewClicked'");
    shareShopMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoodCommitMore, "method 'onViewClicked'");
    goodCommitMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoodCommitWithPictureMore, "method 'onViewClicked'");
    goodCommitWithPictureMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenwuDaysChildMainFragment target = this.target;
    // A second call fails with IllegalStateException. onDestroyView must call unbind only once for
    // each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets callbacks that arrive after the view is destroyed detect
    // it with a null check.
    target.rlvAttention = null;
    target.rlvShareProduct = null;
    target.rlvShareShop = null;
    target.rlvGoodCommit = null;
    target.rlvGoodCommitWithPicture = null;
    target.tvTips = null;
    target.tvEmtryAttention = null;
    target.tvEmtryShareProduct = null;
    target.tvEmtryShareShop = null;
    target.tvEmtryGoodCommit = null;
    target.tvEmtryGoodCommitWithPic = null;

    // Each listener is removed before its reference is dropped. That breaks the link from the old
    // view back to the fragment.
    attentionMoreView.setOnClickListener(null);
    attentionMoreView = null;
    shareProductMoreView.setOnClickListener(null);
    shareProductMoreView = null;
    shareShopMoreView.setOnClickListener(null);
    shareShopMoreView = null;
    goodCommitMoreView.setOnClickListener(null);
    goodCommitMoreView = null;
    goodCommitWithPictureMoreView.setOnClickListener(null);
    goodCommitWithPictureMoreView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}

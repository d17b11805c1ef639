/*
 * Binds CodeFragment's five view fields to views found by id in the source view, and unbind clears
 * them again. The constructor fails if any id is missing or its view has a different type. unbind
 * can run only once per instance.
 */
package com.zalverix.store.fragment.code;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class CodeFragment_ViewBinding implements Unbinder {
  private CodeFragment target;

  @UiThread
  public CodeFragment_ViewBinding(CodeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUsername'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickname'", TextView.class);
    target.rltbg = Utils.findRequiredViewAsType(source, R.id.rltbg, "field 'rltbg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeFragment target = this.target;
    // The first unbind nulls target, so a second call on the same instance lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.ivCode = null;
    target.ivIcon = null;
    target.tvUsername = null;
    target.tvNickname = null;
    target.rltbg = null;
  }
}

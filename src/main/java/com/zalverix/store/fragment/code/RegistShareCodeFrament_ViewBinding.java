/*
 * Binds RegistShareCodeFrament's seven view fields to views found by id in the source view, and
 * unbind nulls them again. Every lookup is required, so the constructor fails if the inflated
 * layout lacks any of the seven ids or holds one with a different view type. unbind can run only
 * once per instance.
 */
package com.zalverix.store.fragment.code;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RegistShareCodeFrament_ViewBinding implements Unbinder {
  private RegistShareCodeFrament target;

  @UiThread
  public RegistShareCodeFrament_ViewBinding(RegistShareCodeFrament target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.llRegistSend = Utils.findRequiredViewAsType(source, R.id.ll_regist_send, "field 'llRegistSend'", LinearLayout.class);
    target.shareSend = Utils.findRequiredViewAsType(source, R.id.share_send, "field 'shareSend'", LinearLayout.class);
    target.rltbg = Utils.findRequiredViewAsType(source, R.id.rltbg, "field 'rltbg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistShareCodeFrament target = this.target;
    // A second unbind on the same instance throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed views.
    target.ivIcon = null;
    target.rlIcon = null;
    target.tvNickName = null;
    target.ivCode = null;
    target.llRegistSend = null;
    target.shareSend = null;
    target.rltbg = null;
  }
}

/*
 * Handles the reply to a rule request made from SuperYouActivity. A reply with data is parsed as
 * JSON into a SuperValueRuleBean whose name and rule description fill a dialog, and a reply with
 * only a description is shown as a short toast. Both paths post their UI work to the activity's
 * main thread.
 */
package com.talvanex.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.zalverix.store.bean.SuperValueRuleBean;
import com.zalverix.store.widget.SuperValueRuleDialog;

import app.http.ResultCallback;
import app.utils.ToastUtils;

class SuperValueRuleCallback implements ResultCallback {
    final SuperYouActivity activity;

    SuperValueRuleCallback(SuperYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(String code, String desc, String data) {

        Log.e("SuperYouActivity","  initRvSecondActivities    "+code+"  ==== "+desc+"  ==== "+data);

        Gson gson= new Gson();
        // Gson returns null for null or empty data, which the check below turns into doing
        // nothing; malformed JSON throws instead.
        SuperValueRuleBean tempResult = gson.fromJson(data, SuperValueRuleBean.class);
        if(tempResult != null)
        {
            activity.runOnUiThread(() -> {
                SuperValueRuleDialog superValueRuleDialog = new SuperValueRuleDialog();
                superValueRuleDialog.setTitle(tempResult.getName());
                superValueRuleDialog.setActivity(activity);
                superValueRuleDialog.setContent(tempResult.getRuleDescription());
                // The tag is the current time in milliseconds, so each dialog shown gets its own
                // tag.
                superValueRuleDialog.show(activity.getSupportFragmentManager(), System.currentTimeMillis()+"");
            });
        }
    }

    @Override
    public void onResult3(String code, String desc) {
        activity.runOnUiThread(() -> {
            ToastUtils.showShort(activity.getContext(),desc);
        });
    }
}

package com.zalverix.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverix.store.R;

/**
 * The screens behind the bottom tab bar. The bar sits below each screen's own layout; a tab opens
 * its screen, and each screen highlights its own tab.
 */
public abstract class BaseBottomTabActivity extends MyBaseActivity {

    public ImageView ivMainPage;
    public TextView tvMainPage;
    public ImageView ivClasscificPage;
    public TextView tvClasscificPage;
    public ImageView ivExhibition;
    public TextView tvExhibition;
    public ImageView ivMessages;
    public TextView tvMessages;
    public ImageView ivShoppingCar;
    public TextView tvShoppingCar;
    public ImageView ivMinePage;
    public TextView tvMinePage;

    protected Bundle savedBundle;
    protected Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedBundle = savedInstanceState;
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(LayoutInflater.from(this).inflate(R.layout.layout_bottom_tab, root, false));
        super.setContentView(root);
    }

    /** Opens the tab's screen, bringing it forward if it is already open. */
    void openTab(Class<? extends BaseBottomTabActivity> tab) {
        if (tab.isInstance(this)) {
            return;
        }
        Intent intent = createIntent(tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}

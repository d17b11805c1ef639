/*
 * Shows the user's bank cards and an add entry in one RecyclerView, choosing between two row
 * layouts by each item's isAdd flag. setCards replaces the whole list and refreshes it.
 * onBindViewHolder then fills each card row: it loads the icon through Glide and clips it to a
 * circle in toCircleBitmap, picks a background from the row position, and shows the default state.
 * Taps are passed to the hosting BankCardManageActivity: the default button calls setDefaultCard,
 * the cancel button opens a dialog whose positive button leads to sendVerifyCode, and the add row
 * opens AddCardActivity.
 */
package com.zalverix.store.adapter;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalverix.store.R;
import com.zalverix.store.activity.AddCardActivity;
import com.zalverix.store.activity.BankCardManageActivity;
import com.zalverix.store.bean.CashierBanckBean;
import com.zalverix.store.dialog.BankCodeDialog;
import com.zalverix.store.dialog.PublicDialog;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

public class BankCardAdapter2 extends RecyclerView.Adapter<BankCardAdapter2.CardBaseHolder> {
    /**
     * The adapter keeps its own list: setCards clears it and copies the given items in, so later
     * changes to the caller's list do not show until setCards is called again.
     */
    private ArrayList<CashierBanckBean> cards = new ArrayList<>();
    private BankCardManageActivity activity;
    /**
     * Holds the id of the card picked in the dialog's positive button, written just before
     * sendVerifyCode is called with it.
     */
    private String deleteCardId;
    private BankCodeDialog dialog;
    private OnDeleteCallback deleteCallback;

    /**
     * The activity is used in three ways: as the Context for inflating rows and loading images, as
     * the source of resources, and as the receiver of the default, add and verify-code actions.
     */
    public BankCardAdapter2(BankCardManageActivity activity, OnDeleteCallback delCallback) {
        deleteCallback = delCallback;
        this.activity = activity;
    }

    /**
     * An empty list leaves the adapter empty. A null list throws on addAll after the old items
     * have already been cleared.
     */
    public void setCards(ArrayList<CashierBanckBean> list) {
        cards.clear();
        cards.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * This shared holder type lets one adapter return both kinds of row. It applies AutoUtils
     * scaling to the row view.
     */
    public class CardBaseHolder extends RecyclerView.ViewHolder {
        public CardBaseHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
        }
    }

    /**
     * Holds a card row. Its views are looked up once here, so binding does not search the view
     * tree again.
     */
    public class CardHolder extends CardBaseHolder {

        public ImageView defaultImage;

        public Button defaultButton;
        public TextView bankName;
        public ImageView icon;
        public Button cancelButton;

        public RelativeLayout bgLayout;
        public TextView cardNumber;

        public CardHolder(View itemView) {
            super(itemView);
            defaultImage = (ImageView) itemView.findViewById(R.id.ivDefault);
            defaultButton = (Button) itemView.findViewById(R.id.btnDefault);
            bankName = (TextView) itemView.findViewById(R.id.tvBankName);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            cancelButton = (Button) itemView.findViewById(R.id.btnCancel);
            bgLayout = (RelativeLayout) itemView.findViewById(R.id.rltViewBg);
            cardNumber = (TextView) itemView.findViewById(R.id.tvNum);

            AutoUtils.auto(itemView);
        }
    }

    /**
     * Type 1 marks the add entry and 0 marks a card. onCreateViewHolder and onBindViewHolder
     * depend on these same two values, so all three must change together.
     */
    @Override
    public int getItemViewType(int position) {
        return cards.get(position).isAdd ? 1 : 0;
    }

    public class AddCardHolder extends CardBaseHolder {
        public RelativeLayout bgLayout;

        public AddCardHolder(View itemView) {
            super(itemView);
            bgLayout = (RelativeLayout) itemView.findViewById(R.id.rltViewBg);
            AutoUtils.auto(itemView);
        }
    }


    /**
     * Rows are inflated against the parent without being attached, because RecyclerView attaches
     * them itself. Any viewType other than 0 or 1 returns null.
     */
    @Override
    public CardBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardBaseHolder holder = null;
        if (viewType == 0) holder = new CardHolder(LayoutInflater.from(activity).inflate(R.layout.item_card_manager_default, parent, false));
        else if (viewType == 1) holder = new AddCardHolder(LayoutInflater.from(activity).inflate(R.layout.item_card_manager_add, parent, false));
        return holder;
    }

    /**
     * The casts to AddCardHolder and CardHolder are only valid because getItemViewType chose the
     * holder class from the same isAdd flag that is checked here.
     */
    @Override
    public void onBindViewHolder(final CardBaseHolder holder, int position) {
        final CashierBanckBean bean = cards.get(position);
        if (bean.isAdd) {
            ((AddCardHolder) holder).bgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openActivity(AddCardActivity.class);
                }
            });
        } else {
            // The fixed suffix is part of the string stored as the tag, so the check in the Glide
            // callback compares full URLs, suffix included.
            final String iconUrl = bean.ico + "?imageView2/1/w/145/h/145";
            ((CardHolder) holder).icon.setTag(iconUrl);
            // Glide delivers the bitmap later, and by then the holder may have been rebound to a
            // different card. For that reason the tag is set first and checked again when the
            // bitmap arrives.
            Glide.with(activity).asBitmap().load(iconUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Drops a bitmap that arrives after this row was rebound to a card with a
                    // different icon URL, so a late load cannot overwrite the newer icon.
                    if (!iconUrl.equals(((CardHolder) holder).icon.getTag())) return;
                    // The circle-clipped bitmap is set as the view's background, not as its image
                    // source.
                    Drawable drawable = new BitmapDrawable(activity.getResources(), toCircleBitmap(resource));
                    ((CardHolder) holder).icon.setBackground(drawable);
                }
            });

            // Cycles through four backgrounds by position. Position 0 gives index 1 and card1bg,
            // position 3 gives index 0 and card4bg, and position 4 starts again at card1bg. Every
            // index gets a background, so a recycled row never keeps its old one.
            int cardColorIndex = (position + 1) % 4;
            switch (cardColorIndex) {
                case 0:
                    ((CardHolder) holder).bgLayout.setBackgroundResource(R.drawable.card4bg);
                    break;
                case 1:
                    ((CardHolder) holder).bgLayout.setBackgroundResource(R.drawable.card1bg);
                    break;
                case 2:
                    ((CardHolder) holder).bgLayout.setBackgroundResource(R.drawable.card2bg);
                    break;
                case 3:
                    ((CardHolder) holder).bgLayout.setBackgroundResource(R.drawable.card3bg);
                    break;
            }

            // Only isDefault equal to 1 shows the marker image and hides the button; any other
            // value does the reverse. Both branches set both views because holders are reused.
            if (bean.isDefault == 1) {
                ((CardHolder) holder).defaultButton.setVisibility(View.GONE);
                ((CardHolder) holder).defaultImage.setVisibility(View.VISIBLE);
            } else {
                ((CardHolder) holder).defaultButton.setVisibility(View.VISIBLE);
                ((CardHolder) holder).defaultImage.setVisibility(View.GONE);
            }
            ((CardHolder) holder).defaultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is captured at bind time, so the id sent is the one for the card this
                    // row showed when it was bound.
                    activity.setDefaultCard(bean.id);
                }
            });
            ((CardHolder) holder).bankName.setText(bean.cardName);
            ((CardHolder) holder).cardNumber.setText(getLastFourDigits(bean.cardNumber));
            ((CardHolder) holder).cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(bean.id);
            }
        });
        }
    }

    /**
     * Builds a two-button PublicDialog. The positive button stores the id in deleteCardId, asks
     * the activity to sendVerifyCode for it, and then dismisses the dialog. The negative button
     * only dismisses it.
     */
    private void showDeleteDialog(String id) {

        new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE)
                .setTitle("\u60a8\u786e\u5b9a\u8981\u89e3\u9664\u7ed1\u5b9a\u8be5\u94f6\u884c\u5361\u5417\uff1f")
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteCardId = id;
                        activity.sendVerifyCode(deleteCardId);
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeColor(R.color.orange).create().show();
    }

    /**
     * Draws a white rounded rectangle whose corner radius is half the shorter side, then draws the
     * source over it using SRC_IN. For a 100 by 100 bitmap the radius is 50, which gives a full
     * circle; for 200 by 100 it is also 50, which gives a pill shape. Null input returns null. If
     * drawing throws, the input is returned unchanged.
     */
    public Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return null;

        try {

            // The output uses ARGB_8888 so that pixels outside the shape can stay transparent.
            Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outputBitmap);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            final float roundPx;
            if (bitmap.getWidth() > bitmap.getHeight()) roundPx = bitmap.getHeight() / 2f;
            else roundPx = bitmap.getWidth() / 2f;
            paint.setAntiAlias(true);
            // Clears the canvas to fully transparent before the mask shape is drawn.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // With SRC_IN, the next draw keeps the source only where the white shape already
            // covers the canvas.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, src, rect, paint);
            return outputBitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public interface OnDeleteCallback {
        void onDelete();
    }

    /**
     * Returns the last four characters, or the whole string if it is shorter: "12345678" gives
     * "5678", and "123" stays "123".
     */
    private String getLastFourDigits(String number) {
        if (number.length() < 4) {
            return number;
        }
        return number.substring(number.length() - 4, number.length());
    }
}

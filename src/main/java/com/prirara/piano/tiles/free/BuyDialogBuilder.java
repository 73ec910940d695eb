/*
 * Builds the shop dialogs for an activity and trades diamonds for notes in the hh row with _id 0.
 * showBuyNoteDialog gives each of its three buttons a listener that holds this builder, the
 * caller's diamond count and the dialog, and one of those listeners calls back into applyPurchase.
 * showBuyDiamondDialog gives four items their own listeners built on this builder. applyPurchase
 * casts the held activity to ActivityTilesMain_Locked, so a purchase only updates the screen when
 * the builder wraps that activity type.
 */
package com.prirara.piano.tiles.free;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import shared.util.support.helper.DatabaseHelper;

public class BuyDialogBuilder {
    /**
     * Source of dialog context, resources and the files directory; applyPurchase also casts it to
     * ActivityTilesMain_Locked.
     */
    Activity activity;

    public BuyDialogBuilder(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
    }

    public BuyDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Cancels the dialog first, then reads zs and note, adds reward to the notes, subtracts cost
     * from the diamonds and writes both back. It closes the database before updating and animating
     * the two counters. For example, reward 1000 and cost 100 with 250 diamonds and 40 notes
     * stores 1040 notes and 150 diamonds. It does not check the balance itself;
     * BuyDiamondChoiceListener does that before calling it.
     */
    final void applyPurchase(Dialog dialog, int reward, int cost) {
        dialog.cancel();
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(this.activity.getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
        int diamonds = DatabaseHelper.readInt(cursor, "zs");
        int newNotes = cursor.getInt(cursor.getColumnIndex("note")) + reward;
        int newDiamonds = diamonds - cost;
        db.execSQL("update hh set note = '" + newNotes + "' where _id = 0");
        db.execSQL("update hh set zs = '" + newDiamonds + "' where _id = 0");
        cursor.close();
        db.close();
        MyiApplication.playSound(0);
        // One animation instance is started on both counters, so they play it together.
        Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.unlock_anim);
        ((ActivityTilesMain_Locked)this.activity).musicNoteText.setText(String.valueOf(newNotes));
        ((ActivityTilesMain_Locked)this.activity).diamondText.setText(String.valueOf(newDiamonds));
        ((ActivityTilesMain_Locked)this.activity).musicNoteText.startAnimation(animation);
        ((ActivityTilesMain_Locked)this.activity).diamondText.startAnimation(animation);
    }

    /**
     * Shows the note purchase dialog; diamonds is the diamond count each option checks.
     */
    public void showBuyNoteDialog(int diamonds) {
        Dialog dialog = new Dialog(this.activity, R.style.CustomDialogStyle);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCancelable(true);
        window.setContentView(R.layout.alter_dialog_buymsicnote);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button button1 = window.findViewById(R.id.buy_diamond_1);
        Button button2 = window.findViewById(R.id.buy_diamond_2);
        Button button3 = window.findViewById(R.id.buy_diamond_3);
        Drawable drawable = this.activity.getResources().getDrawable(R.drawable.d4);
        // Sizes the icon to 24 dp: density times 24, plus 0.5 before truncating to round, for
        // example 72 px at density 3.0. setCompoundDrawables draws with the bounds as given, so
        // they must be set first.
        drawable.setBounds(0, 0, (int)(this.activity.getResources().getDisplayMetrics().density * 24.0f + 0.5f), (int)(24.0f * this.activity.getResources().getDisplayMetrics().density + 0.5f));
        button1.setCompoundDrawables(drawable, null, null, null);
        button2.setCompoundDrawables(drawable, null, null, null);
        button3.setCompoundDrawables(drawable, null, null, null);
        // Each listener keeps the diamond count passed in here rather than reading it again, so
        // its checks use the balance from when the dialog opened.
        button1.setOnClickListener(new RetryDialogClickListener(this, diamonds, dialog));
        button2.setOnClickListener(new ThresholdClickListener(this, diamonds, dialog));
        button3.setOnClickListener(new BuyDiamondChoiceListener(this, diamonds, dialog));
    }

    /**
     * Returns the dialog after it is already shown, so the caller can keep or dismiss it; each of
     * the four items gets a listener built on this builder.
     */
    public Dialog showBuyDiamondDialog() {
        Dialog dialog = new Dialog(this.activity, R.style.CustomDialogStyle);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCancelable(true);
        window.setContentView(R.layout.alter_dialog_buydiamond);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View rewardedAdItem = window.findViewById(R.id.layout_buydiamond_1);
        View diamond50Item = window.findViewById(R.id.layout_buydiamond_50);
        View diamond100Item = window.findViewById(R.id.layout_buydiamond_100);
        View diamond500Item = window.findViewById(R.id.layout_buydiamond_500);
        diamond50Item.setOnClickListener(new Diamond50PurchaseListener(this));
        diamond100Item.setOnClickListener(new Diamond100PurchaseListener(this));
        diamond500Item.setOnClickListener(new Diamond500PurchaseListener(this));
        rewardedAdItem.setOnClickListener(new RewardedAdClickListener(this));
        return dialog;
    }
}

/*
 * Draws a swipe-to-share action for a RecyclerView through ItemTouchHelper. While a row is being
 * swiped, onChildDraw records its view and horizontal offset in two fields, and onDraw reads them
 * to paint a primary-coloured box over the uncovered width from the row's left edge. onDraw is not
 * an ItemTouchHelper callback, so the list's owner must call it with the list's canvas. onSwiped
 * and clearView drop the recorded view, which stops the painting.
 */
package edu.stanford.stanfordid.app_news.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import edu.stanford.stanfordid.R;

/**
 * Swipe a row to the right to share it: the uncovered space shows a Share button, and a full swipe
 * calls onRightClicked with the row's position.
 */
public class SwipeController extends ItemTouchHelper.Callback {
    private final SwipeControllerActions buttonsActions;
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null whenever no swipe is under way, which makes onDraw paint nothing.
     */
    private View swipedView = null;
    /**
     * Last horizontal offset in pixels; it is also the button's width.
     */
    private float swipedDx = 0;

    public SwipeController(SwipeControllerActions buttonsActions, Context context) {
        this.buttonsActions = buttonsActions;
        buttonPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 16sp in pixels, so the label follows the user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag directions and right swipes only; a left swipe does not move the row.
        return makeMovementFlags(0, ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Cleared first so onDraw stops painting for a row that has left.
        swipedView = null;
        buttonsActions.onRightClicked(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            swipedView = viewHolder.itemView;
            swipedDx = dX;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        swipedView = null;
    }

    /**
     * Paints the Share button in the space the swiped row leaves on its left.
     */
    public void onDraw(Canvas c) {
        // An offset of zero or less leaves no uncovered space to fill.
        if (swipedView == null || swipedDx <= 0) return;
        RectF button = new RectF(swipedView.getLeft(), swipedView.getTop(),
                swipedView.getLeft() + swipedDx, swipedView.getBottom());
        c.drawRect(button, buttonPaint);
        // Centres the text vertically: with ascent -15 and descent 4, the baseline sits 5.5 below
        // centerY.
        c.drawText("Share", button.centerX(), button.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}

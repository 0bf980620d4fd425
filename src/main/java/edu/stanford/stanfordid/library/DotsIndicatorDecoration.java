/*
 * Draws a row of page dots under a horizontal list as an item decoration. getItemOffsets adds
 * empty space under every item. onDrawOver then paints one dot per adapter item, centred in that
 * band, using the active colour for the first fully visible item. The list must use a
 * LinearLayoutManager, because the cast assumes one.
 */
package edu.stanford.stanfordid.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page dots under a horizontal carousel: one dot per item, the current one in colorActive.
 */
public class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {
    private final int radius;
    private final int padding;
    private final int indicatorHeight;
    private final int colorInactive;
    private final int colorActive;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsIndicatorDecoration(int radius, int padding, int indicatorHeight, int colorInactive, int colorActive) {
        this.radius = radius;
        this.padding = padding;
        this.indicatorHeight = indicatorHeight;
        this.colorInactive = colorInactive;
        this.colorActive = colorActive;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // With no adapter or layout manager nothing is drawn. An empty adapter draws no dots,
        // because the loop does not run.
        if (adapter == null || layoutManager == null) return;

        int count = adapter.getItemCount();
        int active = layoutManager.findFirstCompletelyVisibleItemPosition();
        // Between pages no item may be fully visible, so the first partly visible one is marked
        // instead. If that is NO_POSITION too, no dot is active.
        if (active == RecyclerView.NO_POSITION) {
            active = layoutManager.findFirstVisibleItemPosition();
        }
        // The row of dots is centred, in the band of indicatorHeight at the bottom.
        float x = (parent.getWidth() - (count * 2 * radius + (count - 1) * padding)) / 2f + radius;
        float y = parent.getHeight() - indicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? colorActive : colorInactive);
            c.drawCircle(x, y, radius, paint);
            x += 2 * radius + padding;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Gives every item a bottom offset of indicatorHeight, which reserves the band the dots
        // are drawn in.
        outRect.bottom = indicatorHeight;
    }
}

/*
 * Lays children out on a fixed grid whose column and row counts are read from LauncherAppState
 * once, when the view is built. onMeasure splits the space inside the padding into equal
 * whole-pixel cells and measures each child exactly to its span. onLayout then puts each child at
 * the corner of its first cell. getChildAt(x, y) finds the child covering a cell, and pointToCell
 * maps a point to a cell, so callers can tell which cell a point falls in and whether it is taken.
 */
package com.talralor.launcher.widget.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.data.launcher.infos.LauncherAppState;

/**
 * The grid of one space: getCountX() columns by getCountY() rows of equal cells. Each child sits
 * at its LayoutParams' cell and covers spanX by spanY cells.
 */
public class CellLayout extends ViewGroup {

    private final int countX;
    private final int countY;
    private boolean dropPending;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        countX = LauncherAppState.getNumColumns();
        countY = LauncherAppState.getNumRows();
    }

    public int getCountX() {
        return countX;
    }

    public int getCountY() {
        return countY;
    }

    /** Marks the grid as waiting for a widget drop to complete. */
    public void setDropPending(boolean pending) {
        dropPending = pending;
    }

    /**
     * Adds a view over the cells from (cellX, cellY) spanning spanX by spanY; the view's tag should
     * be its ItemInfo.
     */
    public void addViewToCell(View child, int cellX, int cellY, int spanX, int spanY) {
        addView(child, new LayoutParams(cellX, cellY, spanX, spanY));
    }

    /** The child covering cell (x, y), or null when the cell is empty. */
    public View getChildAt(int x, int y) {
        // Children are checked in the order they were added, so where spans overlap the earliest
        // one wins. The bounds are half-open: a child at (1, 2) with span 2×1 covers columns 1 and
        // 2 of row 2 only.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (x >= lp.cellX && x < lp.cellX + lp.spanX && y >= lp.cellY && y < lp.cellY + lp.spanY) {
                return child;
            }
        }
        return null;
    }

    /** The cell under a point in this view's coordinates, clamped to the grid. */
    public int[] pointToCell(float x, float y) {
        // Math.max(1, ...) keeps the divisor above zero before layout. The results are clamped to
        // 0..count-1, so a point inside the padding or past the grid maps to an edge cell.
        // Example: width 400, no padding, four columns and x = 250 give cell width 100 and column
        // 2.
        int cellX = (int) ((x - getPaddingLeft()) / Math.max(1, getCellWidth()));
        int cellY = (int) ((y - getPaddingTop()) / Math.max(1, getCellHeight()));
        return new int[] {
                Math.max(0, Math.min(countX - 1, cellX)),
                Math.max(0, Math.min(countY - 1, cellY))};
    }

    private int getCellWidth() {
        // Integer division drops the remainder, so up to countX - 1 pixels at the right edge lie
        // in no cell.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / countX;
    }

    private int getCellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / countY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Computed from the spec sizes because getWidth is not valid yet while measuring. The
        // result equals getCellWidth once the view is laid out at these sizes.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / countX;
        int cellHeight = (height - getPaddingTop() - getPaddingBottom()) / countY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A span of 2 with 100 px cells is measured at exactly 200 px. Math.max(0, ...) keeps
            // the size from going negative when the padding is larger than the view.
            child.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, lp.spanX * cellWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, lp.spanY * cellHeight), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = getCellWidth();
        int cellHeight = getCellHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.cellX * cellWidth;
            int top = getPaddingTop() + lp.cellY * cellHeight;
            // The child's measured size from onMeasure is used, so it ends exactly at the far edge
            // of its last spanned cell.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, 1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type become a single cell at (0, 0), and their own width and height
        // are discarded.
        return new LayoutParams(0, 0, 1, 1);
    }

    /** A child's cell and span. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int spanX;
        public int spanY;

        public LayoutParams(int cellX, int cellY, int spanX, int spanY) {
            // This grid never reads the inherited width and height; children are sized from their
            // span alone.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            // A span of zero or less becomes 1, so every child covers at least one cell.
            this.spanX = Math.max(1, spanX);
            this.spanY = Math.max(1, spanY);
        }
    }
}

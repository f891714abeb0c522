// Stand-in for the Lock9View gesture lock widget (com.takwolf.android.lock9, not served): a small working 3x3 pattern view.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws nine nodes in a 3x3 grid (numbered 1..9, row by row). Dragging a finger across nodes
 * selects each node once, in order; on finger up the numbers are reported to
 * {@link CallBack#onFinish(String)} and the selection is cleared.
 */
public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private final List<Integer> selected = new ArrayList<>();
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBack callBack;
    private float fingerX;
    private float fingerY;
    private boolean tracking;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only View sees attrs here. The library's Lock9View reads node images and the line colour and
     * width from its lock9 styled attributes, but this class reads none of them, so the look is
     * always the grey and red circles and line set here and in onDraw.
     */
    public Lock9View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nodePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.rgb(0xE6, 0x45, 0x3A));
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    // Geometry: the grid is the largest centred square; each node sits in the middle of a cell.
    private float cellSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float nodeX(int index) {
        float cell = cellSize();
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - 3 * cell) / 2f;
        return left + cell * (index % 3) + cell / 2f;
    }

    private float nodeY(int index) {
        float cell = cellSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - 3 * cell) / 2f;
        return top + cell * (index / 3) + cell / 2f;
    }

    private float nodeRadius() {
        return cellSize() / 4f;
    }

    /** Index 0..8 of the node under the point, or -1. */
    private int nodeAt(float x, float y) {
        float r = nodeRadius();
        if (r <= 0) {
            return -1;
        }
        for (int i = 0; i < 9; i++) {
            float dx = x - nodeX(i);
            float dy = y - nodeY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = nodeRadius();
        if (r <= 0) {
            return;
        }
        nodePaint.setStrokeWidth(r / 8f);
        linePaint.setStrokeWidth(r / 6f);
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            nodePaint.setColor(on ? Color.rgb(0xE6, 0x45, 0x3A) : Color.LTGRAY);
            canvas.drawCircle(nodeX(i), nodeY(i), r, nodePaint);
            if (on) {
                nodePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(nodeX(i), nodeY(i), r / 3f, nodePaint);
                nodePaint.setStyle(Paint.Style.STROKE);
            }
        }
        for (int k = 1; k < selected.size(); k++) {
            int a = selected.get(k - 1);
            int b = selected.get(k);
            canvas.drawLine(nodeX(a), nodeY(a), nodeX(b), nodeY(b), linePaint);
        }
        if (tracking && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(nodeX(last), nodeY(last), fingerX, fingerY, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                tracking = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the touch point itself may be on a node
            case MotionEvent.ACTION_MOVE:
                for (int h = 0; h < event.getHistorySize(); h++) {
                    select(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                select(event.getX(), event.getY());
                fingerX = event.getX();
                fingerY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                select(event.getX(), event.getY());
                tracking = false;
                finish();
                return true;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                selected.clear();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void select(float x, float y) {
        int node = nodeAt(x, y);
        if (node >= 0 && !selected.contains(node)) {
            selected.add(node);
        }
    }

    private void finish() {
        if (!selected.isEmpty()) {
            StringBuilder password = new StringBuilder();
            for (int node : selected) {
                password.append(node + 1);
            }
            selected.clear();
            invalidate();
            if (callBack != null) {
                callBack.onFinish(password.toString());
            }
        } else {
            invalidate();
        }
    }
}

package cutomcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new row when one is full.
 */
public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width means there is no limit, so every child stays on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) max = Integer.MAX_VALUE;
        int x = 0, y = 0, row = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check puts a child wider than the limit on a row of its own rather than
            // after an empty row. With a limit of 100 and widths 60 then 50, the second child
            // wraps because 60+50 > 100.
            if (x > 0 && x + c.getMeasuredWidth() > max) {
                x = 0;
                y += row;
                row = 0;
            }
            x += c.getMeasuredWidth();
            // The measured width is that of the widest row.
            width = Math.max(width, x);
            row = Math.max(row, c.getMeasuredHeight());
        }
        // The height is the top of the last row plus that row's tallest child, and resolveSize
        // fits both values to the parent's specs.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + row, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width the view actually received is the wrap limit here, so that width should agree
        // with the one used in onMeasure.
        int max = r - l, x = 0, y = 0, row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (x > 0 && x + c.getMeasuredWidth() > max) {
                x = 0;
                y += row;
                row = 0;
            }
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            x += c.getMeasuredWidth();
            row = Math.max(row, c.getMeasuredHeight());
        }
    }
}

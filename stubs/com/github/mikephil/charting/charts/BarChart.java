/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members the
 * referral link chart calls; the chart draws plain bars.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import java.util.List;

/**
 * Draws each entry of the first series as a bar, one slot per entry, scaled to the left axis maximum
 * (or the highest bar), with the x axis labels under the bars.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public BarData getData() { return data; }

    public void setData(BarData data) { this.data = data; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        BarDataSet dataSet = data.getDataSets().get(0);
        List<BarEntry> entries = dataSet.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        float max = axisLeft.getAxisMaximum();
        if (Float.isNaN(max) || max <= 0f) {
            max = 1f;
            for (BarEntry entry : entries) {
                max = Math.max(max, entry.getY());
            }
        }
        float labelHeight = labelPaint.getTextSize() * 1.5f;
        float chartHeight = getHeight() - labelHeight;
        float slot = (float) getWidth() / entries.size();
        barPaint.setColor(dataSet.getColor());
        for (BarEntry entry : entries) {
            // Each bar fills 70% of its slot, centred in it. The library sizes bars by the data's
            // bar width, which defaults to 0.85 of an x unit.
            float left = entry.getX() * slot + slot * 0.15f;
            float top = chartHeight - chartHeight * Math.min(entry.getY() / max, 1f);
            canvas.drawRect(left, top, left + slot * 0.7f, chartHeight, barPaint);
            // With no formatter set, the bars get no labels here. The library's axis falls back to
            // a default number formatter instead.
            if (xAxis.getValueFormatter() != null) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX()), entry.getX() * slot + slot / 2f, getHeight() - labelPaint.getTextSize() * 0.25f, labelPaint);
            }
        }
    }
}

/*
 * Shows admin fee figures as a line chart inside AdminFeeActivity. onCreateView binds the views,
 * and resetViews creates empty label and series lists. The host then calls showFeeData, which
 * copies labels and series into those lists, and renderChart builds one coloured line per series.
 * Missing data switches the fragment to a retry text; tapping it makes onRetry rebuild the date
 * range through the host and ask the host to load again. The host must be an AdminFeeActivity,
 * since onRetry casts context to it.
 */
package com.belbevo.hpsc.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.activities.AdminFeeActivity;
import com.belbevo.hpsc.domains.tables.AdminFeeAdmissionArray;
import com.belbevo.hpsc.utils.AppUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

public class FeeChartViewFragment extends Fragment {

    @BindView(R.id.llChart)
    LinearLayout llChart;
    @BindView(R.id.llTable)
    LinearLayout llTable;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.chart)
    LineChart chart;


    /**
     * Both lists are created in resetViews and refilled in place by showFeeData, so showFeeData
     * needs onCreateView to have run.
     */
    private ArrayList<AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo> feeItems;
    private ArrayList<String> xLabels;
    private Context context;

    /**
     * Each string becomes one point whose x index is its position, so {"100","250"} gives (100, 0)
     * and (250, 1). A non-numeric string throws NumberFormatException. colorRes is a colour resource
     * from AppUtil.getChartColor; its colour styles the line, its points and its fill.
     */
    private LineDataSet createDataSet(String[] values, String label, int colorRes) {
        final ArrayList<Entry> entryArrayList = new ArrayList<>();
        // An empty array yields a data set with no points.
        if (values.length > 0)
            for (int j = 0; j < values.length; j++) {
                entryArrayList.add(new Entry(Float.parseFloat(values[j]), j));
            }

        LineDataSet dataSet = new LineDataSet(entryArrayList, label);
        int color = ResourcesCompat.getColor(getResources(), colorRes, null);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setFillColor(color);
        dataSet.setLineWidth(3f);
        dataSet.setCircleRadius(4f);
        dataSet.setDrawFilled(true);
        dataSet.setValueTextSize(9f);
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleHoleRadius(5f);

        return dataSet;
    }

    private void resetViews() {
        llChart.setVisibility(View.VISIBLE);
        llTable.setVisibility(View.GONE);
        // The chart stays hidden until showFeeData finds labels to show.
        chart.setVisibility(View.GONE);

        xLabels = new ArrayList<>();
        feeItems = new ArrayList<>();
    }

    private void renderChart() {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        if (feeItems.size() > 0) {
            for (int i = 0; i < feeItems.size(); i++) {

                String[] dataSetValue = feeItems.get(i).getValues();
                // A series with null values is skipped, but the colour index is the series'
                // position, so series 2 keeps colour 2 even when series 1 is skipped.
                if (dataSetValue != null) {
                    dataSets.add(createDataSet(dataSetValue, feeItems.get(i).getLabel(), AppUtil.getChartColor(i)));
                }
            }
        }


        // Labels and series share one LineData, and each point's index from createDataSet picks
        // its label, so index 1 sits under xLabels.get(1).
        LineData data = new LineData(xLabels, dataSets);
        chart.setData(data);

        Legend legend = chart.getLegend();
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        legend.setForm(Legend.LegendForm.LINE);

        // no description text
        chart.setDescription("");
        chart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = chart.getAxisLeft();

        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // The lines draw in along the x axis over 2500 ms.
        chart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        chart.invalidate();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fee_chart_and_tableview, container, false);
        ButterKnife.bind(this, view);

        resetViews();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    public void showFeeData(AdminFeeAdmissionArray adminFeeFilterData) {
        // Null data hides the chart and turns the no-data text into the retry prompt.
        if (adminFeeFilterData != null) {
            xLabels.clear();
            feeItems.clear();
            feeItems.addAll(adminFeeFilterData.getFeeInfoList());
            xLabels.addAll(adminFeeFilterData.getLabels());

            renderChart();

            // Non-null data without labels hides the chart and shows the no-data text with
            // whatever text it last had.
            chart.setVisibility(xLabels.size() > 0 ? View.VISIBLE : View.GONE);
            tv_noData.setVisibility(xLabels.size() > 0 ? View.GONE : View.VISIBLE);

        } else {
            chart.setVisibility(View.GONE);
            tv_noData.setVisibility(View.VISIBLE);
            tv_noData.setText(R.string.tap_here_to_retry);
        }
    }


    /**
     * Runs on a tap of tv_noData. An empty from date is replaced by AppUtil.getDateAfterDays with
     * an offset of -6 in dd-MM-yyyy format. For from date A and to date B the label reads "From :
     * A To B". setDateRange receives the to date and that label before loadFeeData runs.
     */
    @OnClick(R.id.tv_noData)
    void onRetry() {
        String toDate, fromDate, totalDate;
        toDate = ((AdminFeeActivity) context).getToDate();
        fromDate = ((AdminFeeActivity) context).getFromDate();
        if (fromDate.length() == 0 && fromDate.length() <= 0) {
            fromDate = AppUtil.getDateAfterDays(-6, "dd-MM-yyyy");
        }
        totalDate = "From : " + fromDate + " To " + toDate;

        ((AdminFeeActivity) context).setDateRange(toDate, totalDate);
        ((AdminFeeActivity) context).loadFeeData();
    }

}

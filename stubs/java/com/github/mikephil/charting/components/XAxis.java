/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * The x axis. Labels stand at the x positions given with a(List, List); b(String) and c(String)
 * label the left and right ends; a(String) is the label shown under a highlighted entry.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    public XAxisPosition position = XAxisPosition.BOTTOM;
    public List<Float> labelPositions = new ArrayList<Float>();
    public List<String> labels = new ArrayList<String>();
    public String highlightLabel = "";
    public String startLabel = "";
    public String endLabel = "";
    public boolean avoidFirstLastClipping;
    public boolean drawHighlightLabel;
    /** Height of the label band under the plot, in pixels; 0 sizes it from the text. */
    public float labelAreaHeight;
    /** Baseline of the labels below the plot, in pixels; 0 puts it one text height down. */
    public float labelOffset;

    public void a(List<Float> positions, List<String> labels) {
        labelPositions = positions;
        this.labels = labels;
    }

    public void a(XAxisPosition position) {
        this.position = position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void a(String highlightLabel) {
        this.highlightLabel = highlightLabel;
    }

    public void b(String startLabel) {
        this.startLabel = startLabel;
    }

    public void c(String endLabel) {
        this.endLabel = endLabel;
    }

    public void f(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }

    public void g(boolean draw) {
        drawHighlightLabel = draw;
    }

    public void e(float height) {
        labelAreaHeight = height;
    }

    public void d(float offset) {
        labelOffset = offset;
    }
}

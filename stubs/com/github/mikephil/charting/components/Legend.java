// Stand-in for the charting library's Legend: keeps its placement and form settings; nothing is drawn.
package com.github.mikephil.charting.components;

// Whether it is drawn inside the chart is accepted and ignored.
public class Legend extends ComponentBase {

    /**
     * These enums hold only the constants listed here, whereas the library's also include others,
     * such as TOP and CENTER alignments and a VERTICAL orientation.
     */
    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendForm { SQUARE, EMPTY }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float xEntrySpace = 6f;

    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { verticalAlignment = value; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontalAlignment = value; }

    public LegendOrientation getOrientation() { return orientation; }

    public void setOrientation(LegendOrientation value) { orientation = value; }

    public void setDrawInside(boolean value) { }

    public LegendForm getForm() { return form; }

    public void setForm(LegendForm value) { form = value; }

    public float getFormSize() { return formSize; }

    public void setFormSize(float value) { formSize = value; }

    public float getXEntrySpace() { return xEntrySpace; }

    public void setXEntrySpace(float value) { xEntrySpace = value; }
}

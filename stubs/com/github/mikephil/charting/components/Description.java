// Stand-in for the charting library's Description: only its enabled flag and text settings.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

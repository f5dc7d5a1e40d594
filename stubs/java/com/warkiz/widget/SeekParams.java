/* Stand-in for IndicatorSeekBar (not served): what a seek change reports. */
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;
}

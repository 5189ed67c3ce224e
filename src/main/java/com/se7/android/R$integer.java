package com.se7.android;

/**
 * These fields are ids of integer resources (type 0x09), not the integers themselves. Read the
 * values through Resources.getInteger.
 */
public final class R$integer {
    public static final int abc_max_action_buttons = 0x7f090000;
    public static final int num_cols = 0x7f090001;
    public static final int default_circle_indicator_orientation = 0x7f090002;
    public static final int default_title_indicator_footer_indicator_style = 0x7f090003;
    public static final int default_title_indicator_line_position = 0x7f090004;
    public static final int default_underline_indicator_fade_delay = 0x7f090005;
    public static final int default_underline_indicator_fade_length = 0x7f090006;
}

/*
 * Tests the amount filters used by the checkout and card limit fields, typing one key at a time
 * and checking what each field keeps.
 */
package com.jf.woyo.util;

import android.text.InputFilter;
import android.widget.EditText;

import com.jf.woyo.AppTest;

import org.junit.Test;

import stub.host.Device;

import static org.junit.Assert.assertEquals;

/** The amount fields' filters (checkout and card limit): two decimals, no leading zero, within the range. */
public class AmountFilterTest extends AppTest {
    private static String type(EditText field, String keys) {
        // Appending one character at a time makes the filters judge each keystroke, as typing
        // would, not the whole string at once.
        for (char c : keys.toCharArray()) field.getText().append(String.valueOf(c));
        return field.getText().toString();
    }

    @Test
    public void amountsKeepTwoDecimalsNoLeadingZeroAndTheLimit() {
        EditText yuan = new EditText(Device.app());
        yuan.setText("¥");
        yuan.setFilters(new InputFilter[]{new DecimalInputFilter(2, "¥0"), new DecimalRangeFilter(0, 500)});
        // On "¥" the 0 is kept, the 1 is refused after the lone zero, then "." and 5 are kept,
        // giving "¥0.5".
        assertEquals("¥0.5", type(yuan, "01.5"));
        // The 6 fills the second decimal; the 7 would make a third and is dropped.
        assertEquals("¥0.56", type(yuan, "67"));

        EditText limit = new EditText(Device.app());
        limit.setFilters(new InputFilter[]{new DecimalInputFilter(2), new DecimalRangeFilter(0, 500)});
        // 5 and 0 are kept, but 509 would pass the 500 limit, so the 9 is dropped.
        assertEquals("50", type(limit, "509"));
        // ".12" gives 50.12, within the limit; the 3 would be a third decimal.
        assertEquals("50.12", type(limit, ".123"));
        limit.setText("12");
        limit.getText().insert(0, "9");
        // Inserting 9 at the front would make 912, above 500, so the text stays 12.
        assertEquals("12", limit.getText().toString());
        limit.getText().insert(0, "3");
        // A 3 at the front makes 312, which is within the range and is kept.
        assertEquals("312", limit.getText().toString());
    }
}

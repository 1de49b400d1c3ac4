/*
 * Checks that DecimalInputFilter on an EditText lets through only digits and one decimal point
 * after them.
 */
package app.mobile.core.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {
    @Rule public final TestSupport.StopKoin stopKoin = new TestSupport.StopKoin();

    @Test
    public void onlyDigitsWithOnePointAfterThemGetThrough() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // Traced: the leading point, the minus, the comma, the second point and the e are refused,
        // leaving 12.50. A minus inserted at the front later is refused too, while clearing
        // everything is allowed.
        for (String typed : new String[]{".", "-", "1", "2", ",", ".", "5", ".", "e", "0"}) {
            input.append(typed);
        }
        assertEquals("12.50", input.getText().toString());
        input.getText().insert(0, "-");
        assertEquals("12.50", input.getText().toString());
        input.getText().clear();
        assertEquals("", input.getText().toString());
    }
}

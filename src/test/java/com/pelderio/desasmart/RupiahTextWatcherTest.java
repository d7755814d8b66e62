/*
 * Tests RupiahTextWatcher on a bare EditText. Each change is reformatted as rupiah with dot
 * grouping and no space after Rp, and the caret returns to the end. The result must not change
 * with the device language. parseCurrencyValue turns formatted text back into a number and gives
 * zero for null and for the digit-free texts tried.
 */
package com.pelderio.desasmart;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RupiahTextWatcherTest {
    @Test
    public void typingShowsRupiahWithTheCaretAtTheEnd() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new RupiahTextWatcher(editText));
        editText.setText("1500");
        assertEquals("Rp1.500", editText.getText().toString());
        // Appending to already formatted text must still read as 15000, so the watcher drops the
        // prefix and dots before formatting again.
        editText.append("0");
        assertEquals("Rp15.000", editText.getText().toString());
        assertEquals(editText.length(), editText.getSelectionStart());
    }

    /** In French the rupiah is "roupie indonésienne", with no capital R. */
    @Test
    @Config(qualifiers = "fr")
    public void typingWorksWhateverTheDeviceLanguage() {
        // Runs the same checks under a French locale; the output must stay identical.
        typingShowsRupiahWithTheCaretAtTheEnd();
    }

    @Test
    public void parsesFormattedValuesAndZeroForNothing() {
        // Here the dots are thousands separators, not a decimal point.
        assertEquals(new BigDecimal("1250000"), RupiahTextWatcher.parseCurrencyValue("Rp 1.250.000"));
        assertEquals(BigDecimal.ZERO, RupiahTextWatcher.parseCurrencyValue(null));
        assertEquals(BigDecimal.ZERO, RupiahTextWatcher.parseCurrencyValue(""));
        assertEquals(BigDecimal.ZERO, RupiahTextWatcher.parseCurrencyValue("Rp"));
        assertEquals(BigDecimal.ZERO, RupiahTextWatcher.parseCurrencyValue("gratis"));
    }
}

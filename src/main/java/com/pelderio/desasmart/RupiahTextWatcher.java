/*
 * Formats an EditText's contents as Indonesian rupiah in whole units while the user types. After
 * each edit, afterTextChanged strips the text down to digits with parseCurrencyValue, formats that
 * number with the shared static numberFormat, writes it back and moves the cursor to the end.
 * Every constructor sets that shared format to zero fraction digits and FLOOR rounding. Because
 * parseCurrencyValue is static and reads the same format, its behaviour depends on that shared
 * object.
 */
package com.pelderio.desasmart;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

public class RupiahTextWatcher implements TextWatcher {
    public static final NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));
    /**
     * A weak reference lets the view be collected while this watcher still exists.
     * afterTextChanged checks for the null that get() then returns.
     */
    private final WeakReference<EditText> editTextWeakReference;

    public RupiahTextWatcher(EditText editText) {
        this.editTextWeakReference = new WeakReference<>(editText);
        // This changes the static format, so it affects every instance and every caller of
        // parseCurrencyValue. Values are shown without a fraction part.
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText editText = this.editTextWeakReference.get();
        // Empty text returns early, so clearing the field leaves it empty instead of showing a
        // formatted zero.
        if (editText == null || editText.getText().toString().equals("")) {
            return;
        }
        // The watcher is detached during setText so that its own write does not call
        // afterTextChanged again, which would loop.
        editText.removeTextChangedListener(this);
        BigDecimal value = parseCurrencyValue(editText.getText().toString());
        String formatted = numberFormat.format(value);
        editText.setText(formatted);
        editText.setSelection(formatted.length());
        editText.addTextChangedListener(this);
    }

    /**
     * Returns zero for null, for text that is empty after stripping, and for any exception. For
     * example, "12a" keeps its "a", so new BigDecimal throws and the result is zero.
     */
    public static BigDecimal parseCurrencyValue(String text) {
        try {
            if (text == null) {
                Log.e("MyApp", "Input value is null");
                return BigDecimal.ZERO;
            }
            String displayName = Objects.requireNonNull(numberFormat.getCurrency()).getDisplayName(new Locale("id", "ID"));
            Log.d("MyApp", "Currency Display Name: " + displayName);
            // This is a character class, so each character of the display name is stripped on its
            // own, along with commas, dots and whitespace. For example, "1.500" becomes "1500". The
            // name is the Indonesian one, as the format's, so its letters hold those of "Rp".
            String pattern = String.format("[%s,.\\s]", displayName);
            Log.d("MyApp", "Regex Pattern: " + pattern);
            String digits = text.replaceAll(pattern, "");
            Log.d("MyApp", "Cleaned Currency Value: " + digits);
            if (!digits.isEmpty()) {
                return new BigDecimal(digits);
            }
            Log.e("MyApp", "Currency value after cleanup is empty");
            return BigDecimal.ZERO;
        } catch (NumberFormatException e) {
            Log.e("MyApp", "NumberFormatException: " + e.getMessage(), e);
            return BigDecimal.ZERO;
        } catch (Exception e) {
            Log.e("MyApp", "Other Exception: " + e.getMessage(), e);
            return BigDecimal.ZERO;
        }
    }
}

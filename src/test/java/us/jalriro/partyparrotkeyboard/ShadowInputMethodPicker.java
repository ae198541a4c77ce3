package us.jalriro.partyparrotkeyboard;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * Stand-in for the system's keyboard picker: Robolectric records no showInputMethodPicker() call,
 * so this shadow counts them.
 */
@Implements(InputMethodManager.class)
public class ShadowInputMethodPicker extends ShadowInputMethodManager {
    int pickerRequests;

    @Implementation
    protected void showInputMethodPicker() {
        pickerRequests++;
    }
}

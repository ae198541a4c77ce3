/*
 * Reads the mime and tap properties through list() and builds a KeyboardHost. The run then follows
 * one of two paths, depending on whether the grid became visible. On the grid path, each cell is
 * bound by scrolling to it. Each tap's commit is then found through the size of host.commits and
 * checked by reading the content URI back.
 */
package us.jalriro.partyparrotkeyboard;

import android.support.v13.view.inputmethod.InputContentInfoCompat;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The keyboard's start (README.md): hosts it for an editor that takes the content MIME types in
 * -Dmime (comma-separated; empty for a plain-text editor), prints what shows, then taps the parrots
 * named in -Dtap (comma-separated), or the error view where that shows, and prints what each tap
 * gave. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputMethodPicker.class)
public class KeyboardStart {

    @Test
    public void start() throws Exception {
        // An explicitly empty mime property gives an empty array, which is an editor declaring no
        // content types.
        KeyboardHost host = new KeyboardHost("com.example.editor", list(System.getProperty("mime", "image/gif")));
        String[] taps = list(System.getProperty("tap", ""));
        ParrotKeyboard keyboard = host.keyboard;
        // A hidden grid means the error view is showing, so the parrot titles in tap cannot be
        // used.
        if (keyboard.list.getVisibility() != View.VISIBLE) {
            System.out.println("Error view: " + ((TextView) keyboard.rootError).getText());
            // Any non-empty tap list taps the error view just once, whatever titles it names.
            if (taps.length > 0) {
                host.tapError();
                System.out.println("Tapped the error view: keyboard picker asked for "
                        + host.pickerRequests() + " time(s)");
            }
            return;
        }
        System.out.println("Grid of " + keyboard.adapter.getItemCount() + " parrots:");
        for (int i = 0; i < keyboard.adapter.getItemCount(); i++) {
            // host.cell scrolls before looking up the holder; positions scrolled out of view have
            // no bound holder to return.
            ParrotViewHolder cell = host.cell(i);
            System.out.println("  " + i + " " + cell.textTitle.getText()
                    + (cell.image.getDrawable() != null ? " (GIF)" : " (no image)"));
        }
        for (String title : taps) {
            // The commit count taken before the tap marks the index where this tap's commit would
            // land, so a tap that commits nothing shows as an unchanged count.
            int before = host.commits.size();
            // host.tap throws IllegalArgumentException for a title not in the adapter, which ends
            // the run.
            ParrotItem item = host.tap(title);
            if (host.commits.size() == before) {
                System.out.println("Tapped " + title + ": the editor received nothing");
                continue;
            }
            InputContentInfoCompat info = host.commits.get(before);
            byte[] bytes = KeyboardHost.read(keyboard.getContentResolver().openInputStream(info.getContentUri()));
            // Comparing against the raw resource shows whether the content URI serves exactly the
            // GIF the parrot was built from.
            boolean same = Arrays.equals(bytes, KeyboardHost.read(keyboard.getResources().openRawResource(item.resId)));
            System.out.println("Tapped " + title + ": the editor received " + info.getContentUri()
                    + "\n  label " + info.getDescription().getLabel()
                    + ", MIME type " + info.getDescription().getMimeType(0)
                    + ", flags " + host.commitFlags.get(before)
                    + ", " + bytes.length + " bytes read back, "
                    + (same ? "the same as" : "NOT the same as") + " its GIF resource");
        }
    }

    private static String[] list(String commaSeparated) {
        // For example, " a, ,b " gives [a, b], and "" gives an empty array because split's single
        // empty piece is filtered out.
        return Arrays.stream(commaSeparated.split(",")).map(String::trim)
                .filter(s -> !s.isEmpty()).toArray(String[]::new);
    }
}

/*
 * Drives ParrotKeyboard through KeyboardHost under Robolectric, with ShadowInputMethodPicker
 * counting picker requests. The tests cover the grid's contents and layout, cell binding when a
 * resource fails, and the switch between grid and error view on each input start. They also cover
 * the tap-to-commit path through the FileProvider, an editor with no package name, the error
 * view's tap, and a copy into a missing directory.
 */
package us.jalriro.partyparrotkeyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.support.v13.view.inputmethod.InputContentInfoCompat;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputMethodPicker.class)
public class ParrotKeyboardTest {

    @Test
    public void showsTheParrotsInTwoRows() throws Exception {
        ParrotKeyboard keyboard = new KeyboardHost("com.example.editor", "image/gif").keyboard;

        assertFalse(keyboard.onEvaluateFullscreenMode());
        List<ParrotItem> catalog = ParrotCatalog.getParrots();
        // The adapter must hold 38 parrots, in the same order as ParrotCatalog.
        assertEquals(38, keyboard.adapter.getItemCount());
        for (int i = 0; i < catalog.size(); i++) {
            assertEquals(catalog.get(i).title, keyboard.adapter.items.get(i).title);
        }
        ParrotViewHolder first = (ParrotViewHolder) keyboard.list.findViewHolderForAdapterPosition(0);
        ParrotViewHolder second = (ParrotViewHolder) keyboard.list.findViewHolderForAdapterPosition(1);
        assertEquals("Parrot", first.textTitle.getText().toString());
        assertEquals("Middle Parrot", second.textTitle.getText().toString());
        assertTrue(first.image.getDrawable() instanceof GifDrawable);
        assertTrue(second.image.getDrawable() instanceof GifDrawable);
        // Positions 0 and 1 share a left edge, with 1 lower, so the grid fills each column with
        // two rows before moving right.
        assertEquals(first.itemView.getLeft(), second.itemView.getLeft());
        assertTrue(first.itemView.getTop() < second.itemView.getTop());
    }

    @Test
    public void bindLogsAResourceThatIsNoGifAndStillSetsTheTitle() {
        ParrotViewHolder holder = ParrotViewHolder.create(new FrameLayout(RuntimeEnvironment.getApplication()));
        // Binding a real GIF first leaves a drawable to compare against after the failing bind.
        holder.bind(new ParrotItem("Parrot", R.drawable.parrot));
        Drawable previous = holder.image.getDrawable();

        // A layout resource is not a GIF, so loading the image throws IOException. bind logs it
        // under the ParrotViewHolder tag, keeps the old drawable and still sets the new title.
        holder.bind(new ParrotItem("Not a GIF", R.layout.keyboard));

        assertEquals("Not a GIF", holder.textTitle.getText().toString());
        assertSame(previous, holder.image.getDrawable());
        assertTrue(ShadowLog.getLogsForTag("ParrotViewHolder").get(0).throwable instanceof IOException);
    }

    @Test
    public void eachInputStartShowsTheGridOrTheErrorView() throws Exception {
        KeyboardHost host = new KeyboardHost("com.example.editor", "image/gif");
        // Each startInput re-evaluates the editor. com.example.notes declares no types and shows
        // the error view, and a matching editor brings the grid back.
        assertShows(host.keyboard.list, host.keyboard.rootError);

        host.startInput("com.example.notes");
        assertShows(host.keyboard.rootError, host.keyboard.list);

        host.startInput("com.example.editor", "image/gif");
        assertShows(host.keyboard.list, host.keyboard.rootError);
    }

    private static void assertShows(View shown, View hidden) {
        assertEquals(View.VISIBLE, shown.getVisibility());
        // Alpha 1.0 checks that the fade-in finished; KeyboardHost.idle advances the clock a
        // second so this can happen.
        assertEquals(1.0f, shown.getAlpha(), 0.0f);
        assertEquals(View.INVISIBLE, hidden.getVisibility());
    }

    @Test
    public void aTapCommitsTheParrotsGifThroughTheFileProvider() throws Exception {
        KeyboardHost host = new KeyboardHost("com.example.editor", "image/gif");
        ParrotKeyboard keyboard = host.keyboard;

        ParrotItem item = host.tap("Moon Walking Parrot");

        assertEquals(1, host.commits.size());
        InputContentInfoCompat info = host.commits.get(0);
        // Spaces in the title are percent-encoded in the URI, while the file on disk keeps them
        // under filesDir/images.
        assertEquals(Uri.parse("content://us.jalriro.partyparrotkeyboard.inputcontent/images/"
                + "Moon%20Walking%20Parrot.gif"), info.getContentUri());
        assertEquals("Moon Walking Parrot", info.getDescription().getLabel());
        assertEquals("image/gif", info.getDescription().getMimeType(0));
        // The read-URI grant flag must be set for the editor to open the committed URI.
        assertNotEquals(0, host.commitFlags.get(0) & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION);
        assertArrayEquals(KeyboardHost.read(keyboard.getResources().openRawResource(item.resId)),
                KeyboardHost.read(keyboard.getContentResolver().openInputStream(info.getContentUri())));
        assertTrue(new File(keyboard.getFilesDir(), "images/Moon Walking Parrot.gif").exists());
    }

    @Test
    public void anEditorWithNoPackageNameGetsNoCommit() throws Exception {
        // The tap still happens, but with no package name the keyboard commits nothing, matching
        // supportsMimeType's refusal of a null package.
        KeyboardHost host = new KeyboardHost(null, "image/gif");

        host.tap("Parrot");

        assertTrue(host.commits.isEmpty());
    }

    @Test
    public void aTapOnTheErrorViewAsksForTheKeyboardPicker() throws Exception {
        // No content types means the error view shows, and tapping it should request the picker
        // exactly once.
        KeyboardHost host = new KeyboardHost("com.example.notes");

        host.tapError();

        assertEquals(1, host.pickerRequests());
    }

    @Test
    public void copyingIntoAMissingDirectoryGivesNull() {
        Context context = RuntimeEnvironment.getApplication();

        // The target directory does not exist, so the copy returns null.
        assertNull(ResourceFileCopier.copyRawResourceToFile(
                context, R.drawable.parrot, new File(context.getFilesDir(), "missing"), "Parrot.gif"));
    }
}
